/*
 * A LinearLayout whose setVisibility also gives each direct child the same visibility, so hiding
 * or showing the container changes the children's own visibility as well.
 */
package com.braletro.slide.baselib.weight.swip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyLinearLayout extends LinearLayout {
    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        int childCount = getChildCount();
        // Only direct children are changed; views nested deeper keep their own visibility.
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }
}
