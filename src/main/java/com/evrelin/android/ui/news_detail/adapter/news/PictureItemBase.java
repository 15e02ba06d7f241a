/*
 * Binds an image message into a list row and opens it full-screen when tapped. convert loads the
 * thumbnail, else the local file, else shows a placeholder and asks the messaging SDK to download
 * the attachment, reloading once that succeeds. updateLoadingState sets the progress and failure
 * indicators from the message and attachment status, both after each bind and again after a
 * download. Subclasses only supply the item type and row layout.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import model.ImageUrl;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public abstract class PictureItemBase extends NewsBaseProvider {
    public PictureItemBase(UserBean userBean) {
        super(userBean);
    }

    /**
     * Prefers the local file path and uses the remote URL only when no path is stored. The row's
     * parent is cast to RecyclerView so the preview can find the tapped view for its transition.
     */
    private void onImageClicked(IMMessage iMMessage, BaseViewHolder baseViewHolder, View view) {
        String str = ((ImageAttachment) iMMessage.getAttachment()).getPath();
        if (TextUtils.isEmpty(str)) {
            str = ((ImageAttachment) iMMessage.getAttachment()).getUrl();
        }
        showImagePreview((RecyclerView) baseViewHolder.itemView.getParent(), new ImageUrl(str),
                baseViewHolder.getBindingAdapterPosition());
    }

    /**
     * Every row maps to the same picture view id, whatever item or position is passed, so the
     * preview always starts from the row's picture view.
     */
    private static int getPreviewViewId(OpenImageUrl item, int position) {
        return R.id.iv_picture;
    }

    /**
     * Opens a one-image preview: click position 0 is the only entry in the image list, and
     * position is the adapter row that holds the source view.
     */
    private void showImagePreview(RecyclerView recyclerView, OpenImageUrl imageItem, int position) {
        OpenImage.with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(imageItem)
                .setClickRecyclerView(recyclerView, (itemView, item) -> getPreviewViewId(itemView, item))
                .setClickPosition(0, position)
                .show();
    }

    /**
     * Each progress view is optional per layout, so a missing one is skipped. A progress bar shows
     * while the message is sending or the attachment is transferring; for example, status sending
     * shows it, and a sent message with a transferred attachment hides it.
     */
    private void updateLoadingState(@NonNull BaseViewHolder helper, IMMessage message, FileAttachment attachment) {
        ProgressBar pbPictureLoading = (ProgressBar) helper.getViewOrNull(R.id.pb_picture_loading);
        boolean hasPbPictureLoading = pbPictureLoading != null;
        if (hasPbPictureLoading) {
            boolean isVisible = message.getStatus() == MsgStatusEnum.sending
                    || message.getAttachStatus() == AttachStatusEnum.transferring;
            helper.setVisible(R.id.pb_picture_loading, isVisible);
        }
        // The failure icon is only touched when neither a thumbnail nor a file is on disk; once an
        // image exists locally its visibility is left as it was.
        if (TextUtils.isEmpty(attachment.getThumbPath()) && TextUtils.isEmpty(attachment.getPath())) {
            boolean isFail = message.getAttachStatus() == AttachStatusEnum.fail
                    || message.getStatus() == MsgStatusEnum.fail;
            helper.setVisible(R.id.iv_fail, isFail);
        }
        boolean hasPbLoading = helper.getViewOrNull(R.id.pb_loading) != null;
        if (hasPbLoading) {
            boolean isVisible = message.getStatus() == MsgStatusEnum.sending
                    || message.getAttachStatus() == AttachStatusEnum.transferring;
            helper.setVisible(R.id.pb_loading, isVisible);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage iMMessage) {
        super.convert(helper, iMMessage);
        FileAttachment fileAttachment = (FileAttachment) iMMessage.getAttachment();
        String thumbPath = fileAttachment.getThumbPath();
        String imgPath = fileAttachment.getPath();
        ImageView ivPicture = helper.findView(R.id.iv_picture);
        ivPicture.setTag(R.id.iv_picture, iMMessage);
        // The thumbnail wins over the full file, and both use the same placeholder for loading and
        // error.
        if (!TextUtils.isEmpty(thumbPath)) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), thumbPath, ivPicture, 17, R.drawable.shape_news_item_picture_placeholder, R.drawable.shape_news_item_picture_placeholder);
        } else if (!TextUtils.isEmpty(imgPath)) {
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), imgPath, ivPicture, 17, R.drawable.shape_news_item_picture_placeholder, R.drawable.shape_news_item_picture_placeholder);
        } else {
            ivPicture.setImageResource(R.drawable.shape_news_item_picture_placeholder);
            // With nothing on disk, a download is only started for an attachment marked
            // transferred or in its default state, so a transfer that is running or has failed is
            // not restarted here.
            if ((iMMessage.getAttachStatus() == AttachStatusEnum.transferred || iMMessage.getAttachStatus() == AttachStatusEnum.def)
                    && iMMessage.getAttachment() != null && iMMessage.getAttachment() instanceof FileAttachment) {
                NIMClient.getService(MsgService.class).downloadAttachment(iMMessage, true).setCallback(new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int i, Object obj, Throwable th) {
                        // 200 is treated as success, and any other result leaves the placeholder.
                        // The activity check keeps a late callback from loading into a screen that
                        // is finishing or destroyed.
                        if (i == 200 && ivPicture.getTag(R.id.iv_picture) == iMMessage) {
                            Activity activity = (Activity) ivPicture.getContext();
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                ImageLoader.INSTANCE.loadRoundedWithPlaceholders(PictureItemBase.this.getContext(), fileAttachment.getThumbPath(), ivPicture, 17, R.drawable.shape_news_item_picture_placeholder, R.drawable.shape_news_item_picture_placeholder);
                                updateLoadingState(helper, iMMessage, fileAttachment);
                            }
                        }
                    }
                });
            }
        }
        ivPicture.setOnClickListener(view -> onImageClicked(iMMessage, helper, view));
        // This runs on every bind, so a reused row does not keep the indicators of an earlier
        // message.
        updateLoadingState(helper, iMMessage, fileAttachment);
    }
}
