/*
 * Pull-to-refresh header that every SmartRefreshLayout of the app gets by default: a centred
 * spinner that fades in as the list is pulled down (fully opaque once the pull reaches the refresh
 * height) and keeps spinning while the refresh runs. Everything else is SimpleComponent's default
 * header behaviour.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class MyRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final ProgressBar progressBar;

    public MyRefreshHeader(@NonNull Context context) {
        this(context, null);
    }

    public MyRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setAlpha(0f);
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        progressBar.setAlpha(Math.max(0f, Math.min(1f, percent)));
    }
}
