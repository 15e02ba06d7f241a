/*
 * Stand-in for EasyFloat (1.x): the default animation of a float in its own system window — it
 * slides in from the nearer horizontal screen side by moving the window's x, and back out on exit.
 */
package com.lzf.easyfloat.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;

public class AppFloatDefaultAnimator implements OnAppFloatAnimator {

    private static final long DURATION = 500;

    @Override
    public Animator enterAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern) {
        return slide(view, params, windowManager, outsideX(view, params, windowManager), params.x);
    }

    @Override
    public Animator exitAnim(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern) {
        return slide(view, params, windowManager, params.x, outsideX(view, params, windowManager));
    }

    private static Animator slide(View view, WindowManager.LayoutParams params, WindowManager windowManager, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            params.x = (int) animation.getAnimatedValue();
            if (view.isAttachedToWindow()) {
                windowManager.updateViewLayout(view, params);
            }
        });
        return animator;
    }

    private static int outsideX(View view, WindowManager.LayoutParams params, WindowManager windowManager) {
        Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
        int screenWidth = bounds.width();
        if (params.x + view.getWidth() / 2 < screenWidth / 2) {
            return -view.getWidth();
        }
        return screenWidth;
    }
}
