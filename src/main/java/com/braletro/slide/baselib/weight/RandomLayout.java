/*
 * Scatters user markers around the centre of the layout, as on a radar. addItemView adds a marker
 * view; placeItem then gives it a spot: the markers of one batch of count users share the circle in
 * equal sectors, each at a random angle inside its sector and a random distance between 35% and
 * 90% of the way from the centre to the edge, so markers neither stack up nor line up. The spot is
 * chosen once and kept across layouts. A tap on a marker reports the view and its user to the item
 * click listener. removeAllItems removes the markers and leaves any other child in place.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrelin.android.bean.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RandomLayout extends FrameLayout {

    public interface OnRandomItemClickListener {
        void onItemClick(View view, UserBean item);
    }

    private static final float MIN_DISTANCE = 0.35f;
    private static final float MAX_DISTANCE = 0.9f;

    /**
     * Angle in radians and distance as a fraction of the centre-to-edge length, per marker.
     */
    private final Map<View, float[]> spots = new HashMap<>();
    private final List<View> items = new ArrayList<>();
    private final Random random = new Random();
    private OnRandomItemClickListener onRandomItemClickListener;

    public RandomLayout(@NonNull Context context) {
        super(context);
    }

    public RandomLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRandomItemClickListener(OnRandomItemClickListener listener) {
        onRandomItemClickListener = listener;
    }

    public void addItemView(View view) {
        items.add(view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void removeAllItems() {
        for (View view : items) {
            removeView(view);
        }
        items.clear();
        spots.clear();
    }

    /**
     * The marker's sector is its place among the markers placed so far; count is the size of the
     * batch (at least 1).
     */
    public void placeItem(View view, int count, UserBean item) {
        int sectors = Math.max(1, count);
        int index = spots.size() % sectors;
        double sector = 2 * Math.PI / sectors;
        float angle = (float) (sector * (index + 0.15 + 0.7 * random.nextDouble()));
        float distance = MIN_DISTANCE + (MAX_DISTANCE - MIN_DISTANCE) * random.nextFloat();
        spots.put(view, new float[]{angle, distance});
        view.setOnClickListener(v -> {
            if (onRandomItemClickListener != null) {
                onRandomItemClickListener.onItemClick(v, item);
            }
        });
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        for (Map.Entry<View, float[]> entry : spots.entrySet()) {
            View child = entry.getKey();
            if (child.getParent() != this || child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            float angle = entry.getValue()[0];
            float distance = entry.getValue()[1];
            int centerX = (int) (width / 2f + Math.cos(angle) * distance * Math.max(0, width - childWidth) / 2f);
            int centerY = (int) (height / 2f + Math.sin(angle) * distance * Math.max(0, height - childHeight) / 2f);
            child.layout(centerX - childWidth / 2, centerY - childHeight / 2,
                    centerX - childWidth / 2 + childWidth, centerY - childHeight / 2 + childHeight);
        }
    }
}
