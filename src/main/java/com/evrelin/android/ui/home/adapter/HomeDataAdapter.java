/*
 * Binds the main home user rows and updates them in place when events arrive. convert(holder, item) binds every view
 * in item_popular in full, while convert(holder, item, payloads) lets a "hello" payload refresh only the two hello icons.
 * onHelloReceived sets ho on the matching user and sends that payload, and onUserRemoved passes
 * the user named by a LabelHolder to remove. Both lookups match on sD and stop at the first hit; the
 * base adapter keeps sD unique for items added through its add paths.
 */
package com.evrelin.android.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemPopularBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;


import java.util.List;

import app.model.KeyHolder;
import app.model.LabelHolder;

/**
 * 首页数据适配器
 */
public class HomeDataAdapter extends BaseHomeDataAdapter {

    public HomeDataAdapter() {
        super(R.layout.item_popular);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, UserBean item) {
        ItemPopularBinding binding = ItemPopularBinding.bind(holder.getView());
        binding.nameText.setText(item.ne);
        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(),
                item.mn, binding.photoImage, 8, R.drawable.home_head_placeholder, R.drawable.home_head_placeholder);
        // The int is turned into a String because setText with an int looks up a string resource
        // instead of showing the number.
        binding.ageText.setText(item.e + "");
        if (item.by || item.oe) {
            binding.statusBadge.setVisibility(View.VISIBLE);
        } else {
            binding.statusBadge.setVisibility(View.GONE);
        }
        if (item.ho) {
            binding.helloDoneIcon.setVisibility(View.VISIBLE);
            binding.helloIcon.setVisibility(View.GONE);
        } else {
            binding.helloDoneIcon.setVisibility(View.GONE);
            binding.helloIcon.setVisibility(View.VISIBLE);
        }
        // ty takes priority over cy, and the tag is hidden only when both are empty or null.
        if (!TextUtils.isEmpty(item.ty)) {
            binding.tagText.setText(item.ty);
            binding.tagText.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(item.cy)) {
                binding.tagText.setText(item.cy);
                binding.tagText.setVisibility(View.VISIBLE);
            } else {
                binding.tagText.setVisibility(View.GONE);
            }
        }
        binding.featureIcon.setVisibility(item.fp ? View.VISIBLE : View.GONE);
    }

    @Override
    public void convert(@NonNull BaseViewHolderEx helper, UserBean item,
                  @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        // An empty payload list means a full rebind. A non-empty list is handled through its first
        // payload only, so any further payloads in it are ignored.
        if (payloads.isEmpty()) {
            convert(helper, item);
        } else {
            ItemPopularBinding binding = ItemPopularBinding.bind(helper.getView());
            Object payload = payloads.get(0);
            switch ((String) payload) {
                case "hello":
                    if (item.ho) {
                        binding.helloDoneIcon.setVisibility(View.VISIBLE);
                        binding.helloIcon.setVisibility(View.GONE);
                    } else {
                        binding.helloDoneIcon.setVisibility(View.GONE);
                        binding.helloIcon.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    public void onUserRemoved(LabelHolder msg) {
        for (int i = 0, n = getData().size(); i < n; i++) {
            UserBean user = getData().get(i);
            if (msg.label.equals(user.sD)) {
                remove(user);
                break;
            }
        }
    }

    public void onHelloReceived(KeyHolder holder) {
        for (int i = 0, n = getData().size(); i < n; i++) {
            UserBean user = getData().get(i);
            if (holder.key.equals(user.sD)) {
                user.ho = true;
                // The "hello" payload sends this change to the partial path in the payload convert instead of a full
                // rebind.
                notifyItemChanged(i + 1, "hello");
                break;
            }
        }
    }
}
