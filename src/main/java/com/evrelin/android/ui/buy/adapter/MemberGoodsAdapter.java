/*
 * Binds membership offers, showing the name, an optional label, a price built from cT and p, and
 * the mP text, with one row marked selected.
 */
package com.evrelin.android.ui.buy.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.databinding.ItemMemberGoodsBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

public class MemberGoodsAdapter extends BaseQuickAdapter<VipDiamondResponse, BaseViewHolderEx> {

    /**
     * No setter or other write exists, so the row at index 1 is always the one marked selected.
     */
    private int selectedPosition = 1;

    public MemberGoodsAdapter() {
        super(R.layout.item_member_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, VipDiamondResponse bean) {

        ItemMemberGoodsBinding bind = ItemMemberGoodsBinding.bind(baseViewHolderEx.getView());
        bind.goodNameText.setText(bean.n);
        bind.labelText.setText(bean.c);
        // The label is hidden when c is null or empty.
        bind.labelText.setVisibility(!TextUtils.isEmpty(bean.c) ? View.VISIBLE : View.GONE);

        bind.priceText.setText(bean.cT + bean.p);
        bind.monthlyPriceText.setText(bean.mP);

        baseViewHolderEx.view.setSelected(selectedPosition == baseViewHolderEx.getItemPosition());
    }

}
