/*
 * Layout manager of the swipe screen's card stack. It lays out the first stack-size + 1 items
 * (SwipeConfig.getStackSize) centred on top of each other, item 0 on top as the last child. Each
 * card below the top one is scaled down by the config's scale step and shifted toward the config's
 * direction per level, the same transform CardSwipeCallback.drawCards eases back to 0 while the top
 * card is dragged; the bottom card of a full stack sits at the level above it, hidden. It attaches
 * its TouchItemDecoration to the list it is set on. While canSwipe is false the decoration lets no
 * card be swiped by finger, and a horizontal drag on the top card calls the swipe-limit listener
 * once per gesture instead.
 */
package com.braletro.slide.baselib.weight.swip;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.swip.utils.TouchItemDecoration;

public class SwipeLayoutManager extends RecyclerView.LayoutManager {

    public interface OnSwipeLimitListener {
        void onSwipeLimit();
    }

    private final TouchItemDecoration touchItemDecoration;
    private final SwipeConfig config;
    private boolean canSwipe = true;
    private OnSwipeLimitListener onSwipeLimitListener;

    /**
     * Touch handling of the top card: reports a blocked swipe once per gesture.
     */
    private final CardLayout.SwipeTouchListener topCardListener = new CardLayout.SwipeTouchListener() {
        @Override
        public void onSwipeDown(MotionEvent event) {
            limitReported = false;
        }

        @Override
        public void onSwipeMove(View view, MotionEvent event) {
            reportLimit();
        }

        @Override
        public void onSwipeUp(MotionEvent event) {
        }
    };
    private boolean limitReported;
    private float downX;
    private float downY;

    public SwipeLayoutManager(@NonNull TouchItemDecoration touchItemDecoration, @NonNull SwipeConfig config) {
        this.touchItemDecoration = touchItemDecoration;
        this.config = config;
    }

    public boolean canSwipe() {
        return canSwipe;
    }

    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    public void setOnSwipeLimitListener(OnSwipeLimitListener listener) {
        onSwipeLimitListener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        touchItemDecoration.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        touchItemDecoration.attachToRecyclerView(null);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        int stackSize = config.getStackSize();
        int shown = Math.min(itemCount, stackSize + 1);
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            int level = position == stackSize && itemCount > stackSize ? position - 1 : position;
            applyLevel(view, level);
            if (position == 0) {
                setTopCardTouch(view);
            } else {
                clearTouch(view);
            }
        }
    }

    private void applyLevel(View view, int level) {
        float scale = 1 - level * config.getScaleStep();
        view.setScaleX(scale);
        view.setScaleY(scale);
        float offsetX = 0f;
        float offsetY = 0f;
        switch (config.getDirection()) {
            case 4:
                offsetX = -view.getMeasuredWidth() * level / (float) config.getTranslationOffset();
                break;
            case 8:
                offsetX = view.getMeasuredWidth() * level / (float) config.getTranslationOffset();
                break;
            case 1:
                offsetY = -view.getMeasuredHeight() * level / (float) config.getTranslationOffset();
                break;
            default:
                offsetY = view.getMeasuredHeight() * level / (float) config.getTranslationOffset();
                break;
        }
        view.setTranslationX(offsetX);
        view.setTranslationY(offsetY);
    }

    private void setTopCardTouch(View view) {
        if (view instanceof CardLayout) {
            ((CardLayout) view).setSwipeTouchListener(topCardListener);
            return;
        }
        int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    limitReported = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    if (Math.abs(dx) >= touchSlop && Math.abs(event.getY() - downY) <= Math.abs(dx)) {
                        reportLimit();
                    }
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    private void clearTouch(View view) {
        if (view instanceof CardLayout) {
            ((CardLayout) view).setSwipeTouchListener(null);
        } else {
            view.setOnTouchListener(null);
        }
    }

    private void reportLimit() {
        if (!canSwipe && !limitReported && onSwipeLimitListener != null) {
            limitReported = true;
            onSwipeLimitListener.onSwipeLimit();
        }
    }
}
