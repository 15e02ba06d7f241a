/*
 * Pairs a photo with an RGB colour int, so observers can match the colour to its card.
 */
package com.evrelin.android.ui.swipe;

import com.evrelin.android.bean.MixPhoto;

public class PhotoColor {
    public int color;
    public MixPhoto photo;
    public PhotoColor(MixPhoto photo, int color) {
        this.photo = photo;
        this.color = color;
    }
}
