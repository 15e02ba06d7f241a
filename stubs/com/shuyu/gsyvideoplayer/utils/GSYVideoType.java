/*
 * Stand-in for GSYVideoPlayer: the process-wide video display type (how the picture is scaled in
 * the view). Recorded only: the stand-in players render no picture.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Fill the view, cropping the picture. */
    public static final int SCREEN_TYPE_FULL = 4;

    private static int TYPE = 0;

    public static void setShowType(int type) {
        TYPE = type;
    }

    public static int getShowType() {
        return TYPE;
    }
}
