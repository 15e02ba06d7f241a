/*
 * A RecyclerView that passes every constructor straight to the superclass and reports a bottom
 * fading-edge strength of zero, so no fade is drawn along its bottom edge while the top edge keeps
 * the default fade.
 */
package com.evrelin.android.ui.news_detail.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class NewsDetailRecyclerView extends RecyclerView {
    public NewsDetailRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NewsDetailRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsDetailRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0;
    }
}
