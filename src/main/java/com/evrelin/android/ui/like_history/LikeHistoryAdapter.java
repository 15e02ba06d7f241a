/*
 * Binds UserBean rows to the item_like_history layout. Icons switch on a fixed receivedMode and a
 * toggleable altMode. receivedMode, set once in the constructor, shows the gift and VIP icons and
 * hides the heart. altMode only changes how the avatar is loaded, and its setter rebinds every
 * row.
 */
package com.evrelin.android.ui.like_history;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemLikeHistoryBinding;
import com.evrelin.android.ui.home.adapter.BaseHomeDataAdapter;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;

public class LikeHistoryAdapter extends BaseHomeDataAdapter {

    private boolean altMode;
    private boolean receivedMode;

    public LikeHistoryAdapter(boolean receivedMode) {
        super(R.layout.item_like_history);
        this.receivedMode = receivedMode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, UserBean data) {
        ItemLikeHistoryBinding binding = ItemLikeHistoryBinding.bind(helper.getView());
        // receivedMode wins over altMode. Both load the rounded avatar with radius 8, and the
        // cropped variant is used only when both flags are false.
        if (receivedMode) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), data.mn, binding.personIcon,
                    8, R.drawable.home_head_placeholder, R.drawable.home_head_placeholder);
        } else if (altMode) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), data.mn, binding.personIcon,
                    8, R.drawable.home_head_placeholder, R.drawable.home_head_placeholder);
        } else {
            ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(getContext(), data.mn, binding.personIcon,
                    8, R.drawable.home_head_placeholder, R.drawable.home_head_placeholder);
        }
        binding.petNameText.setText(data.ne);
        // Appending an empty string turns e into text, which avoids setText(int) treating the
        // number as a resource id.
        binding.ageText.setText(data.e + "");
        
        // 设置距离
        if (!TextUtils.isEmpty(data.de)) {
            // An empty or null de hides the distance; otherwise km is appended, e.g. a value of 3
            // shows as 3km.
            binding.distanceText.setVisibility(View.VISIBLE);
            binding.distanceText.setText(data.de + "km");
        } else {
            binding.distanceText.setVisibility(View.GONE);
        }
        
        // 设置VIP图标
        binding.vipIcon.setVisibility(receivedMode && data.fp ? View.VISIBLE : View.GONE);
        
        // 设置礼物图标
        binding.giftIcon.setVisibility(receivedMode ? View.VISIBLE : View.GONE);
        
        // 设置心图标
        binding.likeIcon.setVisibility(!receivedMode ? View.VISIBLE : View.GONE);

        // 设置在线状态
        if (data.by || data.oe) {
            // by or oe shows the online label. Otherwise a positive aT shows text formatted from
            // ot, and the label is hidden when the formatter returns empty. In all other cases the
            // label is hidden.
            binding.onlineStatusText.setText(R.string.online);
            binding.onlineStatusText.setVisibility(View.VISIBLE);
        }else if (data.aT > 0) {
            String activeTime = DateUtils2.formatTime(binding.onlineStatusText.getContext(), data.ot);
            if (TextUtils.isEmpty(activeTime)) {
                binding.onlineStatusText.setVisibility(View.GONE);
            } else {
                binding.onlineStatusText.setText(activeTime);
                binding.onlineStatusText.setVisibility(View.VISIBLE);
            }
        } else {
            binding.onlineStatusText.setVisibility(View.GONE);
        }
    }

    public void setAltMode(boolean altMode) {
        this.altMode = altMode;
        // Redraws all rows, since the choice of avatar loader depends on altMode.
        notifyDataSetChanged();
    }

    public boolean isAltMode() {
        return altMode;
    }
}
