/*
 * Binds a banner row of the item_popular_head layout: the ne text plus an image loaded from sn,
 * with the same placeholder drawable given for both drawable arguments. Duplicate filtering is
 * inherited from BaseHomeDataAdapter.
 */
package com.evrelin.android.ui.home.adapter;

import androidx.annotation.NonNull;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemPopularHeadBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class HomeBannerDataAdapter extends BaseHomeDataAdapter {


    public HomeBannerDataAdapter() {
        super(R.layout.item_popular_head);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, UserBean item) {
        ItemPopularHeadBinding binding = ItemPopularHeadBinding.bind(holder.getView());
        binding.nameText.setText(item.ne);
        ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(),
                item.sn, binding.icon, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
    }
}
