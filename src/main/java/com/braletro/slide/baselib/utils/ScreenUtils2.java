/*
 * Display sizes in pixels read from the context's resources: the width and height of the display
 * the app draws on, and the height of the system status bar (0 when the platform does not define
 * one).
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;

public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
