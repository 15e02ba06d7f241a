/*
 * Stand-in for GSYVideoPlayer: the shared video manager the standard players use unless they
 * supply their own.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static GSYVideoManager videoManager;

    public GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }
}
