/*
 * Video player view for the swipe screen that supplies its own cover ImageView as the base
 * player's thumbnail and loads cover images into it through ImageLoader with a fixed placeholder.
 * The cover is built only in the constructor that takes an AttributeSet; the one-argument
 * constructor leaves coverImage unset.
 */
package com.evrelin.android.ui.swipe.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.evrelin.android.R;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.videoplayer.MyStandardGSYVideoPlayer;

public class SwipeVideoPlayer extends MyStandardGSYVideoPlayer {
    private ImageView coverImage;

    public SwipeVideoPlayer(Context context) {
        super(context);
    }

    public SwipeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        coverImage = new ImageView(context);
        coverImage.setId(R.id.iv_video_player_cover);
        // The cover becomes the base class's mThumbImageView, and that same view is then passed to
        // resolveThumbImage.
        mThumbImageView = coverImage;

        // GSYVideoType's show type is read after the super constructor has run. A value of 4
        // crops the cover to fill the view, and any other value fits it whole inside the view.
        if (com.shuyu.gsyvideoplayer.utils.GSYVideoType.getShowType() == 4) {
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        resolveThumbImage(mThumbImageView);
        changeUiToNormal();
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        setUp(videoUrl, true, "");

    }

    public void loadCover(String url) {
        ImageLoader.INSTANCE.loadWithPlaceholder(getContext(), url, coverImage, R.drawable.img_swipe_placeholder, R.drawable.img_swipe_placeholder);
    }

    /**
     * Does the same load as loadCover, with the caller's RequestListener listener passed to ImageLoader as the
     * last argument.
     */
    public void loadCoverWithListener(String url, RequestListener<Drawable> requestListener) {
        ImageLoader.INSTANCE.loadWithPlaceholderListener(getContext(), url, coverImage, R.drawable.img_swipe_placeholder, R.drawable.img_swipe_placeholder, requestListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_swipe_player;
    }
}
