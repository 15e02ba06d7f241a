/*
 * Binds each notification row: a formatted creation time and web content whose link taps are
 * handled here. Only the link "vip" does anything.
 */
package com.evrelin.android.ui.my_notify;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.MyNotifyBean;
import com.evrelin.android.databinding.ItemMyNotifyBinding;
import com.evrelin.android.ui.buy.BuyMemberShipActivity;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.TimeFormatter;

public class MyNotifyAdapter extends BaseQuickAdapter<MyNotifyBean, BaseViewHolderEx> {


    public MyNotifyAdapter() {
        super(R.layout.item_my_notify);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, MyNotifyBean item) {

        ItemMyNotifyBinding binding = ItemMyNotifyBinding.bind(helper.getItemView());
        // cT goes through the default TimeFormatter format.
        binding.createTimeText.setText(TimeFormatter.Formats.Default.formatTime(item.cT));
        binding.contentView.setWebContent(item.c, true);
        // The listener is set again on every bind, so a recycled row always acts on its current
        // item.
        binding.contentView.setOnUrlClickListener(url -> {
            handleUrlClick(url);
        });
    }

    private void handleUrlClick(String url) {
        // Written as a constant-first call, so a null url is simply false; "VIP" also matches, and
        // all other links are ignored.
        if ("vip".equalsIgnoreCase(url)) {
            BuyMemberShipActivity.start(getContext());
        }
    }
}
