/*
 * ScrollPickerView of text items (ages, heights, weights). The centred item is drawn largest and
 * darkest; items shrink towards minTextSize and fade towards the normal colour with their
 * distance from the centre.
 */
package com.evrelin.android.ui.register.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class StringScrollPicker extends ScrollPickerView<CharSequence> {

    /**
     * A single Paint serves every item; drawItem sets its size and colour on each call, so nothing
     * carries over from the item drawn before.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private final float minTextSize;
    private final float maxTextSize;
    private final int selectedColor = Color.parseColor("#222222");
    private final int normalColor = Color.parseColor("#BBBBBB");

    public StringScrollPicker(Context context) {
        this(context, null);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both sizes are converted from sp, so they follow the user's font scale: 16sp for items
        // at least one step from the centre and 24sp for the centred item.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
        // With CENTER alignment the x given to drawText is the middle of the text, which is why
        // centerX below is the middle of the content area.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void drawItem(Canvas canvas, CharSequence item, int position, float centerY, float offsetFromCenter) {
        if (item == null) {
            return;
        }
        // Offsets of 1 or more in either direction clamp to 1, so those items all get minTextSize
        // and normalColor; an offset of -0.5 gives a fraction of 0.5.
        float fraction = Math.min(1f, Math.abs(offsetFromCenter));
        // The size falls linearly from 24sp to 16sp; a fraction of 0.5 gives 24 - 8 × 0.5 = 20sp.
        paint.setTextSize(maxTextSize - (maxTextSize - minTextSize) * fraction);
        paint.setColor((Integer) colorEvaluator.evaluate(fraction, selectedColor, normalColor));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting half their sum puts the glyphs'
        // middle on centerY; with ascent -20 and descent 6 the baseline sits 7 pixels below
        // centerY.
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        String text = item.toString();
        canvas.drawText(text, 0, text.length(), centerX, baseline, paint);
    }
}
