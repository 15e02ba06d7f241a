/*
 * Stand-in for OpenImage: the image view pages show pictures in. The library's pinch and
 * double-tap zoom are not reproduced; it behaves as an ImageView that fits its picture.
 */
package com.flyjingfish.openimagelib.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        if (attr == null || attr.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
