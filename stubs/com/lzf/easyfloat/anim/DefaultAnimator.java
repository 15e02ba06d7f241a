/*
 * Stand-in for EasyFloat (1.x): the default float animation — the window slides in from the
 * nearer horizontal side of its parent, and back out to it on exit.
 */
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;

public class DefaultAnimator implements OnFloatAnimator {

    private static final long DURATION = 500;

    @Override
    public Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        float end = view.getTranslationX();
        return ObjectAnimator.ofFloat(view, "translationX", end + outsideDistance(view, parentView), end)
                .setDuration(DURATION);
    }

    @Override
    public Animator exitAnim(View view, ViewGroup parentView, SidePattern sidePattern) {
        float start = view.getTranslationX();
        return ObjectAnimator.ofFloat(view, "translationX", start, start + outsideDistance(view, parentView))
                .setDuration(DURATION);
    }

    /**
     * The horizontal shift that puts the view just outside the nearer side of the parent.
     */
    private static float outsideDistance(View view, ViewGroup parentView) {
        float left = view.getLeft() + view.getTranslationX();
        float right = left + view.getWidth();
        int parentWidth = parentView.getWidth();
        if (left + view.getWidth() / 2f < parentWidth / 2f) {
            return -right;
        }
        return parentWidth - left;
    }
}
