/*
 * One video of the full-screen player: the video URL, its cover, and the cover picture the
 * opening screen showed, which the enter transition starts from.
 */
package com.evrelin.android.bean;

import java.io.Serializable;

public class VideosItem implements Serializable {
    public String video;
    public String cover;
    public String currentShowCover;

    public VideosItem(String video, String cover) {
        this.video = video;
        this.cover = cover;
    }
}
