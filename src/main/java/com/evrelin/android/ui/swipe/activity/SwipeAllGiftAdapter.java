/*
 * Binds each SwipeGiftBean into one grid cell: the icon loaded from tbuteIcon, an "X" count, and
 * one of two labels that never show together, picked by whether buteNumber is above zero.
 */
package com.evrelin.android.ui.swipe.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.databinding.ItemSwipeAllGiftBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class SwipeAllGiftAdapter extends BaseQuickAdapter<SwipeGiftBean, BaseViewHolderEx> {
    public SwipeAllGiftAdapter(List<SwipeGiftBean> data) {
        super(R.layout.item_swipe_all_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, SwipeGiftBean item) {
        ItemSwipeAllGiftBinding binding = ItemSwipeAllGiftBinding.bind(helper.itemView);
        ImageLoader.INSTANCE.loadPlain(getContext(), item.tbuteIcon, binding.giftIcon);
        binding.giftNumText.setText("X" + item.buteNumber);
        binding.giftNumText.setVisibility(item.buteNumber > 0 ? View.VISIBLE : View.GONE);
        // The selected states are fixed and only visibility follows the count. With buteNumber 0
        // the count and lightAgainText are hidden and lightText shows. With 2 the cell reads "X2"
        // and lightAgainText replaces lightText.
        binding.lightText.setSelected(false);
        binding.lightAgainText.setSelected(true);
        binding.lightAgainText.setVisibility(item.buteNumber > 0 ? View.VISIBLE : View.GONE);
        binding.lightText.setVisibility(item.buteNumber > 0 ? View.GONE : View.VISIBLE);
    }
}
