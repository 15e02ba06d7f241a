/*
 * Receives the drag-to-reorder steps of a list from ItemDragTouchHelperCallback: an item picked up,
 * moved over another item, and released.
 */
package com.evrelin.android.util.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {

    /**
     * The dragged item is over target; the listener swaps them in its data.
     */
    void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target);

    void onItemSelected(RecyclerView.ViewHolder viewHolder);

    void onItemClear(RecyclerView.ViewHolder viewHolder);
}
