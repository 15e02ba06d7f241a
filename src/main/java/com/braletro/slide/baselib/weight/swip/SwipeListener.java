/*
 * Callbacks for a card swipe: progress while dragging, a finished swipe with its item, a card
 * snapping back, and the list running empty. Directions are 1 up, 2 down, 4 left and 8 right.
 */
package com.braletro.slide.baselib.weight.swip;

import androidx.recyclerview.widget.RecyclerView;

public interface SwipeListener<T> {
    void onEmpty();
    void onSwiping(RecyclerView.ViewHolder holder,float dX, float dY, int direction);
    void onCardSwiped(RecyclerView.ViewHolder holder,T item,int direction);
    void onCardReset(RecyclerView.ViewHolder holder);
}
