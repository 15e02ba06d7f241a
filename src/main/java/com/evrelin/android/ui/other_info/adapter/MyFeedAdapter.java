/*
 * Binds feed items into item_other_info_feed as rounded thumbnails, adding a play icon for items
 * whose resourceType is 1.
 */
package com.evrelin.android.ui.other_info.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoFeed;
import com.evrelin.android.databinding.ItemOtherInfoFeedBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class MyFeedAdapter extends BaseQuickAdapter<OtherInfoFeed, BaseViewHolderEx> {
    public MyFeedAdapter(List<OtherInfoFeed> data) {
        super(R.layout.item_other_info_feed, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolderEx, OtherInfoFeed otherInfoFeed) {
        // The binding is rebuilt from the holder's view on every bind rather than stored.
        ItemOtherInfoFeedBinding binding = ItemOtherInfoFeedBinding.bind(baseViewHolderEx.getView());

        // A resourceType of 1 shows the icon and uses coverUrl for the thumbnail; any other value
        // hides the icon and uses url.
        binding.playIcon.setVisibility(otherInfoFeed.resourceType == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), otherInfoFeed.resourceType == 1 ? otherInfoFeed.coverUrl : otherInfoFeed.url
                , binding.coverImage, 8, R.drawable.shape_news_item_picture_placeholder,
                R.drawable.shape_news_item_picture_placeholder);
    }
}
