/*
 * Project base of the GSY players that gives every player view its own player manager instead of
 * GSY's shared one, so several players can live on one screen. The manager is PlayerManager's entry
 * for getVideoKey(): the host activity's toString, "$" and a random UUID, so PlayerManager can
 * pause, resume or release this player by its key, or all players of the activity by the
 * activity's toString. setVideoUrl sets the URL up (played with caching, no title), stopPlayback
 * ends playback and frees the media player while keeping the key, and setMute is applied to the
 * manager each time it is fetched.
 */
package com.braletro.slide.baselib.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.util.UUID;

public class MyStandardGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Built on first use, which may happen inside the super constructor, so it has no initializer.
     */
    private String videoKey;
    private boolean mute;

    public MyStandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public MyStandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getVideoKey() {
        if (videoKey == null) {
            videoKey = hostOf(getContext()).toString() + "$" + UUID.randomUUID();
        }
        return videoKey;
    }

    public void setVideoUrl(String videoUrl) {
        setUp(videoUrl, true, "");
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void stopPlayback() {
        PlayerManager.release(getVideoKey());
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        BaseExoVideoPlayer manager = PlayerManager.getPlayer(getVideoKey());
        manager.initContext(getContext().getApplicationContext());
        manager.setNeedMute(mute);
        return manager;
    }

    /**
     * The activity the view lives in, looked up through context wrappers, or the context itself
     * when there is none.
     */
    private static Context hostOf(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return context;
    }
}
