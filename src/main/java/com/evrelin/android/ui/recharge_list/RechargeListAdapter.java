/*
 * Renders each recharge order as one row of the item_recharge layout, filled in by convert for every
 * bound position.
 */
package com.evrelin.android.ui.recharge_list;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.RechargeListResponse;
import com.evrelin.android.databinding.ItemRechargeBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.DateUtils2;

public class RechargeListAdapter extends BaseQuickAdapter<RechargeListResponse, BaseViewHolderEx> {
    public RechargeListAdapter() {
        super(R.layout.item_recharge);
    }

    /**
     * Binds to the row's existing views and fills in the goods name, the symbol joined straight
     * onto the price (for example "$" and "9.99" give "$9.99"), and the order time to the minute.
     */
    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, RechargeListResponse item) {
        ItemRechargeBinding binding = ItemRechargeBinding.bind(helper.itemView);
        binding.goodNameText.setText(item.goodsName);
        binding.priceText.setText(item.symbol + item.goodsPrice);
        binding.dateText.setText(DateUtils2.format("yyyy-MM-dd HH:mm", item.orderTime));
    }
}
