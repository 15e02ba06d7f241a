/*
 * Indicator list in which each Boolean item becomes the selected flag of its row view. The adapter
 * starts with no data.
 */
package com.evrelin.android.ui.news_detail.adapter.face;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import androidx.annotation.NonNull;

public class FaceIndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolderEx> {
    public FaceIndicatorAdapter() {
        super(R.layout.news_detail_face_item_face_indicator);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, Boolean item) {
        View view = helper.getView();
        view.setSelected(item);
    }
}
