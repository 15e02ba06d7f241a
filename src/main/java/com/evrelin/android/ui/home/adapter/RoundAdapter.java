/*
 * Binds a user card of the item_round layout and inherits duplicate filtering from
 * BaseHomeDataAdapter.
 */
package com.evrelin.android.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemRoundBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class RoundAdapter extends BaseHomeDataAdapter {


    public RoundAdapter() {
        super(R.layout.item_round);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, UserBean item) {
        ItemRoundBinding binding = ItemRoundBinding.bind(holder.view);
        binding.petNameText.setText(item.ne);
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(),
                item.sn, binding.hairIcon, 14, R.drawable.img_avatar_placeholder_round, R.drawable.img_avatar_placeholder_round);
        // String.valueOf stops setText from treating the int as a string resource id.
        binding.roundAgeText.setText(String.valueOf(item.e));
        // The view is hidden when de is empty or null, but its text is set either way, so a
        // recycled row never keeps an old value.
        binding.distanceText.setVisibility(TextUtils.isEmpty(item.de) ? View.GONE : View.VISIBLE);
        binding.distanceText.setText(item.de);

        // Each icon follows its own flag, hVy or vp, and both are set on every bind because
        // holders are reused.
        binding.realManIcon.setVisibility(item.hVy ? View.VISIBLE : View.GONE);
        binding.vipIcon.setVisibility(item.vp ? View.VISIBLE : View.GONE);
    }
}
