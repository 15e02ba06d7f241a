/*
 * Adapts a set of captured animators and callbacks to View.OnTouchListener without holding any
 * state of its own. All fields are final and set once in the constructor. Every touch forwards
 * them, together with the view and event, to the fragment's onGuideCardTouch in a fixed argument
 * order.
 */
package com.evrelin.android.ui.swipe;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

public final class SwipeTouchListener implements View.OnTouchListener {
    public final SwipeFragment fragment;

    public final View.OnTouchListener listener;

    public final Animator.AnimatorListener animatorListener;

    public final ObjectAnimator swipeOutAnimator;
    public final ObjectAnimator swipeBackAnimator;


    public final int touchSlop;

    public final ObjectAnimator rotateAnimator;

    public final ObjectAnimator fadeAnimator;

    /**
     * The parameter order must match the field-to-argument order in onTouch, because several
     * arguments share the ObjectAnimator type and a swap would still compile.
     */
    public SwipeTouchListener(
            SwipeFragment fragment,
            View.OnTouchListener listener,
            Animator.AnimatorListener animatorListener,
            ObjectAnimator swipeOutAnimator,
            ObjectAnimator swipeBackAnimator,

            int touchSlop,
            ObjectAnimator rotateAnimator,
            ObjectAnimator fadeAnimator) {
        super();
        this.fragment = fragment;
        this.listener = listener;
        this.animatorListener = animatorListener;
        this.swipeOutAnimator = swipeOutAnimator;
        this.swipeBackAnimator = swipeBackAnimator;

        this.touchSlop = touchSlop;
        this.rotateAnimator = rotateAnimator;
        this.fadeAnimator = fadeAnimator;
    }
    /**
     * The returned boolean follows the OnTouchListener contract: true consumes the event, false
     * lets the view's own handling run.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.fragment.onGuideCardTouch(
                this.listener, this.animatorListener,
                this.swipeOutAnimator, this.swipeBackAnimator,
                this.touchSlop,
                this.rotateAnimator, this.fadeAnimator,
                view, event);
    }
}
