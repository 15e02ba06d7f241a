/*
 * Adapter for page indicator items in which each Boolean controls one dot. A true value shows the
 * item view, and a false value removes it with GONE, so it takes no space.
 */
package com.evrelin.android.ui.gift_dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import org.jetbrains.annotations.NotNull;

public class GiftDialogIndicatorAdapter extends BaseQuickAdapter<Boolean, BaseViewHolderEx> {
    public GiftDialogIndicatorAdapter() {
        super(R.layout.gift_item_gift_indicator);
    }

    @Override
    protected void convert(@NotNull BaseViewHolderEx helper, Boolean item) {
        helper.getView().setVisibility(item ? View.VISIBLE : View.GONE);
    }
}
