/*
 * Renders an incoming private-video chat message as a cover image with a lock badge, and decides
 * on tap whether to play it or ask for access. convert first resets the row to a loading state,
 * then picks one of four Glide loads from two checks: a positive cost means the is_buy flag in the
 * message's local extension decides, otherwise MembershipChecker decides. Unlocked rows get a
 * rounded cover and hide the lock, while locked rows get a center-cropped rounded cover and keep
 * it. handleVideoClick repeats the same decision at tap time: unlocked rows open an OpenImage
 * preview, locked paid rows post a PrivatePhotoEvent, and locked free rows start
 * BuyMemberInfoActivity.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemPrivateVideoOtherBinding;
import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.openImpl.PrivateVideoFragmentFactory;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;


import java.io.File;
import java.util.Map;

import items.PrivateVideoItem;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import newsevent.PrivatePhotoEvent;

import org.greenrobot.eventbus.EventBus;

import constant.StrategyType;
import message.MessageType;

public class PrivateVideoOtherProvider extends NewsBaseProvider {

    @Override
    public int getItemViewType() {
        // The adapter sends messages of type MessageType.PRIVATE_VIDEO to this provider.
        return MessageType.PRIVATE_VIDEO.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_private_video_other;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        // The base pass runs first, so avatars, send status, the time header and the hidden-row
        // handling are applied before the video views are bound.
        super.convert(helper, data);
        NewsItemPrivateVideoOtherBinding binding = NewsItemPrivateVideoOtherBinding.bind(helper.itemView);
        // Spinner, lock and placeholder are reset on every bind because a recycled row may still
        // show the previous message's unlocked state or cover. Each branch below then hides only
        // what it no longer needs.
        binding.shortVideoLoading.setVisibility(View.VISIBLE);
        binding.lock.setVisibility(View.VISIBLE);
        binding.cover.setImageResource(R.drawable.shape_news_item_video_placeholder);
        binding.shortVideoLoading.setTag(data);

        PrivateVideoAttachment attachment = (PrivateVideoAttachment) data.getAttachment();
        String url = attachment.url;

        // A positive cost marks a pay-per-view video. A cost of zero or less skips the purchase
        // flag and goes to the membership check.
        if (attachment.cost > 0) {
            Map<String, Object> map = data.getLocalExtension();
            boolean isBuy = false;
            // A missing map or a missing key counts as not bought. When the key is present, its
            // value is cast to boolean, so it must be a non-null Boolean.
            if (map != null && map.containsKey("is_buy")) {
                isBuy = (boolean) map.get("is_buy");
            }
            if (isBuy) {
                binding.lock.setVisibility(View.GONE);
                // 视频已购买
                Glide.with(getContext()).asFile().load(url).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (binding.shortVideoLoading.getTag() != data) return;

                        ImageLoader.INSTANCE.loadFileRoundedWithPlaceholders(
                                getContext(),
                                resource,
                                binding.cover,
                                17,
                                R.drawable.shape_news_item_video_placeholder,
                                R.drawable.shape_news_item_video_placeholder
                        );
                        // The spinner is hidden only in onResourceReady, and onLoadCleared does
                        // nothing, so a load that never succeeds leaves the spinner and the
                        // placeholder showing.
                        binding.shortVideoLoading.setVisibility(View.GONE);

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

            } else {
                // 未购买，显示中心裁剪的圆角缩略图
                Glide.with(getContext()).asFile().load(url).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (binding.shortVideoLoading.getTag() != data) return;


                        ImageLoader.INSTANCE.loadFileCroppedRounded(
                                getContext(),
                                resource,
                                binding.cover,
                                17,
                                R.drawable.shape_news_item_video_placeholder,
                                R.drawable.shape_news_item_video_placeholder
                        );
                        binding.shortVideoLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        } else {

            // For free videos, membership alone unlocks the row. It is checked on every bind, so
            // rows that are bound again after a membership change show the new state.
            if (MembershipChecker.INSTANCE.isMember()) {
                binding.lock.setVisibility(View.GONE);
                // 会员直接查看

                Glide.with(getContext()).asFile().load(url).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (binding.shortVideoLoading.getTag() != data) return;
                        int radius = 17;
                        ImageLoader.INSTANCE.loadFileRoundedWithPlaceholders(
                                getContext(),
                                resource,
                                binding.cover,
                                radius,
                                R.drawable.shape_news_item_video_placeholder,
                                R.drawable.shape_news_item_video_placeholder
                        );
                        binding.shortVideoLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

            } else {
                // 非会员，显示中心裁剪的圆角缩略图

                Glide.with(getContext()).asFile().load(url).into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (binding.shortVideoLoading.getTag() != data) return;
                        int radius = 17;

                        ImageLoader.INSTANCE.loadFileCroppedRounded(
                                getContext(),
                                resource,
                                binding.cover,
                                radius,
                                R.drawable.shape_news_item_video_placeholder,
                                R.drawable.shape_news_item_video_placeholder
                        );
                        binding.shortVideoLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        }


        // The listener captures this bind's attachment, message, holder and url, but
        // handleVideoClick reads is_buy and membership again at tap time. A purchase recorded
        // after binding therefore takes effect on the next tap even before the row is redrawn.
        binding.shortVideo.setOnClickListener(view -> handleVideoClick(attachment, data, helper, url, view));
    }

    /**
     * Always returns R.id.iv_cover, whatever the item or position. It is passed to the preview
     * builder as the per-row view-id lookup.
     */
    private static int getCoverId(OpenImageUrl imageItem, int position) {
        return R.id.iv_cover;
    }

    // 统一处理视频点击
    private void handleVideoClick(PrivateVideoAttachment attachment, IMMessage message, BaseViewHolder helper, String url, View view) {
        // This mirrors the decision in convert, so the lock the user sees matches what a tap does.
        if (attachment.cost > 0) {
            Map<String, Object> map = message.getLocalExtension();
            boolean isBuy = false;
            if (map != null && map.containsKey("is_buy")) {
                isBuy = (boolean) map.get("is_buy");
            }
            if (isBuy) {
                // 已购买，弹窗播放视频
                openImagePreview((RecyclerView) helper.itemView.getParent(), new PrivateVideoItem(url, attachment), helper.getBindingAdapterPosition());
            } else {
                // 未购买，发送支付事件
                EventBus.getDefault().post(new PrivatePhotoEvent(StrategyType.strategyPrivateVideo, message, attachment.cost, peerUser.mD, attachment.msgId));
            }
        } else {
            if (MembershipChecker.INSTANCE.isMember()) {
                openImagePreview((RecyclerView) helper.itemView.getParent(), new PrivateVideoItem(url, attachment), helper.getBindingAdapterPosition());
            } else {
                // 如果不是会员，跳转到购买页面
                BuyMemberInfoActivity.start(getContext());
            }
        }
    }

    /**
     * Builds a preview from the single item passed in and this row's position, with the
     * CONTAIN_ORIGINAL disk mode, center-crop scaling and PrivateVideoFragmentFactory. The chain
     * ends with show.
     */
    private void openImagePreview(RecyclerView recyclerView, OpenImageUrl imageItem, int position) {
        OpenImage.with(getContext())
                .setImageUrl(imageItem)
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setClickRecyclerView(recyclerView, (imageItem1, index) -> getCoverId(imageItem1, index))
                .setVideoFragmentCreate(new PrivateVideoFragmentFactory())
                .setClickPosition(0, position)
                .show();
    }

    /**
     * peerUser is stored by the base class. handleVideoClick dereferences it for paid videos, so
     * it is expected to be non-null.
     */
    public PrivateVideoOtherProvider(UserBean peerUser) {
        super(peerUser);
    }
}
