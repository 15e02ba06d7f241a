/*
 * Player view of plaza videos (layout_videos_plaze): the cover is a zoomable PhotoView, there is
 * no top bar, and a tap on the playing video goes to the listener set with setOnSurfaceTapListener
 * (the page uses it to toggle the post's bars) instead of toggling controls. Like MyVideoPlayer,
 * only the constructor taking attributes builds the cover and looks up the small cover.
 */
package com.evrelin.android.ui.openImpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evrelin.android.R;
import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class PlazeGSYVideoPlayer extends StandardGSYVideoPlayer {

    private PhotoView coverImage;
    private PhotoView smallCoverImage;
    private Runnable onSurfaceTapListener;

    public PlazeGSYVideoPlayer(Context context) {
        super(context);
    }

    public PlazeGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new PhotoView(context);
        coverImage.setId(R.id.iv_video_player_cover);
        mThumbImageView = coverImage;
        resolveThumbImage(coverImage);
        smallCoverImage = findViewById(R.id.iv_small_cover);
        changeUiToNormal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_videos_plaze;
    }

    public void setOnSurfaceTapListener(Runnable listener) {
        this.onSurfaceTapListener = listener;
    }

    @Override
    protected void onClickUiToggle() {
        if (onSurfaceTapListener != null) {
            onSurfaceTapListener.run();
        } else {
            super.onClickUiToggle();
        }
    }

    public View getLoadingView() {
        return mLoadingProgressBar;
    }

    public PhotoView getCoverImageView() {
        return coverImage;
    }

    public PhotoView getSmallCoverImageView() {
        return smallCoverImage;
    }
}
