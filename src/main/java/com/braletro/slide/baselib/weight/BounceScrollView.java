/*
 * Adds rubber-band feedback to a NestedScrollView. Pulling down while scrolled to the top
 * stretches a caller-supplied view's height, and pulling up at the bottom shifts the whole scroll
 * view upward. Until setBounceView has been called, touches go straight to normal scrolling. On
 * release, an ObjectAnimator drives the stretched height back through BounceHeightHolder with an
 * overshoot, and a SpringAnimation returns translationY to 0, reporting each frame as onPullUp.
 * OnBounceListener receives the live offsets and the release.
 */
package com.braletro.slide.baselib.weight;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

public class BounceScrollView extends NestedScrollView {

    /**
     * Half of the current downward finger travel. It is non-zero only after a pull-down, and that
     * is what tells ACTION_UP to run the height animation.
     */
    private float dragOffset;
    private View bounceView;
    private ObjectAnimator animator;
    private OnBounceListener bounceListener;

    private static final boolean ENABLED = true;
    private static final boolean DISABLED = false;
    private float bounceDistance;
    /**
     * Forwards each spring frame's translationY to onPullUp, so listeners see the offset shrink
     * toward 0 after release.
     */
    DynamicAnimation.OnAnimationUpdateListener updateListener = new DynamicAnimation.OnAnimationUpdateListener() {
        @Override
        public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
            if (getBounceListener(BounceScrollView.this) != null) {
                getBounceListener(BounceScrollView.this).onPullUp(value);
            }
        }
    };
    /**
     * Raw Y of the first move made at an edge. 0 means not yet captured, which is why release
     * resets it to 0.
     */
    private float startY;
    private BounceHeightHolder heightHolder;
    /**
     * Final position 0, so the spring always settles translationY back to 0.
     */
    private final SpringAnimation springAnimation = new SpringAnimation(this, DynamicAnimation.TRANSLATION_Y,0);

    public BounceScrollView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the running animations and puts the bounce view back to exactly bounceDistance and
        // this view back to zero translation, so nothing stays stretched or shifted after detach.
        if (animator != null) {
            animator.cancel();
        }
        if (heightHolder != null && bounceView != null) {
            heightHolder.setBounceHeight(0);
        }
        if (springAnimation != null) {
            springAnimation.removeUpdateListener(updateListener);
            springAnimation.cancel();
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (bounceView == null) {
            return super.onTouchEvent(ev);
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() <= 0) {
                    // Latched on the first move at the top, so later moves measure from where the
                    // pull started rather than from where the gesture began.
                    if (startY == 0) {
                        startY = ev.getRawY();
                    }
                    // 大于0才可下捋
                    if ((ev.getRawY() - startY) > 0) {
                        // Travel is halved: a finger 120 px below startY gives dragOffset 60 and a
                        // bounce view height of bounceDistance + 60. Returning true consumes the
                        // move, so the content does not scroll.
                        dragOffset = (ev.getRawY() - startY) / 2;
                        if (bounceListener != null) {
                            bounceListener.onPullDown(dragOffset);
                        }
                        heightHolder.setBounceHeight(dragOffset);
                        return ENABLED;
                    } else {
                        // Moving back above startY snaps the height back to bounceDistance.
                        dragOffset = 0;
                        heightHolder.setBounceHeight(0);
                    }
                }
                // 滑动到底部情况
                else if (getScrollY() + getHeight() >= getChildAt(0).getMeasuredHeight()) {
                    if (startY == 0) {
                        startY = ev.getRawY();
                    }
                    // 小于0才可上捋
                    if ((ev.getRawY() - startY) < 0) {
                        // Negative half travel: 80 px upward gives translationY -40, which moves
                        // the whole view up.
                        float pullUpOffset = (ev.getRawY() - startY) / 2;
                        springAnimation.cancel();
                        setTranslationY(pullUpOffset);
                        if (bounceListener != null) {
                            bounceListener.onPullUp(pullUpOffset);
                        }
                        return ENABLED;
                    }
                    else {
                        // Moving back below startY cancels any spring still running and clears the
                        // shift.
                        springAnimation.cancel();
                        setTranslationY(0);
                    }
                }
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Only a pull-down sets dragOffset, so the haptic tick and the height animation
                // run only in that case. The overshoot takes the height briefly below
                // bounceDistance before it settles.
                if (dragOffset != 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, FEEDBACK_FLAGS);
                    }
                    animator.setFloatValues(dragOffset, 0);
                    animator.start();
                }
                if (getTranslationY() != 0) {
                    springAnimation.start();
                }

                // Cleared so that the next gesture latches a fresh startY and starts from no
                // offset.
                startY = 0;
                dragOffset = 0;
                if (bounceListener != null) {
                    bounceListener.onRelease();
                }
                break;

        }
        return super.onTouchEvent(ev);
    }

    public BounceScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        springAnimation.getSpring().setStiffness(1200.0F);
        springAnimation.getSpring().setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY);
        springAnimation.addUpdateListener(updateListener);
    }

    /**
     * Target of the ObjectAnimator's "bounceHeight" property, which calls setBounceHeight on every
     * frame. The height is bounceDistance plus the offset, truncated to int, so 100 + 37.6 gives
     * 137. The layout params are fetched once and then reused.
     */
    private class BounceHeightHolder {

        ViewGroup.LayoutParams layoutParams;

        public void setBounceHeight(float distance) {
            if (layoutParams == null) {
                layoutParams = getBounceView(BounceScrollView.this).getLayoutParams();
            }
            layoutParams.height = (int) (getBounceDistance(BounceScrollView.this) + distance);
            getBounceView(BounceScrollView.this).setLayoutParams(layoutParams);
        }
    }

    public interface OnBounceListener {

        void onPullDown(float offset);

        void onRelease();

        void onPullUp(float offset);
    }

    public void setBounceView(View view, float bounceDistance) {
        bounceView = view;
        this.bounceDistance = bounceDistance;
        heightHolder = new BounceHeightHolder();
        // Created running from 0 to 0; ACTION_UP sets the start value to the current dragOffset
        // before each start.
        animator = ObjectAnimator.ofFloat(heightHolder, "bounceHeight", 0, 0);
        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator());
    }

    public void setOnBounceListener(OnBounceListener bounceListener) {
        this.bounceListener = bounceListener;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        springAnimation.addUpdateListener(updateListener);
    }

    /**
     * Lets the release tick play even when the system-wide haptic setting is off.
     */
    private static final int FEEDBACK_FLAGS = HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING;

    /**
     * Static accessors that the inner holder and the spring listener use to read this view's
     * state.
     */
    static View getBounceView(BounceScrollView view) {
        return view.bounceView;
    }

    static OnBounceListener getBounceListener(BounceScrollView view) {
        return view.bounceListener;
    }

    static float getBounceDistance(BounceScrollView view) {
        return view.bounceDistance;
    }
}
