/*
 * Stand-in for EasyFloat (1.x): where a float window is shown — only on the activity that created
 * it, while the app is in the foreground, only in the background, or always.
 */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY, FOREGROUND, BACKGROUND, ALL_TIME
}
