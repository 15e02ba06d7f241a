/*
 * Sets per-item offsets for a RecyclerView. The first headerCount positions get none. Grid items
 * share the gap between columns so that every column loses the same width. List items get a
 * trailing gap, a leading offset on the first item and an end offset on the last. Sizes are
 * converted once in the constructor and layout direction is read once from the default locale, so
 * both stay fixed for the life of the decoration.
 */
package com.braletro.slide.baselib.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.utils.AppInfo;

import java.util.Locale;

public class SuperItemDecoration extends RecyclerView.ItemDecoration {

    //Space in-between.
    private final int spacing;
    //Space at bottom of each item.
    private final int bottomSpacing;

    //Space at start of first item.
    private final int startOffset;
    //Space at end of last item.
    private final int endOffset;
    //Number of headers.
    private final int headerCount;

    private final boolean isRtl;

    /**
     * The shorter constructors pass 0 for the missing offsets and header count.
     */
    public SuperItemDecoration(int spacing, int bottomSpacing) {
        this(spacing, bottomSpacing, 0, 0);
    }

    public SuperItemDecoration(int spacing, int bottomSpacing, int startOffset, int headerCount) {
        this(spacing, bottomSpacing, startOffset, 0, headerCount);
    }

    /**
     * Each size argument goes through dpToPx with the application context and is truncated by the
     * int cast; headerCount is kept as given.
     */
    public SuperItemDecoration(int spacing, int bottomSpacing, int startOffset, int endOffset, int headerCount) {
        this.spacing = (int) AppInfo.AppVersion.Units.dpToPx(BaseApp.getContext(), spacing);
        this.bottomSpacing = (int) AppInfo.AppVersion.Units.dpToPx(BaseApp.getContext(), bottomSpacing);
        this.startOffset = (int) AppInfo.AppVersion.Units.dpToPx(BaseApp.getContext(), startOffset);
        this.endOffset = (int) AppInfo.AppVersion.Units.dpToPx(BaseApp.getContext(), endOffset);
        this.headerCount = headerCount;
        this.isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        outRect.top = 0;
        // A view being removed can report NO_POSITION (-1), which is below any headerCount of 0 or
        // more, so it gets no offsets.
        final int position = parent.getChildAdapterPosition(view);
        if (position < headerCount) {
            //Header position. Reset all offsets.
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        } else {
            //Adjust position to exclude headers.
            final int adjustedPosition = position - headerCount;
            //Subtract header count from adapter count to exclude headers.
            final int adjustedAdapterCount = adapter.getItemCount() - headerCount;

            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would take the list branch.
            if (layoutManager instanceof GridLayoutManager) {
                final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                //For each item, set bottom separation.
                outRect.bottom = bottomSpacing;
                //This item's index in row. 0 to (spanCount - 1).
                final int itemPositionInRow = adjustedPosition % spanCount;
                // Example with spanCount 3 and spacing 12: totalSpacing 24 and equalSpacing 8, so
                // left to right the columns get left/right 0/8, 4/4 and 8/0. Each pair of
                // neighbours adds to 12 and each column gives up 8. A startOffset is added on one
                // edge of its item and subtracted from the other.
                final int totalSpacing = (spanCount - 1) * spacing;
                final int equalSpacing = totalSpacing / spanCount;
                final int leftSpacing;
                final int rightSpacing;
                if (isRtl) {
                    //In RTL the start offset goes to the last item of the row.
                    rightSpacing = (itemPositionInRow == spanCount - 1 ? startOffset : 0) + itemPositionInRow * (spacing - equalSpacing);
                    // Mirrors the left-to-right case: with the numbers above, index 0 gets right 0
                    // and left 8.
                    leftSpacing = equalSpacing - rightSpacing;
                } else {
                    leftSpacing = itemPositionInRow * (spacing - equalSpacing) + (itemPositionInRow == 0 ? startOffset : 0);
                    rightSpacing = equalSpacing - leftSpacing;
                }
                outRect.left = leftSpacing;
                outRect.right = rightSpacing;

            } else if (layoutManager instanceof LinearLayoutManager) {
                // adjustedAdapterCount is used only here; grid rows never look at it.
                final int lastIndex = adjustedAdapterCount - 1;
                // With a single item, position 0 is also the last index, so it gets only
                // endOffset, with no startOffset or bottomSpacing.
                if (adjustedPosition < lastIndex) {
                    outRect.bottom = bottomSpacing;
                    final int firstItemExtraSpace = adjustedPosition == 0 ? startOffset : 0;
                    if (isRtl) {
                        outRect.left = this.spacing;
                        outRect.right = firstItemExtraSpace;
                    } else {
                        outRect.right = this.spacing;
                        outRect.left = firstItemExtraSpace;
                    }
                } else {
                    //This is last item.
                    outRect.left = 0;
                    // bottom stays as the super call left it, and the end offset goes on the right
                    // in both directions.
                    outRect.right = endOffset;
                }
            }
        }
    }

}
