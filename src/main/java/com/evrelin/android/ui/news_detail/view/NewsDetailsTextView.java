/*
 * An AppCompatTextView that always reports itself focused; TextView checks focus to decide whether
 * marquee ellipsizing scrolls, so a marquee can run without real focus, while the constructors
 * only forward to the superclass.
 */
package com.evrelin.android.ui.news_detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class NewsDetailsTextView extends AppCompatTextView {
    public NewsDetailsTextView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailsTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailsTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
