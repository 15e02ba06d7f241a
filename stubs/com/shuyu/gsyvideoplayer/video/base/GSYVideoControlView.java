/*
 * Stand-in for GSYVideoPlayer: the player view's controls. After the layout is inflated it looks
 * up the standard views by id name in the app's resources (surface_container, start, thumb,
 * progress, bottom_progressbar, current, total, title, back, fullscreen, lock_screen, layout_top,
 * layout_bottom, loading), each optional. The start button plays, pauses and resumes
 * (clickStartIcon); a tap on the surface toggles the controls, a double tap acts as the start
 * button, a horizontal drag seeks; the seek bar seeks. While playing, the progress bars and times
 * follow the position. Every state change is reported to the GSYStateUiListener and turned into UI
 * by the changeUiTo* methods of the subclass.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Works like the library's control layer only in outline. Views are bound by id name, looked up in
 * the host app's resources instead of through the library's own ids, so a layout that lacks a name
 * just leaves that field null. Progress is polled on the main looper every 500 ms, and only while
 * playing and attached. Drag gestures show none of the library's seek, volume or brightness
 * dialogs: a seek drag only rewrites the current-time text, and the seek happens when the finger
 * lifts.
 */
public abstract class GSYVideoControlView extends GSYVideoView implements View.OnClickListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    private static final long PROGRESS_INTERVAL = 500;

    protected View mStartButton;
    protected View mThumbImageView;
    protected View mLoadingProgressBar;
    protected SeekBar mProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTotalTimeTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ProgressBar mBottomProgressBar;

    protected int mThreshold = 80;
    protected float mDownX;
    protected float mDownY;
    protected long mDownPosition;
    protected long mSeekTimePosition;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mFirstTouch;
    protected boolean mTouchingProgressBar;
    protected boolean mIsTouchWiget = true;

    private Handler progressHandler;
    private GestureDetector gestureDetector;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
                updateProgress();
            }
            if (mCurrentState == CURRENT_STATE_PLAYING && isAttachedToWindow()) {
                progressHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        progressHandler = new Handler(Looper.getMainLooper());
        mTextureViewContainer = viewByName("surface_container", ViewGroup.class);
        mStartButton = viewByName("start", View.class);
        mThumbImageViewLayout = viewByName("thumb", RelativeLayout.class);
        mProgressBar = viewByName("progress", SeekBar.class);
        mBottomProgressBar = viewByName("bottom_progressbar", ProgressBar.class);
        mCurrentTimeTextView = viewByName("current", TextView.class);
        mTotalTimeTextView = viewByName("total", TextView.class);
        mTitleTextView = viewByName("title", TextView.class);
        mBackButton = viewByName("back", ImageView.class);
        mFullscreenButton = viewByName("fullscreen", ImageView.class);
        mLockScreen = viewByName("lock_screen", ImageView.class);
        mTopContainer = viewByName("layout_top", ViewGroup.class);
        mBottomContainer = viewByName("layout_bottom", ViewGroup.class);
        mLoadingProgressBar = viewByName("loading", View.class);

        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(View.GONE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mLockScreen != null) {
            mLockScreen.setVisibility(View.GONE);
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle();
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    /**
     * The view with this id name in the inflated layout, or null when the layout has none (or it
     * is not of the expected class).
     */
    private <V extends View> V viewByName(String name, Class<V> type) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        View view = findViewById(id);
        return type.isInstance(view) ? type.cast(view) : null;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (set && mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        return set;
    }

    @Override
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    cancelProgressTimer();
                    getGSYVideoManager().releaseMediaPlayer();
                }
                resetProgressAndTime();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                updateProgress();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                if (mProgressBar != null) {
                    mProgressBar.setProgress(100);
                }
                if (mBottomProgressBar != null) {
                    mBottomProgressBar.setProgress(100);
                }
                if (mCurrentTimeTextView != null && mTotalTimeTextView != null) {
                    mCurrentTimeTextView.setText(mTotalTimeTextView.getText());
                }
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        if (mGSYStateUiListener != null) {
            mGSYStateUiListener.onStateChanged(state);
        }
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected abstract void onClickUiToggle();

    protected abstract void updateStartImage();

    /**
     * Shows thumb (the cover) in the thumb layout, filling it.
     */
    protected void resolveThumbImage(View thumb) {
        if (mThumbImageViewLayout == null || thumb == null) {
            return;
        }
        if (thumb.getParent() instanceof ViewGroup) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(thumb, new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mTextureViewContainer && mCurrentState == CURRENT_STATE_ERROR) {
            prepareVideo();
        } else if (v == mThumbImageViewLayout && (mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE)) {
            clickStartIcon();
        }
    }

    /**
     * Start from the normal, completed or error state; pause while playing; resume while paused.
     */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            prepareVideo();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mTextureViewContainer) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mFirstTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (mIsTouchWiget && !mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Decides, once a drag passes the threshold, what it does: a horizontal drag seeks; a vertical
     * one changes the brightness on the left half and the volume on the right half.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            } else {
                if (mFirstTouch) {
                    mBrightness = mDownX < getWidth() * 0.5f;
                    mFirstTouch = false;
                }
                if (!mBrightness) {
                    mChangeVolume = true;
                }
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        if (mChangePosition) {
            long duration = getDuration();
            int width = Math.max(1, getWidth());
            // The library shows its seek dialog during this drag; this stub only updates the time
            // text, and the seek waits for touchSurfaceUp.
            mSeekTimePosition = Math.max(0, Math.min(duration, (long) (mDownPosition + deltaX * duration / width)));
            if (mCurrentTimeTextView != null) {
                mCurrentTimeTextView.setText(stringForTime(mSeekTimePosition));
            }
        }
        // Volume and brightness have no device here to change.
    }

    protected void touchSurfaceUp() {
        if (mChangePosition && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            getGSYVideoManager().seekTo(mSeekTimePosition);
            updateProgress();
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    /**
     * A double tap acts as the start button once something has played.
     */
    protected void touchDoubleUp(MotionEvent e) {
        if (!mHadPlay) {
            return;
        }
        clickStartIcon();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().seekTo(seekBar.getProgress() * getDuration() / 100);
            updateProgress();
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        progressHandler.post(progressTask);
    }

    protected void cancelProgressTimer() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressTask);
        }
    }

    private void updateProgress() {
        if (mTouchingProgressBar) {
            return;
        }
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
    }

    private void resetProgressAndTime() {
        if (mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(0);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(0));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(0));
        }
    }

    private static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressTimer();
    }
}
