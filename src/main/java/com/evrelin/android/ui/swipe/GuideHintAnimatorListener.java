/*
 * Loops the swipe-up hint in SwipeFragment's guide. It restores the frame's alpha each time the
 * set starts, and schedules the next run through the fragment's handler when the set ends.
 */
package com.evrelin.android.ui.swipe;

import android.animation.Animator;

import com.evrelin.android.databinding.LayoutSwipeGuidePhotoBinding;

class GuideHintAnimatorListener implements Animator.AnimatorListener {
    final LayoutSwipeGuidePhotoBinding photoBinding;
    final SwipeFragment fragment;

    GuideHintAnimatorListener(SwipeFragment fragment,LayoutSwipeGuidePhotoBinding photoBinding) {
        this.fragment = fragment;
        this.photoBinding = photoBinding;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The set ends by fading the frame to 0, so each replay has to start from full opacity.
        photoBinding.swipeUpFrame.setAlpha(1f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 3 为重新播放上滑提示动画的消息
        SwipeFragment.getUiHandler(fragment).removeMessages(3);
        // Removing the message first keeps a single pending restart, so each cycle is the 1200ms
        // set plus this 1000ms pause.
        SwipeFragment.getUiHandler(fragment).sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
