/*
 * ItemTouchHelper callback for swipe-only card removal in a BaseQuickAdapter list, with no
 * reordering. Positions before minPosition cannot be swiped. While a card moves it is tilted in
 * proportion to its horizontal offset, and the listener gets progress. A completed swipe removes
 * the matching data entry, offset by minPosition, then reports the item and, when no entries
 * remain, reports empty. A swipe can complete only while swipeEnabled is true and the last drawn
 * frame moved more horizontally than vertically.
 */
package com.braletro.slide.baselib.weight.list_swipe;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braletro.slide.baselib.weight.swip.SwipeListener;

public class ListSwipeSimpleCallback<T> extends ItemTouchHelper.SimpleCallback {
    private final float maxRotation;
    private final float widthFactor;
    /**
     * Recomputed on every onChildDraw and read by the swipe threshold and velocity methods.
     */
    private boolean horizontalDrag;
    private boolean swipeEnabled = false;
    private SwipeListener<T> listener;
    /**
     * Reset to false when getMovementFlags is queried and set to true in clearView; while true,
     * onSwiping is not called.
     */
    private boolean cleared = false;
    /**
     * Count of leading adapter positions outside the data list; data index = adapter position -
     * minPosition.
     */
    private int minPosition;


    public ListSwipeSimpleCallback(int minPosition, float maxRotation, float widthFactor, int dragDirs) {
        // SimpleCallback takes drag directions then swipe directions, so drags are off and the
        // last argument sets the swipe directions.
        super(0, dragDirs);
        this.minPosition = minPosition;
        this.maxRotation = maxRotation;
        this.widthFactor = widthFactor;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Undoes the tilt from onChildDraw so a recycled view starts upright.
        viewHolder.itemView.setRotation(0f);

        if (null != listener) {
            listener.onCardReset(viewHolder);
        }

        this.cleared = true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        int flags = super.getMovementFlags(recyclerView, viewHolder);
        //禁止滑动第 minPosition 个之前的
        cleared = false;
        // Returning 0 disables all movement for this holder; NO_POSITION (-1) also lands here when
        // minPosition is 0 or more.
        if (viewHolder.getBindingAdapterPosition() < minPosition) {
            return 0;
        }
        return flags;
    }


    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // A zero dX counts as LEFT.
        int swipeDirection = dX > 0 ? ItemTouchHelper.RIGHT : ItemTouchHelper.LEFT;
        horizontalDrag = Math.abs(dX) > Math.abs(dY);

        if (listener != null) {

            // Example: width 1000, widthFactor 0.5, dX 250 gives ratio 0.5 and rotation
            // -0.5*maxRotation. dX 700 gives 1.4, which is clamped to 1. A rightward drag rotates
            // by a negative angle.
            float ratio = dX / (viewHolder.itemView.getWidth() * widthFactor);
            if (Math.abs(ratio) > 1f) {
                ratio = Math.signum(ratio);
            }

            viewHolder.itemView.setRotation(-maxRotation * ratio);

            if (!this.cleared) {
                listener.onSwiping(viewHolder, dX, dY, swipeDirection);
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        RecyclerView recyclerView = (RecyclerView) viewHolder.itemView.getParent();
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();

        int layoutPosition = viewHolder.getBindingAdapterPosition();
        if (null != adapter) {
            // Converts the adapter position to a data index; positions before minPosition give a
            // negative index and nothing is removed.
            int i = layoutPosition - minPosition;
            if (0 <= i) {
                T item = (T) adapter.getData().remove(i);

                // Notifies with the adapter position, which still includes the minPosition offset.
                adapter.notifyItemRemoved(layoutPosition);

                if (listener != null) {
                    listener.onCardSwiped(viewHolder, item, direction);
                }

                // Empty means the adapter's count has fallen to minPosition, so no data entries
                // remain.
                if ((adapter.getItemCount() - minPosition) == 0 && listener != null) {
                    listener.onEmpty();
                }
            }

        }
    }


    public boolean getSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setListener(SwipeListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // Integer.MAX_VALUE cannot be reached by a fling, and as a threshold it is more than the
        // full width, so swipes cannot complete. Otherwise the card must travel widthFactor of its
        // width.
        return swipeEnabled && horizontalDrag ? super.getSwipeEscapeVelocity(defaultValue) : Integer.MAX_VALUE;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return swipeEnabled && horizontalDrag ? widthFactor : Integer.MAX_VALUE;
    }

}
