/*
 * Stand-in for OpenImage: app-wide viewer settings. The video fragment factory set here is used
 * for VIDEO items when an OpenImage call sets none of its own.
 */
package com.flyjingfish.openimagelib;

import com.flyjingfish.openimagelib.listener.VideoFragmentCreate;

public class OpenImageConfig {

    private static volatile OpenImageConfig instance;

    private VideoFragmentCreate videoFragmentCreate;

    private OpenImageConfig() {
    }

    public static OpenImageConfig getInstance() {
        if (instance == null) {
            synchronized (OpenImageConfig.class) {
                if (instance == null) {
                    instance = new OpenImageConfig();
                }
            }
        }
        return instance;
    }

    public void setVideoFragmentCreate(VideoFragmentCreate videoFragmentCreate) {
        this.videoFragmentCreate = videoFragmentCreate;
    }

    VideoFragmentCreate getVideoFragmentCreate() {
        return videoFragmentCreate;
    }
}
