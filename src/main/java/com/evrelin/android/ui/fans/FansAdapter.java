/*
 * RecyclerView adapter that binds one user row: nickname, avatar with a placeholder image, a
 * status line, and a follow button whose text and selected state follow the fd flag. A full bind
 * sets every part of the row. A bind carrying the PAYLOAD_FOLLOWED payload touches only the follow
 * button, and FansActivity sends that payload after a follow or unfollow succeeds.
 */
package com.evrelin.android.ui.fans;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemFansBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

  public static final String PAYLOAD_FOLLOWED = "followed";

  public FansAdapter() {
    super(R.layout.item_fans);
  }

  @Override protected void convert(@NonNull BaseViewHolderEx helper, UserBean item) {
    ItemFansBinding binding = ItemFansBinding.bind(helper.view);
    binding.nickname.setText(item.ne);
    ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), item.sn, binding.personIcon,
      R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
    // Online status takes priority over the time. Otherwise a time is shown only when aT is
    // positive and ot formats to a non-empty string. In every other case the line is hidden.
    if (item.by || item.oe) {
      binding.date.setText(R.string.online);
      binding.date.setVisibility(View.VISIBLE);
    } else if (item.aT > 0) {
      String date = DateUtils2.formatTime(getContext(), item.ot);
      if (TextUtils.isEmpty(date)) {
        binding.date.setVisibility(View.GONE);
      } else {
        binding.date.setText(date);
        binding.date.setVisibility(View.VISIBLE);
      }
    } else {
      binding.date.setVisibility(View.GONE);
    }
    binding.follow.setText(item.fd ? R.string.Followed : R.string.Follow);
    binding.follow.setSelected(item.fd);
  }

  @Override
  public void convert(@org.jetbrains.annotations.NotNull BaseViewHolderEx holder, UserBean item,
    @org.jetbrains.annotations.NotNull List<?> payloads) {
    super.convert(holder, item, payloads);
    // Only the first payload is read, and it is cast to String. An unrecognised key leaves the row
    // as it is.
    if (payloads.isEmpty()) {
      convert(holder, item);
    } else {
      ItemFansBinding binding = ItemFansBinding.bind(holder.view);
      final String key = (String) payloads.get(0);
      switch (key) {
        case PAYLOAD_FOLLOWED:
          binding.follow.setSelected(item.fd);
          binding.follow.setText(item.fd ? R.string.Followed : R.string.Follow);
          break;

        default:
      }
    }
  }
}
