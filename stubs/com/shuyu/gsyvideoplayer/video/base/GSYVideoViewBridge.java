/*
 * Stand-in for GSYVideoPlayer: what a player view asks of its video manager.
 */
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache,
                 File cachePath, String overrideExtension);

    void start();

    void stop();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long time);

    long getCurrentPosition();

    long getDuration();

    void releaseMediaPlayer();
}
