/*
 * Binds UserBean rows of a recent-matches list into item_lately_matching. The row at adapter
 * position 0 is drawn as a header card. It pairs the current user's image with the matched user's
 * image and a fixed string. Every other row shows one image, a time text from
 * DateUtils2.formatTime(user.updateTime) and its own online dot. Both looks share one layout and
 * are switched by toggling firstGroup and otherGroup.
 */
package com.evrelin.android.ui.news.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemLatelyMatchingBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;

import user.UserManager;

public class LatelyMatchingAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    public LatelyMatchingAdapter() {
        super(R.layout.item_lately_matching);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, UserBean user) {
        // The view binding is rebuilt from the holder's item view on each bind rather than kept in
        // the holder.
        ItemLatelyMatchingBinding binding = ItemLatelyMatchingBinding.bind(helper.getView());
        // Only the item at position 0 gets the header card, so the look depends on where the row
        // sits, not on the user data.
        if (helper.getItemPosition() == 0){
            //设置背景
            binding.getRoot().setBackgroundResource(R.drawable.shape_item_lately_matching_first_bg);
            // Both branches set both groups and the background, because a recycled view may have
            // been bound at the other kind of position and would otherwise keep the wrong group
            // visible.
            binding.firstGroup.setVisibility(View.VISIBLE);
            binding.otherGroup.setVisibility(View.GONE);

            //设置文本
            binding.tvContent.setText(R.string.news_lately_matching_first);

            //设置头像
            //使用当前用户的头像
            if (UserManager.getInstance().getUser() != null) {
                ImageLoader.INSTANCE.loadStringWithPlaceholders(
                        getContext(),
                        UserManager.getInstance().getUser().mn,
                        binding.ivMyAvatar,
                        R.drawable.img_avatar_placeholder,
                        R.drawable.img_avatar_placeholder);
            }else {
                // With no current user the same call is made with an empty string, so ivMyAvatar
                // is still handed to the loader on every bind.
                ImageLoader.INSTANCE.loadStringWithPlaceholders(
                        getContext(),
                        "",
                        binding.ivMyAvatar,
                        R.drawable.img_avatar_placeholder,
                        R.drawable.img_avatar_placeholder);
            }
            ImageLoader.INSTANCE.loadStringWithPlaceholders(
                    getContext(),
                    user.mn,
                    binding.ivMatchAvatar,
                    R.drawable.img_avatar_placeholder,
                    R.drawable.img_avatar_placeholder);

            //设置online状态
            binding.ivMatchOnline.setVisibility(user.oe? View.VISIBLE: View.GONE);
        }else {
            //设置背景
            binding.getRoot().setBackgroundResource(R.drawable.shape_item_lately_matching_bg);
            binding.firstGroup.setVisibility(View.GONE);
            binding.otherGroup.setVisibility(View.VISIBLE);

            //设置头像
            ImageLoader.INSTANCE.loadStringWithPlaceholders(
                    getContext(),
                    user.mn,
                    binding.ivAvatar,
                    R.drawable.img_avatar_placeholder,
                    R.drawable.img_avatar_placeholder);

            //设置文本
            binding.tvContent.setText(DateUtils2.formatTime(getContext(),user.updateTime));

            //设置online状态
            binding.ivOnline.setVisibility(user.oe? View.VISIBLE: View.GONE);
        }
    }
}
