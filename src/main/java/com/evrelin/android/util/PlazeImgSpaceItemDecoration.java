/*
 * Spaces the image grid of a plaza post: spacing between neighbouring columns and between rows,
 * nothing on the outer edges, so the grid keeps the width of the post. Each column gets an equal
 * share of the gaps; with spanCount 3 and spacing 12, the columns get (0, 8), (4, 4) and (8, 0) as
 * their start and end offsets, and every row but the first gets 12 on top. Start and end are
 * mirrored in right-to-left layouts.
 */
package com.evrelin.android.util;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PlazeImgSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public PlazeImgSpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        int start = column * spacing / spanCount;
        int end = spacing - (column + 1) * spacing / spanCount;
        if (ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            outRect.left = end;
            outRect.right = start;
        } else {
            outRect.left = start;
            outRect.right = end;
        }
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
