/*
 * Gives a horizontal RecyclerView a centered carousel effect. onScrolled resizes each visible
 * item's image between minSize and maxSize according to how close the item's center is to the
 * list's center. Once scrolling stops, handleScrollState smooth-scrolls the nearest item to the
 * center. snapPending and started decide when a snap runs, so a drag always ends in a snap and the
 * first idle state snaps once.
 */
package com.evrelin.android.ui.other_info.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OtherInfoOnScrollListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    /**
     * Pixel sizes applied to the image's width and height; maxSize also sets the snap target.
     */
    private float maxSize;
    private float minSize;
    private int imageViewId;
    /**
     * True when the next idle state should snap; drags and snapToCenter set it, and a snap clears
     * it.
     */
    private boolean snapPending;
    /**
     * Lets the very first idle state snap even without a prior drag, and only once.
     */
    private boolean started;

    public OtherInfoOnScrollListener(LinearLayoutManager layoutManager, float maxSize, float minSize, int imageViewId) {
        this.layoutManager = layoutManager;
        this.maxSize = maxSize;
        this.minSize = minSize;
        this.imageViewId = imageViewId;
    }

    public void snapToCenter(RecyclerView recyclerView) {
        snapPending = true;
        handleScrollState(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
    }

    public void handleScrollState(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !snapPending && !started) {
            snapPending = true;
            started = true;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && snapPending) {
            int startPosition = layoutManager.findFirstVisibleItemPosition();
            int endPosition = layoutManager.findLastVisibleItemPosition();

            int centerParentX = recyclerView.getMeasuredWidth() / 2;
            // The left edge a maxSize-wide item needs in order to sit centered. Example: width
            // 1000 and maxSize 200 give 400, so a center view at left 460 is scrolled by 460 - 400
            // = 60.
            int centerParentX2 = (int) (recyclerView.getMeasuredWidth() / 2 - maxSize / 2F);

            int centerItemX = Integer.MAX_VALUE;
            int centerItemPosition = 0;

            // Find the visible item whose center is closest to the parent's center
            for (int index = startPosition; index <= endPosition; index++) {
                View view = layoutManager.findViewByPosition(index);
                if (view != null) {

                    int centerItemX2 = view.getLeft() + view.getMeasuredWidth() / 2;
                    int abs = Math.abs(centerItemX2 - centerParentX);

                    if (abs < centerItemX) {
                        centerItemX = abs;
                        centerItemPosition = index;
                    }
                }
            }

            View centerView = layoutManager.findViewByPosition(centerItemPosition);

            if (centerView != null) {
                // Equals centerView.getLeft() - centerParentX2; a positive value moves the content
                // left.
                recyclerView.smoothScrollBy(-(centerParentX2 - centerView.getLeft()), 0);
            }

            snapPending = false;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Only a drag marks a snap as pending; the settling scroll from smoothScrollBy does
            // not, so the end of a snap does not trigger another.
            snapPending = true;
        }
    }


    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        handleScrollState(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollState = recyclerView.getScrollState();

        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int endPosition = layoutManager.findLastVisibleItemPosition();

        int centerParentX = recyclerView.getMeasuredWidth() / 2;
        // Scale each image between minSize and maxSize by its distance from the center
        for (int index = startPosition; index <= endPosition; index++) {
            View view = layoutManager.findViewByPosition(index);
            if (view != null) {
                ImageView imageView = view.findViewById(imageViewId);
                int centerItemX = view.getLeft() + view.getMeasuredWidth() / 2;
                // This is 1 at the center and falls linearly with distance. Example: width 1000
                // and an item center at 750 give 1 - 250/500 = 0.5, so with sizes 200 and 100 the
                // image becomes 150 square.
                float visiblePercent = Math.max(0f, 1.0f - Math.abs(centerItemX - centerParentX) * 1.0f / centerParentX);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = (int) ((maxSize - minSize) * visiblePercent + minSize);
                layoutParams.height = (int) ((maxSize - minSize) * visiblePercent + minSize);
                imageView.setLayoutParams(layoutParams);
            }
        }

        // An onScrolled call that arrives while idle, as when content moves without a drag, also
        // requests a snap.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            snapToCenter(recyclerView);
        }

    }
}
