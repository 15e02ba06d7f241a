/*
 * Animator listener for the tilt at the first photo. It gives a context-click haptic pulse on the
 * tapped view when the animation starts and again when it ends. FLAG_IGNORE_GLOBAL_SETTING makes
 * the pulse play even when haptic feedback is turned off in system settings.
 */
package com.evrelin.android.ui.modify_info.preview;

import android.animation.Animator;
import android.view.HapticFeedbackConstants;
import android.view.View;

class HapticListenerLeft implements Animator.AnimatorListener {

    final ModifyPreViewActivity activity;

    final View view;

    HapticListenerLeft(ModifyPreViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A cancel also leads to this end pulse unless the listener was removed first, as
        // cancelAnimations does.
        view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
