/*
 * Renders an incoming private-photo message as an image tile that may be locked. A priced photo
 * counts as unlocked when the message's local extension holds "is_buy" set to true. A free photo
 * counts as unlocked when MembershipChecker reports a member. In every case Glide downloads the
 * image as a file. ImageLoader then shows it with the rounded loader when unlocked and the
 * cropped-rounded loader when locked, and the lock icon stays visible only while locked. A tap
 * repeats the same gate. It either opens a full-screen preview, posts a PrivatePhotoEvent for a
 * purchase, or opens the membership purchase screen.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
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
import com.evrelin.android.databinding.NewsItemPrivatePhotoOtherBinding;
import com.evrelin.android.im.custom_attachment.PrivatePhotoAttachment;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.io.File;
import java.util.Map;

import model.ImageUrl;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import message.MessageType;
import constant.StrategyType;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import newsevent.PrivatePhotoEvent;

public class PrivatePhotoOtherProvider extends NewsBaseProvider {

    public PrivatePhotoOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage msg) {
        super.convert(holder, msg);
        NewsItemPrivatePhotoOtherBinding binding = NewsItemPrivatePhotoOtherBinding.bind(holder.itemView);
        // Holders are recycled, so spinner, lock icon and placeholder are reset on every bind.
        // Only the unlocked branches hide the lock again.
        binding.pictureLoading.setVisibility(View.VISIBLE);
        binding.lock.setVisibility(View.VISIBLE);
        binding.picture.setImageResource(R.drawable.shape_news_item_picture_placeholder);
        // The message object tags the view as this bind's identity. Download callbacks compare by
        // reference and drop results that arrive after the holder was rebound to another message.
        binding.pictureLoading.setTag(msg);

        PrivatePhotoAttachment attachment = (PrivatePhotoAttachment) msg.getAttachment();
        String url = attachment.url;
        // A price above zero makes purchase the gate. A price of zero or less falls through to the
        // membership gate.
        if (attachment.price > 0) {
            boolean isBuy = false;
            Map<String, Object> extension = msg.getLocalExtension();
            if (extension != null) {
                if (extension.containsKey("is_buy")) {
                    // The stored value is unboxed to boolean. A null or non-Boolean value under
                    // this key throws here, and a missing key means not bought.
                    isBuy = (boolean) extension.get("is_buy");
                }
            }
            if (isBuy) {
                binding.lock.setVisibility(View.GONE);
                Glide.with(getContext())
                        .downloadOnly()
                        .load(url)
                        .into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (binding.pictureLoading.getTag() != msg) return;
                                ImageLoader.INSTANCE.loadFileRoundedWithPlaceholders(
                                        getContext(),
                                        resource,
                                        binding.picture,
                                        Gravity.CENTER,
                                        R.drawable.shape_news_item_picture_placeholder,
                                        R.drawable.shape_news_item_picture_placeholder
                                );
                                binding.pictureLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // Only this branch overrides load failure to hide the spinner. In
                                // the other three branches Glide's default failure callback does
                                // nothing, so the spinner stays visible.
                                if (binding.pictureLoading.getTag() != msg) return;
                                binding.pictureLoading.setVisibility(View.GONE);
                            }

                            // CustomTarget requires this method. Nothing is cleared here, so the
                            // picture view keeps whatever image it last received.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                // Not bought yet: the photo still downloads but is shown through the
                // cropped-rounded loader, and the lock stays visible.
                Glide.with(getContext())
                        .downloadOnly()
                        .load(url)
                        .into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (binding.pictureLoading.getTag() != msg) return;
                                ImageLoader.INSTANCE.loadFileCroppedRounded(
                                        getContext(),
                                        resource,
                                        binding.picture,
                                        Gravity.CENTER,
                                        R.drawable.shape_news_item_picture_placeholder,
                                        R.drawable.shape_news_item_picture_placeholder
                                );
                                binding.pictureLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        } else {
            // Membership is checked at bind time. A change in membership only shows on the tile
            // after the row is bound again.
            if (MembershipChecker.INSTANCE.isMember()) {
                binding.lock.setVisibility(View.GONE);
                Glide.with(getContext())
                        .downloadOnly()
                        .load(url)
                        .into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (binding.pictureLoading.getTag() != msg) return;
                                ImageLoader.INSTANCE.loadFileRoundedWithPlaceholders(
                                        getContext(),
                                        resource,
                                        binding.picture,
                                        Gravity.CENTER,
                                        R.drawable.shape_news_item_picture_placeholder,
                                        R.drawable.shape_news_item_picture_placeholder
                                );
                                binding.pictureLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            } else {
                Glide.with(getContext())
                        .downloadOnly()
                        .load(url)
                        .into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (binding.pictureLoading.getTag() != msg) return;
                                ImageLoader.INSTANCE.loadFileCroppedRounded(
                                        getContext(),
                                        resource,
                                        binding.picture,
                                        Gravity.CENTER,
                                        R.drawable.shape_news_item_picture_placeholder,
                                        R.drawable.shape_news_item_picture_placeholder
                                );
                                binding.pictureLoading.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
        // The listener is replaced on every bind and captures this bind's attachment, message and
        // url.
        binding.privatePhoto.setOnClickListener(view -> {
            onPrivatePhotoClick(attachment, msg, holder, url, view);
        });
    }

    /**
     * Repeats the bind-time gate at click time. A purchase or membership recorded after the bind
     * therefore takes effect on the next tap without a rebind.
     */
    private void onPrivatePhotoClick(PrivatePhotoAttachment attachment, IMMessage msg, BaseViewHolder holder, String url, View view) {
        if (attachment.price > 0) {
            boolean isBuy = false;
            Map<String, Object> extension = msg.getLocalExtension();
            if (extension != null) {
                if (extension.containsKey("is_buy")) {
                    isBuy = (boolean) extension.get("is_buy");
                }
            }
            if (isBuy) {//已购买
                // The item view's parent is cast to RecyclerView, so this row must be attached
                // directly to the list when tapped.
                showImagePreview((RecyclerView) holder.itemView.getParent(), new ImageUrl(url), holder.getBindingAdapterPosition());
            } else {//未购买
                // The event carries the strategy type, the message, the price, the peer's mD and
                // the cover url. Subscribers handle the purchase flow.
                EventBus.getDefault().post(new PrivatePhotoEvent(StrategyType.strategyPrivatePhoto, msg, attachment.price, peerUser.mD, attachment.coverUrl));
            }
        } else {
            if (MembershipChecker.INSTANCE.isMember()) {
                showImagePreview((RecyclerView) holder.itemView.getParent(), new ImageUrl(url), holder.getBindingAdapterPosition());
            } else {
                BuyMemberInfoActivity.start(getContext());
            }
        }
    }

    private void showImagePreview(RecyclerView recyclerView, OpenImageUrl item, int position) {
        // Opens a one-image preview that keeps the original on disk and center-crops the source
        // view. setClickPosition passes index 0 in the one-item image list and the adapter
        // position, so the tapped row can be found in the list.
        OpenImage.with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(item)
                .setClickRecyclerView(recyclerView, (imageData, position2) -> getPictureViewId(imageData, position2))
                .setClickPosition(0, position)
                .show();
    }

    /**
     * Ignores both arguments and returns iv_picture for every item, so the same view id is looked
     * up in the tapped row.
     */
    private static int getPictureViewId(OpenImageUrl data, int index) {
        return com.evrelin.android.R.id.iv_picture;
    }

    @Override
    public int getItemViewType() {
        return MessageType.PRIVATE_PHOTO.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_private_photo_other;
    }
}
