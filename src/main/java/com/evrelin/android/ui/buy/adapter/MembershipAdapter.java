/*
 * Binds membership plans by month count, with an optional label, a price and a struck-through old
 * price. The row at selectedPosition, index 1 by default, is marked as selected.
 */
package com.evrelin.android.ui.buy.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.VipDiamondResponse;
import com.evrelin.android.databinding.ItemMembershipBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

public class MembershipAdapter extends BaseQuickAdapter<VipDiamondResponse, BaseViewHolderEx> {

    private int selectedPosition = 1;

    public MembershipAdapter() {
        super(R.layout.item_membership);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, VipDiamondResponse bean) {
        ItemMembershipBinding bind = ItemMembershipBinding.bind(baseViewHolderEx.getView());
        // The name is x_months formatted with m as a string. For example, m = 12 fills the format
        // with "12".
        bind.goodNameText.setText(getContext().getString(R.string.x_months, "" + bean.m));
        bind.labelText.setText(bean.c);
        bind.labelText.setVisibility(!TextUtils.isEmpty(bean.c) ? View.VISIBLE : View.GONE);

        // An sP of 0 hides both prices, and an sP of 1 shows the current price. Any other sP
        // leaves both views as a reused row had them.
        if (bean.sP == 0) {
            bind.priceText.setVisibility(View.GONE);
            bind.oldPriceText.setVisibility(View.GONE);
        } else if (bean.sP == 1) {
            bind.priceText.setVisibility(View.VISIBLE);
            bind.priceText.setText(bean.cT + bean.p);
            // TextUtils.equals also treats two nulls as equal. When p and oP differ, for example
            // "9.99" and "19.99", the old price appears with strike-through.
            if (TextUtils.equals(bean.p, bean.oP)) {
                bind.oldPriceText.setVisibility(View.GONE);
            } else {
                bind.oldPriceText.setVisibility(View.VISIBLE);
                bind.oldPriceText.setText(bean.cT + bean.oP);
                bind.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        baseViewHolderEx.view.setSelected(selectedPosition == baseViewHolderEx.getItemPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
