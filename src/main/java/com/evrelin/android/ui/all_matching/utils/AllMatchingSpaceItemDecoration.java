/*
 * Spreads horizontalSpacing across the columns of a grid so that each gap between columns is the
 * full spacing and the outer edges get none. It mirrors the offsets for right-to-left locales and
 * adds verticalSpacing under every item. With spanCount 2 and spacing 12, column 0 gets left 0 and
 * right 6, and column 1 gets left 6 and right 0.
 */
package com.evrelin.android.ui.all_matching.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

public class AllMatchingSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must match the grid's column count; the column is computed from the adapter position alone.
     */
    private int spanCount;

    private int horizontalSpacing;

    private int verticalSpacing;

    /**
     * Read once, from the default locale, when the decoration is built; a later locale change or
     * the RecyclerView's own layout direction has no effect.
     */
    boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL;


    public AllMatchingSpaceItemDecoration(int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        // Assumes every item fills exactly one span; position 5 with spanCount 2 falls in column
        // 1.
        int column = itemPosition % spanCount;
        // Mirror the horizontal offsets for right-to-left layouts
        if (isRtl) {
            outRect.left = horizontalSpacing - (column + 1) *  horizontalSpacing / spanCount;
            outRect.right = column *  horizontalSpacing / spanCount;
        } else {
            outRect.left = column * horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
        }
        // The bottom offset is added to every row, the last one included, and no item gets a top
        // offset.
        outRect.bottom = verticalSpacing;
    }
}
