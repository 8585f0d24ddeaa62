/*
 * Adds spacing before each item of a linear list along the given orientation, leaving header rows
 * without it and optionally spacing the two outer ends.
 */
package com.alvivel.android.library.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int space, orientation;
    private boolean includeEdge = true;
    private int headerCount = 0; //设置HeaderView的数量

    public LinearSpacingItemDecoration(int space) {
        this(space, true);
    }

    public LinearSpacingItemDecoration(int space, boolean includeEdge) {
        this(space, includeEdge, 0);
    }

    public LinearSpacingItemDecoration(int space, boolean includeEdge, int headerCount) {
        this(space, includeEdge, headerCount, LinearLayoutManager.VERTICAL);
    }

    /**
     * Any orientation other than LinearLayoutManager.VERTICAL is laid out as horizontal, using
     * left and right instead of top and bottom.
     */
    public LinearSpacingItemDecoration(int space, boolean includeEdge, int headerCount, int orientation) {
        this.space = space;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // itemCount includes the header rows, so the last-item test matches the final adapter
        // position.
        int itemCount = parent.getAdapter().getItemCount();

        if (position < headerCount) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        } else if (position == itemCount - 1) {

            // The last item also closes the far end; when it is also the first content item and
            // edges are off, it gets no leading space either.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = (position == headerCount && !includeEdge) ? 0 : space;
                outRect.bottom = includeEdge ? space : 0;
            } else {
                outRect.left = (position == headerCount && !includeEdge) ? 0 : space;
                outRect.right = includeEdge ? space : 0;
            }
        } else if (position == headerCount) {
            // Example: headerCount 1, four rows, space 8, includeEdge false, vertical: tops are 0,
            // 0, 8 and 8, with no bottom space on the last row.
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = includeEdge ? space : 0;
            } else {
                outRect.left = includeEdge ? space : 0;
            }

        } else {

            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = space;
            } else {
                outRect.left = space;
            }
        }

    }

}
