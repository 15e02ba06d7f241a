/*
 * Stand-in for SVGAPlayer: a decoded animation. Vector frames cannot be rendered here, so only the
 * movie parameters are kept: view-box size, frame rate and frame count, which set how long the
 * animation runs.
 */
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final double videoWidth;
    private final double videoHeight;
    private final int fps;
    private final int frames;

    SVGAVideoEntity(double videoWidth, double videoHeight, int fps, int frames) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 0);
    }

    int getFPS() {
        return fps;
    }

    int getFrames() {
        return frames;
    }

    double getVideoWidth() {
        return videoWidth;
    }

    double getVideoHeight() {
        return videoHeight;
    }
}
