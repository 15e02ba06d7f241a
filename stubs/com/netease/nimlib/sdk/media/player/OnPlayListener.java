/*
 * Stand-in for the NetEase NIM IM SDK: what the player reports, on the main thread.
 */
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    void onInterrupt();

    void onError(String error);

    /** curPosition in milliseconds. */
    void onPlaying(long curPosition);
}
