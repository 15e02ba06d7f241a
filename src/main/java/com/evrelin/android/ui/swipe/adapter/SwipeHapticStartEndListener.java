/*
 * Plays a context-click haptic pulse on the given view when an animator starts and again when it
 * ends; SwipeAdapter attaches it to its previous-photo tilt. Cancel and repeat do nothing, but a
 * cancelled ValueAnimator still reports onAnimationEnd, so cancelling a running tilt still gives
 * the end pulse. FLAG_IGNORE_GLOBAL_SETTING makes the pulse ignore the system haptic setting.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.animation.Animator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

class SwipeHapticStartEndListener implements Animator.AnimatorListener {
    final SwipeAdapter adapter;
    final View view;

    SwipeHapticStartEndListener(SwipeAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(@NonNull Animator animator) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animator) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animator) {

    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animator) {

    }
}
