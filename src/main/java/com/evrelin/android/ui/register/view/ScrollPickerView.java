/*
 * Vertical wheel picker: a column of items with the selected one centred and five items shown
 * in all. Dragging scrolls the column, a fling keeps it going, and it always comes to
 * rest with an item centred; tapping an item scrolls it to the centre. When the centred item
 * changes through the user's gesture, OnSelectedListener gets the new position; setSelectedPosition
 * moves without reporting. Subclasses draw one item at a time through drawItem.
 */
package com.evrelin.android.ui.register.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The scroll position lives in scrollOffset; selectedPosition changes only when a scroll settles
 * in onScrollFinished, or through setData and setSelectedPosition, so during a drag or fling it
 * still names the last settled item.
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView<?> scrollPickerView, int position);
    }

    /**
     * A private copy: setData copies the caller's list, so later changes to that list do not reach
     * the picker.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * Item height is the padded height divided by this, e.g. 500 px of content gives 100 px items.
     */
    private static final int VISIBLE_ITEM_COUNT = 5;
    /**
     * Stays within 0 to size - 1 while there is data; with empty data setData sets it to 0, since
     * Math.min(selectedPosition, -1) is then raised back to 0.
     */
    private int selectedPosition;
    /**
     * Scroll offset in pixels: item i is centred when scrollOffset is i * item height.
     */
    private float scrollOffset;
    /**
     * Each move scrolls by the distance from this previous Y.
     */
    private float lastTouchY;
    private float downY;
    /**
     * A move becomes a drag only once the finger is more than touchSlop from downY; until then the
     * gesture can still end as a tap.
     */
    private boolean dragged;
    private final Scroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    /**
     * On release, a velocity at or below minFlingVelocity settles to the nearest item instead of
     * flinging; computeCurrentVelocity caps it at maxFlingVelocity.
     */
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Draws item at centerY. offsetFromCenter is its distance from the centre in items: 0 for the
     * centred item, 1 for its neighbours, fractions while scrolling.
     */
    protected abstract void drawItem(Canvas canvas, T item, int position, float centerY, float offsetFromCenter);

    /**
     * Keeps the current selection while it still fits, and clamps it otherwise, e.g. selection 7
     * with a new list of 5 items becomes 4; any running scroll stops and the listener is not
     * called.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        scroller.forceFinished(true);
        selectedPosition = Math.max(0, Math.min(selectedPosition, data.size() - 1));
        scrollOffset = selectedPosition * getItemHeight();
        invalidate();
    }

    /**
     * Jumps without animation or listener call, and does nothing with no data; before layout the
     * item height is 1 px, and onSizeChanged recomputes the offset afterwards.
     */
    public void setSelectedPosition(int position) {
        if (data.isEmpty()) {
            return;
        }
        scroller.forceFinished(true);
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = selectedPosition * getItemHeight();
        invalidate();
    }

    /**
     * The centred item, or null when there is no data.
     */
    public T getSelectedItem() {
        return data.isEmpty() ? null : data.get(selectedPosition);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    /**
     * Falls back to 1 px before layout, so the divisions by item height never divide by zero.
     */
    protected float getItemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? (float) height / VISIBLE_ITEM_COUNT : 1f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The item height follows the view height, so the offset is recomputed to keep the
        // selected item centred after a resize; a scroll in progress is dropped.
        scroller.forceFinished(true);
        scrollOffset = selectedPosition * getItemHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The fractional index at the centre, e.g. an offset of 250 px with 100 px items gives
        // 2.5.
        float center = scrollOffset / itemHeight;
        // Half is 3, one more than the two items shown on each side, so items slide in from the
        // edges: at centre 2.5 items 0 to 6 are drawn, clamped to the last index.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        int first = Math.max(0, (int) Math.floor(center) - half);
        int last = Math.min(data.size() - 1, (int) Math.ceil(center) + half);
        for (int i = first; i <= last; i++) {
            // Negative above the centre, e.g. item 2 at centre 2.5 gets -0.5 and is drawn half an
            // item above it.
            float offset = i - center;
            drawItem(canvas, data.get(i), i, centerY + offset * itemHeight, offset);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views.
        if (data.isEmpty() || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastTouchY = event.getY();
                dragged = false;
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    // Moving the finger down gives a positive dy and lowers the offset, which
                    // brings earlier items to the centre; clamp stops at the first and last item.
                    scrollOffset = clamp(scrollOffset - (event.getY() - lastTouchY));
                    invalidate();
                }
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    // Velocity is in pixels per second.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(velocity);
                    } else {
                        scrollToPosition(Math.round(scrollOffset / getItemHeight()));
                    }
                } else {
                    // A tap: the tapped item is brought to the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // Distance from the centre in whole items, e.g. a tap 180 px below the centre
                    // with 100 px items gives 2, so the item two below the centre is selected.
                    int steps = Math.round((event.getY() - centerY) / getItemHeight());
                    scrollToPosition(Math.round(scrollOffset / getItemHeight()) + steps);
                    performClick();
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still settles on the nearest item.
                scrollToPosition(Math.round(scrollOffset / getItemHeight()));
                recycleVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void fling(float velocity) {
        float itemHeight = getItemHeight();
        // Velocity is negated because a downward fling (positive) moves toward lower offsets; the
        // scroller is bounded to 0 through maxOffset.
        scroller.fling(0, Math.round(scrollOffset), 0, Math.round(-velocity), 0, 0, 0, Math.round(maxOffset()));
        // The fling ends on an item, so no second settling scroll is needed.
        int target = Math.round(scroller.getFinalY() / itemHeight);
        // Snaps the projected end to an item, e.g. 347 px with 100 px items becomes item 3 at 300
        // px.
        scroller.setFinalY(Math.round(clamp(target * itemHeight)));
        invalidate();
    }

    /**
     * Animates over 250 ms, and computeScroll drives each frame; when already in place, it settles
     * at once, so onScrollFinished still runs.
     */
    private void scrollToPosition(int position) {
        int target = Math.max(0, Math.min(position, data.size() - 1));
        int from = Math.round(scrollOffset);
        int to = Math.round(target * getItemHeight());
        scroller.forceFinished(true);
        if (from == to) {
            scrollOffset = to;
            onScrollFinished();
            invalidate();
            return;
        }
        scroller.startScroll(0, from, 0, to - from, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs as the view draws: each frame copies the scroller's Y into scrollOffset and
        // invalidates to request the next frame, settling and reporting on the last one.
        if (scroller.computeScrollOffset()) {
            scrollOffset = clamp(scroller.getCurrY());
            if (scroller.isFinished()) {
                onScrollFinished();
            }
            invalidate();
        }
    }

    /**
     * Snaps the offset to an exact multiple of the item height, removing the scroller's integer
     * rounding; the listener fires only when the position actually changes.
     */
    private void onScrollFinished() {
        int position = Math.max(0, Math.min(Math.round(scrollOffset / getItemHeight()), data.size() - 1));
        scrollOffset = position * getItemHeight();
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(this, position);
            }
        }
    }

    /**
     * Zero for none or one item, so clamp pins the offset to 0.
     */
    private float maxOffset() {
        return Math.max(0, data.size() - 1) * getItemHeight();
    }

    private float clamp(float offset) {
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
