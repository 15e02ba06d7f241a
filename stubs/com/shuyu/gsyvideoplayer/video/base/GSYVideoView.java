/*
 * Stand-in for GSYVideoPlayer: the base of the player views. It inflates the layout the subclass
 * gives (getLayoutId()) and keeps the play state machine: setUp sets the source; preparing
 * (CURRENT_STATE_PREPAREING) registers the view as its video manager's listener and asks it to
 * prepare; the manager's onPrepared starts playback (CURRENT_STATE_PLAYING); onAutoCompletion
 * ends it (CURRENT_STATE_AUTO_COMPLETE); onCompletion returns to CURRENT_STATE_NORMAL (releasing
 * the engine); onError gives CURRENT_STATE_ERROR; onVideoPause / onVideoResume pause and resume.
 * Each state change goes through setStateAndUi, which the subclasses turn into UI.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the library's play state machine but leaves out its side work. setUp always returns true,
 * while the library's setUp can return false and leave the old source in place.
 */
public abstract class GSYVideoView extends FrameLayout implements GSYMediaPlayerListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected long mCurrentPosition;
    protected long mSeekOnStart = -1;
    protected float mSpeed = 1;
    protected boolean mLooping = false;
    protected boolean mCache = false;
    protected boolean mHadPlay = false;
    protected boolean mHadPrepared = false;
    protected boolean mPauseBeforePrepared = false;
    protected Context mContext;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected File mCachePath;
    protected String mOverrideExtension;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected GSYStateUiListener mGSYStateUiListener;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
    }

    public abstract int getLayoutId();

    public abstract GSYVideoViewBridge getGSYVideoManager();

    public abstract void startPlayLogic();

    protected abstract void setStateAndUi(int state);

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    protected void prepareVideo() {
        startPrepare();
    }

    /**
     * Unlike the library, this stub requests no audio focus around preparing, so other apps' audio
     * is not paused or ducked here.
     */
    protected void startPrepare() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        if (manager.listener() != null) {
            // The manager stops whatever view it played for before.
            manager.listener().onCompletion();
        }
        manager.setListener(this);
        mHadPrepared = false;
        manager.prepare(mUrl, mMapHeadData == null ? new HashMap<>() : mMapHeadData, mLooping, mSpeed, mCache,
                mCachePath, mOverrideExtension);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected void startAfterPrepared() {
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mSeekOnStart > 0) {
            getGSYVideoManager().seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            onVideoPause();
        }
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() != null && getGSYVideoManager().listener() == this;
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        mHadPrepared = true;
        startAfterPrepared();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        mCurrentPosition = 0;
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        mCurrentPosition = 0;
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        if (isCurrentMediaListener() && getGSYVideoManager().isPlaying()) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && isCurrentMediaListener()) {
            getGSYVideoManager().seekTo(mCurrentPosition);
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Frees the engine when this view is the one its manager plays for.
     */
    public void release() {
        if (isCurrentMediaListener()) {
            getGSYVideoManager().releaseMediaPlayer();
            getGSYVideoManager().setListener(null);
        }
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    /** Position in ms the next start seeks to once prepared; 0 or less starts at the beginning. */
    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setGSYStateUiListener(GSYStateUiListener gsyStateUiListener) {
        mGSYStateUiListener = gsyStateUiListener;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            return getGSYVideoManager().getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        return getGSYVideoManager().getDuration();
    }
}
