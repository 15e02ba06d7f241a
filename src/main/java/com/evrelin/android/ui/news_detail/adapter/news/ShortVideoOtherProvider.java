/*
 * Renders an incoming short-video message as a rounded cover with play and loading indicators, and
 * opens an OpenImage video preview on tap. convert takes the cover from the attachment's thumbnail
 * path, falls back to its video path, and if neither exists asks the NIM MsgService to download
 * the attachment, loading the thumbnail once that returns 200. A one-element array holds the
 * chosen path, so the download callback can change what the click listener later passes into
 * MsgVideoItem. refreshVideoState shows either the spinner or the play icon, depending on the
 * message and attachment status.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemShortVideoOtherBinding;
import com.evrelin.android.ui.openImpl.MsgVideoFragmentFactory;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import items.MsgVideoItem;

import message.MessageType;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class ShortVideoOtherProvider extends NewsBaseProvider {

    @Override
    public int getItemViewType() {
        return MessageType.SHORT_VIDEO_OTHER.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_short_video_other;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage data) {
        super.convert(helper, data);
        NewsItemShortVideoOtherBinding binding = NewsItemShortVideoOtherBinding.bind(helper.itemView);
        binding.cover.setTag(R.id.iv_cover, data.getUuid());
        
        // ====== 视频处理逻辑 ======
        FileAttachment attachment = (FileAttachment) data.getAttachment();
        // An array is used because lambdas and anonymous classes may only capture effectively
        // final locals. Writing url[0] after the download changes what a later tap opens, and it
        // stays null if no path is ever found.
        final String[] url = {null};
        
        String thumbPath = attachment.getThumbPath();
        String videoPath = attachment.getPath();
        
        // The thumbnail path is tried first and the video path second; both are loaded into the
        // cover with radius 17.
        if (!TextUtils.isEmpty(thumbPath)) {
            url[0] = thumbPath;
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(
                getContext(),
                thumbPath,
                binding.cover,
                17,
                R.drawable.shape_news_item_picture_placeholder,
                R.drawable.shape_news_item_picture_placeholder
            );
        } else if (!TextUtils.isEmpty(videoPath)) {
            url[0] = videoPath;
            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(
                getContext(),
                videoPath,
                binding.cover,
                17,
                R.drawable.shape_news_item_picture_placeholder,
                R.drawable.shape_news_item_picture_placeholder
            );
        } else {
            binding.cover.setImageResource(R.drawable.shape_news_item_picture_placeholder);
            // A download starts only when the attachment is transferred or in its default state
            // and is a FileAttachment. An attachment that is still transferring or has failed is
            // left as it is.
            if ((data.getAttachStatus() == AttachStatusEnum.transferred || data.getAttachStatus() == AttachStatusEnum.def)
                    && data.getAttachment() != null && data.getAttachment() instanceof FileAttachment) {
                InvocationFuture future = NIMClient.getService(MsgService.class).downloadAttachment(data, true);
                future.setCallback(new RequestCallbackWrapper() {
                    @Override
                    public void onResult(int code, Object result, Throwable exception) {
                        // Only code 200 updates the row; any other code or an exception leaves the
                        // placeholder in place.
                        if (code == 200) {
                            // The callback may arrive after the screen is finishing or destroyed,
                            // so it returns before touching the view. The cast assumes the cover's
                            // context is an Activity.
                            Activity ac = (Activity) binding.cover.getContext();
                            if (ac == null || ac.isFinishing() || ac.isDestroyed()) {
                                return;
                            }
                            if (!TextUtils.equals((String) binding.cover.getTag(R.id.iv_cover), data.getUuid())) {
                                return;
                            }
                            url[0] = attachment.getThumbPath();
                            ImageLoader.INSTANCE.loadRoundedWithPlaceholders(
                                getContext(),
                                attachment.getThumbPath(),
                                binding.cover,
                                17,
                                R.drawable.shape_news_item_picture_placeholder,
                                R.drawable.shape_news_item_picture_placeholder
                            );
                            // The indicators are refreshed because the attachment status has
                            // changed since convert last set them.
                            refreshVideoState(data, binding);
                        }
                    }
                });
            }
        }

        // The listener reads url[0] when tapped, so it sees a path set later by the download
        // callback.
        binding.shortVideo.setOnClickListener(v -> onVideoClick(helper, url, data, v));
        refreshVideoState(data, binding);
    }

    // 视频点击事件处理
    private void onVideoClick(BaseViewHolder helper, String[] url, IMMessage data, View view) {
        openVideoPreview((RecyclerView) helper.itemView.getParent(), new MsgVideoItem(url[0], data), helper.getBindingAdapterPosition());
    }

    private void refreshVideoState(IMMessage data, NewsItemShortVideoOtherBinding binding) {
        // The spinner and the play icon are mutually exclusive: sending or transferring shows the
        // spinner, and any other state shows the play icon.
        binding.shortVideoLoading.setVisibility(data.getStatus() == MsgStatusEnum.sending || data.getAttachStatus() == AttachStatusEnum.transferring ? View.VISIBLE : View.GONE);
        binding.play.setVisibility(data.getStatus() == MsgStatusEnum.sending || data.getAttachStatus() == AttachStatusEnum.transferring ? View.GONE : View.VISIBLE);
    }

    /**
     * Always returns R.id.iv_cover, whatever the item or position.
     */
    private static int getCoverId(OpenImageUrl imageItem, int position) {
        return R.id.iv_cover;
    }

    // 打开视频预览
    private void openVideoPreview(RecyclerView recyclerView, OpenImageUrl imageItem, int position) {
        OpenImage.with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setVideoFragmentCreate(new MsgVideoFragmentFactory())
                .setImageUrl(imageItem)
                .setClickRecyclerView(recyclerView, (imageItem1, position1) -> getCoverId(imageItem1, position1))
                .setClickPosition(0, position)
                .show();
    }

    public ShortVideoOtherProvider(UserBean peerUser) {
        super(peerUser);
    }
}
