/*
 * Stand-in for OpenImage: screen measures used to lay out the viewer.
 */
package com.flyjingfish.openimagelib.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    /**
     * The height of the status bar in pixels, from the system's status_bar_height dimension (0
     * when the system has none).
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
