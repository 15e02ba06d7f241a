/*
 * Binds SwipeGiftBean items much like SwipeAllGiftAdapter, but with a layout the caller chooses.
 * That layout must contain every view ItemSwipeGiftBinding.bind looks up, or binding fails.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.databinding.ItemSwipeGiftBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class SwipeGiftAdapter extends BaseQuickAdapter<SwipeGiftBean, BaseViewHolderEx> {
    public SwipeGiftAdapter(@LayoutRes int layoutResId, List<SwipeGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, SwipeGiftBean item) {
        ItemSwipeGiftBinding binding = ItemSwipeGiftBinding.bind(helper.itemView);
        ImageLoader.INSTANCE.loadPlain(getContext(), item.tbuteIcon, binding.giftIcon);
        binding.giftNumText.setText("X" + item.buteNumber);
        binding.giftNumText.setVisibility(item.buteNumber > 0 ? View.VISIBLE : View.GONE);
        binding.lightText.setSelected(item.buteNumber > 0);

        // lightText ends unselected and lightAgainText selected whatever the count; only
        // visibility follows it. So 0 shows lightText, and 4 shows "X4" with lightAgainText.
        binding.lightText.setSelected(false);
        binding.lightAgainText.setSelected(true);
        binding.lightAgainText.setVisibility(item.buteNumber > 0 ? View.VISIBLE : View.GONE);
        binding.lightText.setVisibility(item.buteNumber > 0 ? View.GONE : View.VISIBLE);
    }
}
