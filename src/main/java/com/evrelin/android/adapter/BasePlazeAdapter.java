/*
 * Binds PlazeEntity feed posts into plaze_item_body rows of a BaseQuickAdapter list. Every view is
 * fetched with getViewOrNull and touched only when present, so a layout may omit any of these ids.
 * The protected showHeader flag switches each row between a header form with an indented body and
 * a timeline form with a time label. The payload overload of convert does a full bind when no
 * payload is given and otherwise refreshes only the like view, and getContentType maps a post's
 * feedType and resources to a MediaType2.
 */
package com.evrelin.android.adapter;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.ui.comment.PlazaCommentActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.util.MediaType2;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class BasePlazeAdapter extends BaseQuickAdapter<PlazeEntity, BaseViewHolderEx> {

    /**
     * Defaults to false, which gives the timeline form; nothing in this class assigns it.
     */
    protected boolean showHeader;//是否显示头部

    public BasePlazeAdapter() {
        super(R.layout.plaze_item_body);
    }

    @Override
    protected void convert(@NotNull BaseViewHolderEx holder, PlazeEntity item) {

        RelativeLayout header = holder.getViewOrNull(R.id.rl_header);
        if (header != null) {
            // Header and the timeline views are set to opposite states, so exactly one of the two
            // forms shows in a row.
            header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        }
        View timeLine = holder.getViewOrNull(R.id.v_time_line);
        if (timeLine != null) {
            timeLine.setVisibility(!showHeader ? View.VISIBLE : View.GONE);
        }
        TextView timeView = holder.getViewOrNull(R.id.tv_time);
        if (timeView != null) {
            timeView.setVisibility(!showHeader ? View.VISIBLE : View.GONE);
            timeView.setText(DateUtils2.formatTime(getContext(),item.createTime));
        }
        LinearLayout content = holder.getViewOrNull(R.id.ll_content);
        if (content != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) content.getLayoutParams();
            // With a header the body is indented 47dp, for example 47 * (480 / 160) + 0.5 = 141.5,
            // cast to 141 px at densityDpi 480; without one the start margin is reset to 0, which
            // matters because rows are recycled.
            int dpToPx = dpToPx(47);
            layoutParams.setMarginStart(showHeader ? dpToPx : 0);
            content.setLayoutParams(layoutParams);
        }
        ImageView avatar = holder.getViewOrNull(R.id.iv_avatar);
        if (avatar != null) {
            // The same placeholder is used while loading and on error; clicking the avatar opens
            // OtherInfoActivity for item.user.sD.
            ImageLoader.INSTANCE.loadWithPlaceholder(getContext(),item.user.sn,avatar, R.drawable.img_avatar_placeholder,R.drawable.img_avatar_placeholder);
            avatar.setOnClickListener(v -> onAvatarClick(item, v));
        }
        TextView nicknameView = holder.getViewOrNull(R.id.tv_nickname);
        if (nicknameView != null) {
            nicknameView.setText(item.user.ne);
        }
        ImageView realManIcon = holder.getViewOrNull(R.id.iv_real_man);
        if (realManIcon != null) {
            realManIcon.setVisibility(item.user.hVy ? View.VISIBLE : View.GONE);
        }
        ImageView vipIcon = holder.getViewOrNull(R.id.iv_vip);
        if (vipIcon != null) {
            vipIcon.setVisibility(item.user.vp ? View.VISIBLE : View.GONE);
        }
        TextView descView = holder.getViewOrNull(R.id.tv_desc);
        if (descView != null) {
            // tv_desc receives the same formatted createTime as tv_time, turned into a String by
            // the empty-string concatenation.
            descView.setText("" + DateUtils2.formatTime(getContext(),item.createTime));
        }
        // The listener is replaced on every bind, so a recycled row always opens the comment
        // screen for the item it currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlazaCommentActivity.launch(getContext(), item);
            }
        });

        TextView distanceView = holder.getViewOrNull(R.id.tv_distance);
        if (distanceView != null) {
            // The distance shows with a km suffix only when de is non-empty, e.g. "3.2" shows
            // 3.2km; otherwise the view is hidden so a recycled row keeps no old value.
            if (!TextUtils.isEmpty(item.user.de)) {
                distanceView.setVisibility(View.VISIBLE);
                distanceView.setText(item.user.de + "km");
            } else {
                distanceView.setVisibility(View.GONE);
            }
        }
        TextView commentView = holder.getViewOrNull(R.id.tv_comment);
        if (commentView != null) {
            commentView.setText("" + item.commentNumber);
            commentView.setOnClickListener(v -> onCommentClick(item, v));
        }
        TextView likeView = holder.getViewOrNull(R.id.tv_like);
        if (likeView != null) {
            likeView.setText("" + item.likeNumber);
            // The liked state goes into both the selected state and the view's tag, the tag
            // holding it as a Boolean.
            likeView.setSelected(item.liked);
            likeView.setTag(item.liked);
        }
    }

    /**
     * feedType 1 gives VIDEO; 0 gives IMAGE when resourceList has entries and TEXT when it is
     * empty; any other value gives TEXT. For feedType 0, resourceList must be non-null.
     */
    protected MediaType2 getContentType(PlazeEntity item) {
        MediaType2 mediaType2 = null;
        switch (item.feedType) {
            case 1:
                mediaType2 = MediaType2.VIDEO;
                break;
            case 0:
                mediaType2 = item.resourceList.isEmpty() ? MediaType2.TEXT : MediaType2.IMAGE;
                break;
            default:
                mediaType2 = MediaType2.TEXT;
                break;
        }
        return mediaType2;
    }

    private int dpToPx(int dp) {
        float density = BaseApp.getInstance()
                .getResources()
                .getDisplayMetrics()
                .densityDpi;
        // Scales by densityDpi / 160 and adds 0.5 before the int cast so the result rounds to the
        // nearest pixel; it reads the BaseApp instance's resources, not the adapter context.
        return (int) (dp * (density / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
    }

    @Override
    protected void convert(@NotNull BaseViewHolderEx holder, PlazeEntity item, @NotNull List<?> payloads) {
        super.convert(holder, item, payloads);
        if (payloads.isEmpty()) {
            convert(holder, item);
        } else {
            TextView likeView = holder.getViewOrNull(R.id.tv_like);
            // Only the first payload is checked, and it is expected to be an Integer view id; when
            // it equals tv_like's id, only the count, selected state and tag are refreshed and all
            // other views keep their last bind.
            if (likeView != null && (int) payloads.get(0) == likeView.getId()) {
                likeView.setText("" + item.likeNumber);
                likeView.setSelected(item.liked);
                likeView.setTag(item.liked);
            }
        }
    }


    private static void onAvatarClick(PlazeEntity item, View v) {
        OtherInfoActivity.start(v.getContext(), item.user.sD);
    }

    private void onCommentClick(PlazeEntity item, View v) {
        PlazaCommentActivity.launch(getContext(), item);
    }
}
