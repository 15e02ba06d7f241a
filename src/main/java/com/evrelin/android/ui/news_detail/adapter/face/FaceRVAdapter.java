/*
 * Grid cell adapter for one emoji page: every Integer is a Unicode code point shown as text in
 * tv_item.
 */
package com.evrelin.android.ui.news_detail.adapter.face;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FaceRVAdapter extends BaseQuickAdapter<Integer, BaseViewHolderEx> {
    public FaceRVAdapter(@Nullable List<Integer> data) {
        super(R.layout.news_detail_item_face, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, Integer item) {
        // Character.toChars turns the code point into one or two chars. It accepts only valid code
        // points and throws IllegalArgumentException for any other value.
        helper.setText(R.id.tv_item, new String(Character.toChars(item)));
    }
}
