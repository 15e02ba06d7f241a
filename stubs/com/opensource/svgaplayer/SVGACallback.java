/*
 * Stand-in for SVGAPlayer: what an SVGAImageView reports while it plays — each frame step, each
 * repeat of the loop, a pause, and the end of the last loop.
 */
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
