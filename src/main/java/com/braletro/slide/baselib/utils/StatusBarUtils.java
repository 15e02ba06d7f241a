/*
 * Status bar styling for an activity's window: a solid colour, a transparent bar with the content
 * drawn underneath it, and dark icons for light backgrounds. When content is drawn under the bar,
 * the view passed as offsetView is pushed down by the status bar height so it stays visible: a
 * plain spacer view without a size becomes as tall as the bar, any other view gets that much more
 * top padding (and height, when it has a fixed one). The offset is added on each call, so call once
 * per view.
 */
package com.braletro.slide.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Colours the bar. With an offsetView the content is also laid out under the bar and the view
     * is pushed below it; with null the layout is left as it is.
     */
    public static void setStatusBarColor(Activity activity, int color, View offsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (offsetView != null) {
            layoutUnderStatusBar(window);
            addStatusBarOffset(offsetView);
        }
    }

    /**
     * Draws the content under a fully transparent bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        layoutUnderStatusBar(window);
    }

    /**
     * Draws the content under the bar, tinted black at alpha (0 to 255, 0 fully transparent), and
     * pushes offsetView below it.
     */
    public static void setTranslucentForView(Activity activity, int alpha, View offsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0));
        layoutUnderStatusBar(window);
        if (offsetView != null) {
            addStatusBarOffset(offsetView);
        }
    }

    /**
     * Dark status bar icons, for a light bar or light content under it.
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void layoutUnderStatusBar(Window window) {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private static void addStatusBarOffset(View view) {
        int statusBarHeight = ScreenUtils2.getStatusBarHeight(view.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(view instanceof ViewGroup) && params != null
                && (params.height == 0 || params.height == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // A plain spacer view without a size of its own becomes exactly as tall as the bar.
            params.height = statusBarHeight;
            view.setLayoutParams(params);
            return;
        }
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
