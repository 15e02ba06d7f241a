/*
 * Lists purchase types as images, one row per BuyTypeResponse, loading each row's picture into
 * payType.
 */
package com.evrelin.android.ui.buy.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.BuyTypeResponse;
import com.evrelin.android.databinding.ItemBuyTypeBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class ButTypeAdapter extends BaseQuickAdapter<BuyTypeResponse, BaseViewHolderEx> {

    public ButTypeAdapter() {
        super(R.layout.item_buy_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, BuyTypeResponse bean) {
        // bean.n is the method's picture (its name, e, is only matched, never shown), loaded
        // through ImageLoader.loadPlain.
        ItemBuyTypeBinding vb = ItemBuyTypeBinding.bind(helper.getView());
        ImageLoader.INSTANCE.loadPlain(getContext(), bean.n, vb.payType);
    }
}
