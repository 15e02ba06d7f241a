/*
 * Video player view that uses a zoomable PhotoView as its thumbnail, pads its top controls below
 * the status bar, and hands callers the loading indicator and both cover views. Only the
 * constructor taking attributes builds the cover and looks up the small cover.
 */
package com.braletro.slide.baselib.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.flyjingfish.openimagelib.photoview.PhotoView;
import com.braletro.slide.baselib.R;
import com.braletro.slide.baselib.utils.ScreenUtils2;

public class MyVideoPlayer extends MyStandardGSYVideoPlayer {

    private PhotoView coverImage;
    private PhotoView smallCoverImage;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverImage = new PhotoView(context);
        coverImage.setId(R.id.iv_video_player_cover);

        // The base class's thumbnail field is pointed at the new PhotoView before
        // resolveThumbImage is called with that same view.
        mThumbImageView = coverImage;
        resolveThumbImage(coverImage);

        smallCoverImage = findViewById(R.id.iv_small_cover);
        // keep the top controls below the status bar
        mTopContainer.setPadding(0, ScreenUtils2.getStatusBarHeight(context), 0, 0);
        changeUiToNormal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_videos;
    }


    public View getLoadingView() {
        return mLoadingProgressBar;
    }

    /**
     * Returns null when the view was built with the context-only constructor, because only the
     * attribute constructor creates it.
     */
    public PhotoView getCoverImageView() {
        return coverImage;
    }

    public PhotoView getSmallCoverImageView() {
        return smallCoverImage;
    }
}
