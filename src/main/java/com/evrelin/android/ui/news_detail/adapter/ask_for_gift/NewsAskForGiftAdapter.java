/*
 * Shows gift choices as a list, one GiftInfo per row in the news_item_ask_for_gift_item layout.
 */
package com.evrelin.android.ui.news_detail.adapter.ask_for_gift;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.NewsItemAskForGiftItemBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import gift.model.GiftInfo;

public class NewsAskForGiftAdapter extends BaseQuickAdapter<GiftInfo, BaseViewHolderEx> {
    public NewsAskForGiftAdapter(@Nullable List<GiftInfo> data) {
        super(R.layout.news_item_ask_for_gift_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, GiftInfo item) {
        // Binds the existing row view to its binding class. The icon loads from iconUrl, and the
        // price goes through the gold_param format, with diamondNumber turned into text by
        // concatenation, so 50 becomes "50".
        NewsItemAskForGiftItemBinding binding = NewsItemAskForGiftItemBinding.bind(helper.getView());
        ImageLoader.INSTANCE.loadPlain(getContext(), item.iconUrl, binding.ivCover);
        binding.tvPrice.setText(getContext().getString(R.string.gold_param, item.diamondNumber + ""));
    }
}
