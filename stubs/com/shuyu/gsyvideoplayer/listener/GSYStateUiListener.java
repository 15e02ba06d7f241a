/*
 * Stand-in for GSYVideoPlayer: told each time a player view changes state (the
 * GSYVideoView.CURRENT_STATE_* values).
 */
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
