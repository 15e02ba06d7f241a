/*
 * Stand-in for SVGAPlayer: the view that plays an SVGADrawable. startAnimation steps through the
 * entity's frames at its frame rate for the set number of loops (0 = endless), calling onStep for
 * each frame, onRepeat between loops and onFinished at the end, after which the drawable is
 * cleared. The frames themselves are not drawn (no renderer here).
 */
package com.opensource.svgaplayer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private ValueAnimator animator;

    public SVGAImageView(Context context) {
        super(context);
    }

    /**
     * attrs go only to ImageView here; SVGAPlayer's SVGAImageView also reads its own attributes
     * from them, such as loopCount, clearsAfterStop, autoPlay and source.
     */
    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    /**
     * Always plays every frame forward from the first; SVGAPlayer also offers a startAnimation
     * that takes a frame range and a reverse flag, which this stub lacks.
     */
    public void startAnimation() {
        stopAnimation(false);
        Drawable drawable = getDrawable();
        if (!(drawable instanceof SVGADrawable)) {
            return;
        }
        final SVGADrawable svgaDrawable = (SVGADrawable) drawable;
        SVGAVideoEntity entity = svgaDrawable.getVideoItem();
        final int frames = entity.getFrames();
        if (frames <= 0) {
            return;
        }
        svgaDrawable.setCleared(false);
        animator = ValueAnimator.ofInt(0, frames - 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(frames * 1000L / entity.getFPS());
        animator.setRepeatCount(loops <= 0 ? ValueAnimator.INFINITE : loops - 1);
        animator.addUpdateListener(animation -> {
            int frame = (int) animation.getAnimatedValue();
            svgaDrawable.setCurrentFrame(frame);
            if (callback != null) {
                callback.onStep(frame, (frame + 1) / (double) frames);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                if (callback != null) {
                    callback.onRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                stopAnimation();
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
            running.removeAllUpdateListeners();
            running.removeAllListeners();
        }
        Drawable drawable = getDrawable();
        if (drawable instanceof SVGADrawable) {
            ((SVGADrawable) drawable).setCleared(clear);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(true);
    }
}
