/*
 * Measures labels the way a TextView of the given text size in sp draws them, for sizing tabs to
 * their widest label. The width is rounded up to whole pixels; an empty list gives 0.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

import java.util.List;

public class TextWidthUtils {

    public static int measureMaxWidth(Context context, List<String> texts, float textSizeSp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        float max = 0;
        for (String text : texts) {
            if (text != null) {
                max = Math.max(max, paint.measureText(text));
            }
        }
        return (int) Math.ceil(max);
    }
}
