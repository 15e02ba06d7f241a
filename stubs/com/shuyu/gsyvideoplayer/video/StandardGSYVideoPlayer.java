/*
 * Stand-in for GSYVideoPlayer: the standard player view. startPlayLogic prepares and plays the
 * URL given to setUp. Its UI per state: the cover (thumb) shows before playback, after the end and
 * while preparing is hidden; the loading view shows while preparing (an ENDownloadView is
 * started); the start button shows play or pause (an ENPlayView is switched, an ImageView gets
 * the app's video_click_play_selector / video_click_pause_selector / video_click_error_selector
 * drawable when the app has one). A tap on the surface while playing shows or hides the top and
 * bottom bars. No picture is rendered (see IjkExo2MediaPlayer).
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The app's video_layout_standard layout when it has one; subclasses give their own.
     */
    @Override
    public int getLayoutId() {
        return getResources().getIdentifier("video_layout_standard", "layout", getContext().getPackageName());
    }

    @Override
    public void startPlayLogic() {
        prepareVideo();
    }

    @Override
    protected void changeUiToNormal() {
        showViews(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToPreparingShow() {
        showViews(View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            if (enDownloadView.getCurrentState() == ENDownloadView.STATE_PRE) {
                enDownloadView.start();
            }
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        showViews(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        showViews(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToCompleteShow() {
        showViews(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        resetLoading();
        updateStartImage();
    }

    @Override
    protected void changeUiToError() {
        showViews(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
        resetLoading();
        updateStartImage();
    }

    /**
     * While playing, shows or hides the top and bottom bars (the thin bottom progress bar shows
     * when they are hidden).
     */
    @Override
    protected void onClickUiToggle() {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            return;
        }
        boolean shown = mBottomContainer != null ? mBottomContainer.getVisibility() == View.VISIBLE
                : mTopContainer != null && mTopContainer.getVisibility() == View.VISIBLE;
        int state = shown ? View.INVISIBLE : View.VISIBLE;
        setViewShowState(mTopContainer, state);
        setViewShowState(mBottomContainer, state);
        setViewShowState(mStartButton, state);
        setViewShowState(mBottomProgressBar, shown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            String name;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                name = "video_click_pause_selector";
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                name = "video_click_error_selector";
            } else {
                name = "video_click_play_selector";
            }
            int drawable = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
            if (drawable != 0) {
                ((ImageView) mStartButton).setImageResource(drawable);
            }
        }
    }

    /** The visibility of the top bar, bottom bar, start button, loading view, cover and bottom progress bar. */
    private void showViews(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void resetLoading() {
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
    }
}
