/*
 * ItemTouchHelper callback that reorders a list by long-press drag in any direction and never by
 * swiping. Pick-up, each move and release go to the ItemDragListener. Header, footer, empty and
 * load-more rows of a BRVAH adapter are neither dragged nor dropped onto, so an "add" footer stays
 * last.
 */
package com.evrelin.android.util.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class ItemDragTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Every callback calls the listener without a null check, so it must not be null.
     */
    private final ItemDragListener listener;

    public ItemDragTouchHelperCallback(ItemDragListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isFixedRow(viewHolder)) {
            // Zero flags stop ItemTouchHelper from starting a drag on header, footer, empty or
            // load-more rows.
            return makeMovementFlags(0, 0);
        }
        // All four directions are allowed so that grid cells can move sideways as well as between
        // rows.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        if (isFixedRow(target)) {
            // Returning false refuses this target: the listener is not called and the dragged item
            // keeps its place.
            return false;
        }
        listener.onItemMove(source, target);
        // True tells ItemTouchHelper the move happened, so the listener's swap must already be in
        // the adapter's data.
        return true;
    }

    /**
     * Never reached, since there are no swipe flags and isItemViewSwipeEnabled returns false.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // This callback also runs on release, with a null holder and the idle state; only the
        // start of a drag is passed on, while release reaches the listener through clearView.
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            listener.onItemSelected(viewHolder);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The super call resets the dragged view's drawing state before the listener is told the
        // drag ended.
        super.clearView(recyclerView, viewHolder);
        listener.onItemClear(viewHolder);
    }

    private static boolean isFixedRow(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        return type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.EMPTY_VIEW || type == BaseQuickAdapter.LOAD_MORE_VIEW;
    }
}
