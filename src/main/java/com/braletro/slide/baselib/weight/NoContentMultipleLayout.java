/*
 * MultipleLayout that holds no content of its own: it is placed over or beside the screen's content
 * and only carries the loading, empty, error and network-error views. showContent hides the whole
 * layout, so the content next to it shows and receives touches; any other state makes it visible
 * again.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;

public class NoContentMultipleLayout extends MultipleLayout {

    public NoContentMultipleLayout(Context context) {
        super(context);
    }

    public NoContentMultipleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoContentMultipleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onStatusChanged(int status) {
        setVisibility(status == STATUS_CONTENT ? GONE : VISIBLE);
    }
}
