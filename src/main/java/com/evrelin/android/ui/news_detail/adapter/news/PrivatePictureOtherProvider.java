/*
 * Renders an incoming private-picture message. A locked attachment counts as bought once the
 * message's local extension holds "privatePhotoUrl", and that stored URL replaces the attachment's
 * url. The lock icon shows only when the attachment is locked and not bought. The image downloads
 * through Glide either way and is always shown with the rounded loader. On a tap the same check
 * runs again: a locked, unbought picture posts a PrivatePhotoClickEvent with the peer's sD, the
 * message and the adapter position; otherwise a full-screen preview opens.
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
import com.evrelin.android.databinding.NewsItemPrivatePictureOtherBinding;
import com.evrelin.android.im.custom_attachment.PrivatePictureAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import java.io.File;
import java.util.Map;

import model.ImageUrl;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import message.MessageType;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import newsevent.PrivatePhotoClickEvent;

public class PrivatePictureOtherProvider extends NewsBaseProvider {

    public PrivatePictureOtherProvider(UserBean peerUser) {
        super(peerUser);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, IMMessage message) {
        super.convert(holder, message);
        NewsItemPrivatePictureOtherBinding binding = NewsItemPrivatePictureOtherBinding.bind(holder.itemView);
        binding.pictureLoading.setVisibility(View.VISIBLE);

        PrivatePictureAttachment attachment = (PrivatePictureAttachment) message.getAttachment();
        boolean isBuy = false;
        String url = attachment.url;
        // Only locked attachments consult the extension. An unlocked attachment keeps its own url
        // even if the key is present.
        if (attachment.locked) {
            Map<String, Object> extension = message.getLocalExtension();
            if (extension != null) {
                if (extension.containsKey("privatePhotoUrl")) {
                    // The key's presence, not its value, marks the picture as bought. A stored
                    // null sets url to null while isBuy still becomes true, and a non-String value
                    // throws ClassCastException.
                    url = (String) extension.get("privatePhotoUrl");
                    isBuy = true;
                }
            }
        }

        binding.picture.setImageResource(R.drawable.shape_news_item_picture_placeholder);
        // The tag is set before the download starts so the callback can reject results meant for
        // an earlier bind of this recycled holder.
        binding.pictureLoading.setTag(message);
        binding.lock.setVisibility(
                attachment.locked && !isBuy
                        ? View.VISIBLE
                        : View.GONE
        );
        // Whether locked or not, the image at url is downloaded and shown with the rounded loader.
        // For a locked, unbought picture that url is still the attachment's own url.
        Glide.with(holder.itemView.getContext())
                .downloadOnly()
                .load(url)
                .into(new CustomTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        // This is a reference comparison against the message captured at bind
                        // time.
                        if (binding.pictureLoading.getTag() != message) return;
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

                    // CustomTarget requires this method. Load failure is not overridden, so on
                    // failure the spinner stays visible.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        binding.privatePicture.setOnClickListener(view -> {
            onPrivatePictureClick(attachment, message, holder, view);
        });
    }

    /**
     * Re-reads the extension at tap time, so a "privatePhotoUrl" stored after the bind unlocks the
     * picture on the next tap.
     */
    private void onPrivatePictureClick(PrivatePictureAttachment attachment, IMMessage message, BaseViewHolder holder, View view) {
        boolean isBuy = false;
        String url = attachment.url;
        if (attachment.locked) {
            Map<String, Object> extension = message.getLocalExtension();
            if (extension != null) {
                if (extension.containsKey("privatePhotoUrl")) {
                    url = (String) extension.get("privatePhotoUrl");
                    isBuy = true;
                }
            }
        }
        if (attachment.locked && !isBuy) {
            // The adapter position goes with the event so a subscriber can refer back to this row.
            EventBus.getDefault().post(new PrivatePhotoClickEvent(peerUser.sD, message, holder.getBindingAdapterPosition()));
        } else {
            showImagePreview((RecyclerView) holder.itemView.getParent(), new ImageUrl(url), holder.getBindingAdapterPosition());
        }
    }

    private void showImagePreview(RecyclerView recyclerView, OpenImageUrl item, int position) {
        // The preview is for a single image, with the original kept on disk and the source view
        // center-cropped. The position lets the library locate the tapped row inside the
        // RecyclerView.
        OpenImage.with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(item)
                .setClickRecyclerView(recyclerView, (imageData, position2) -> getPictureViewId(imageData, position2))
                .setClickPosition(0, position)
                .show();
    }

    /**
     * Both arguments are ignored, and iv_picture is returned for every image and index.
     */
    private static int getPictureViewId(OpenImageUrl data, int index) {
        return com.evrelin.android.R.id.iv_picture;
    }

    @Override
    public int getItemViewType() {
        return MessageType.PRIVATE_PICTURE_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_private_picture_other;
    }
}
