/*
 * Stand-in for GSYVideoPlayer: what a video manager tells the player view it plays for.
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {

    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume();
}
