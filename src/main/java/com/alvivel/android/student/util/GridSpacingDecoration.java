/*
 * Spaces the items of a grid-style RecyclerView using adapter position and span count. First-row
 * items get topSpacing above, items from the start of the last row on get bottomSpacing below, and
 * all others get verticalSpacing. Columns are separated by spacing, with none at the outer edges.
 * Each item is taken to fill one column.
 */
package com.alvivel.android.student.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int verticalSpacing;
    private int topSpacing;
    private int bottomSpacing;

    public GridSpacingDecoration(int spacing, int verticalSpacing, int topSpacing, int bottomSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This is -1 for a view that is being removed; such a view then gets topSpacing.
        int position = parent.getChildAdapterPosition(view);
        // The cast throws ClassCastException if the layout manager is not a GridLayoutManager.
        int columnCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        // With 3 columns, positions 0 to 2 get topSpacing and later positions get verticalSpacing.
        outRect.top = position < columnCount ? topSpacing : verticalSpacing;
        // With 10 items and 3 columns, the last row starts at position 9, so only position 9 gets
        // bottomSpacing, even when the last row is partly filled.
        outRect.bottom = position >= ((itemCount - 1) / columnCount) * columnCount ? bottomSpacing : verticalSpacing;
        // With 3 columns, position 3 gets left 0 and right spacing, 4 gets spacing on both sides,
        // and 5 gets left spacing and right 0. That makes each gap between columns 2 × spacing
        // wide.
        outRect.left = position % columnCount == 0 ? 0 : spacing;
        outRect.right = (position + 1) % columnCount == 0 ? 0 : spacing;
    }
}
