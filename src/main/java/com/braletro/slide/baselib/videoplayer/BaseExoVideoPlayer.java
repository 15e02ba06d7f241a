/*
 * Video manager that supplies an ExoPlayer-backed player manager and forwards pause and resume
 * requests to its listener. Both requests do nothing when no listener is set.
 */
package com.braletro.slide.baselib.videoplayer;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BaseExoVideoPlayer extends GSYVideoBaseManager {

    public BaseExoVideoPlayer() {
        // Runs the base manager's init at construction.
        init();
    }

    @Override
    protected IPlayerManager getPlayManager() {
        // Returns a fresh Exo2PlayerManager on every call.
        return new Exo2PlayerManager();
    }

    public void pauseVideo() {
        if(listener()!=null) {
            listener().onVideoPause();
        }
    }

    public void resumeVideo() {
        if(listener()!=null) {
            listener().onVideoResume();
        }
    }
}
