/*
 * Sets per-item offsets for a grid so columns come out equally wide with even gaps, skipping a
 * given number of leading header rows, which get no offset.
 */
package com.alvivel.android.library.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;
    private boolean includeEdge;
    private int headerCount = 0;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A negative value means a header row or a view with no adapter position; both fall to the
        // zero branch.
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position
        if (position >= 0) {
            //item column
            int column = position % spanCount;

            if (includeEdge) {
                // Example with spanCount 3 and spacing 12: columns get left/right 12/4, 8/8 and
                // 4/12, so each gives up 16 and the outer edges get the full spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Same example without edges: 0/8, 4/4 and 8/0, so only the inner gaps get space,
                // each 12 wide.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }


    }

}
