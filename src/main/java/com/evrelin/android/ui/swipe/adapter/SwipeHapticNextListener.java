/*
 * Gives the same start and end pulses as SwipeHapticStartEndListener, and SwipeAdapter attaches it
 * to its next-photo tilt. The adapter adds its own keyboard-tap pulse before starting, so that
 * tilt gives three pulses in all. A cancel still reaches onAnimationEnd in a ValueAnimator, so
 * cancelAnimations removes this listener first.
 */
package com.evrelin.android.ui.swipe.adapter;

import android.animation.Animator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

class SwipeHapticNextListener implements Animator.AnimatorListener {
    final SwipeAdapter adapter;
    final View view;

    SwipeHapticNextListener(SwipeAdapter adapter, View view) {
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
