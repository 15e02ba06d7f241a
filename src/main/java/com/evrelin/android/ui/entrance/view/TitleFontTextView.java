/*
 * Text view that draws its text in a font loaded from the app assets and, at each layout pass,
 * paints that text with a linear gradient of up to three colors read from XML attributes. The
 * colors and the direction are fixed in the constructor. Each layout rebuilds the gradient from
 * them for the current size and installs it on the text paint before the normal layout runs.
 */
package com.evrelin.android.ui.entrance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrelin.android.AppAttrs;

public class TitleFontTextView extends AppCompatTextView {
    /**
     * Integer codes matched against the orientation attribute. 1 runs the gradient from the top to
     * the bottom of the view. 2 runs it from the top-left corner toward the text width at the
     * bottom, so the line is diagonal.
     */
    public enum Orientation {
        vertical(1),
        horizontal(2);
        private int value;

        Orientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private LinearGradient gradient;
    /**
     * A color of 0 counts as not set, so fully transparent black can never be used as a gradient
     * stop.
     */
    private int startColor;
    private int middleColor;
    private int endColor;
    private int orientation;

    public TitleFontTextView(Context context) {
        this(context,null);
    }

    public TitleFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TitleFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, AppAttrs.StyleableAttrs.TitleFontTextView);
        startColor = a.getColor(3, 0);
        middleColor = a.getColor(0, 0);
        endColor = a.getColor(1, 0);
        // Falls back to vertical when the attribute is absent, and any value other than 2 also
        // yields the vertical gradient.
        orientation = a.getInteger(2, Orientation.vertical.getValue());
        a.recycle();
        applyFont();
    }

    public void applyFont() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/call_font.ttf"));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Counts the set colors to size the arrays. With start and end set and middle unset, size
        // is 2, giving colors {start, end} at positions {0, 1}. With all three set, positions are
        // {0, 0.5, 1}.
        int size = 0;
        if (startColor != 0) size++;
        if (middleColor != 0) size++;
        if (endColor != 0) size++;

        int[] colors;
        float[] positions;

        colors = new int[size];
        positions = new float[size];

        if (size > 0) {
            colors[0] = startColor != 0 ? startColor : (middleColor != 0 ? middleColor : endColor);
            positions[0] = 0f;
        }
        if (size > 1) {
            if (middleColor != 0 && startColor != 0) {
                colors[1] = middleColor;
            } else if (endColor != 0) {
                colors[1] = endColor;
            } else {
                colors[1] = startColor;
            }

            if (size > 2) {
                positions[1] = 0.5f;
                positions[2] = 1f;
                colors[2] = endColor;
            } else {
                positions[1] = 1f;
            }
        }
        // With fewer than two colors no gradient is built or installed, since a LinearGradient
        // needs at least two stops.
        if (size > 1) {
            if (size > 1) {
                Paint mPaint = getPaint();
                if (orientation == Orientation.horizontal.getValue()){
                    // Horizontal mode takes text size times character count as the x end. For
                    // example, 20 px text with 5 characters ends the gradient at x = 100, while y
                    // still runs to the view height.
                    gradient = new LinearGradient(0, 0, mPaint.getTextSize() * getText().length(), b - t, colors, positions, Shader.TileMode.MIRROR);

                }else {
                    gradient = new LinearGradient(0, 0,0, b - t, colors, positions, Shader.TileMode.MIRROR);

                }
                // The shader is set before super.onLayout, so the next draw uses the gradient just
                // built. MIRROR reflects the colors beyond the end point.
                mPaint.setShader(gradient);

            }
        }

        super.onLayout(changed, l, t, r, b);
    }
}
