/*
 * Binds the users who liked the current user into item_who_likes_me grid cells: cover from mn,
 * nickname, age, distance, an online label and the iv_heart button the activity listens to.
 * Members see the covers plainly; for everyone else the cover is blurred and the nickname hidden,
 * so the activity's notifyDataSetChanged after a membership change redraws every cell.
 */
package com.evrelin.android.ui.who_likes_me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.util.MembershipChecker;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

public class WhoLikesMeAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    public WhoLikesMeAdapter() {
        super(R.layout.item_who_likes_me);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx holder, UserBean item) {
        boolean member = MembershipChecker.INSTANCE.isMember();
        ImageView cover = holder.getView(R.id.iv_cover);
        if (member) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), item.mn, cover,
                    8, R.drawable.img_all_matching_placeholder, R.drawable.img_all_matching_placeholder);
        } else {
            // Cropped, blurred and rounded: the face stays hidden until the user becomes a member.
            ImageLoader.INSTANCE.loadCroppedRoundedWithPlaceholders(getContext(), item.mn, cover,
                    8, R.drawable.img_all_matching_placeholder, R.drawable.img_all_matching_placeholder);
        }
        holder.setText(R.id.tv_nickname, member ? item.ne : "");
        // Joined with "" so setText gets text and not a resource id.
        holder.setText(R.id.tv_age, item.e + "");
        holder.setText(R.id.tv_distance, TextUtils.isEmpty(item.de) ? "" : item.de + "km");
        holder.setGone(R.id.tv_distance, TextUtils.isEmpty(item.de));
        holder.setGone(R.id.tv_online, !(item.oe || item.by));
    }
}
