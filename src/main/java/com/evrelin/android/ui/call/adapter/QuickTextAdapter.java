/*
 * Shows a plain list of quick-reply strings, binding each one as the text of tv_text in an
 * item_quick_text row.
 */
package com.evrelin.android.ui.call.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import androidx.annotation.NonNull;

public class QuickTextAdapter extends BaseQuickAdapter<String, BaseViewHolderEx> {
    public QuickTextAdapter() {
        super(R.layout.item_quick_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}
