/*
 * Adds a gap before each list item along the chosen orientation, and a gap after the last item
 * when edges are included. Items before leadingCount get no leading gap. The first counted item
 * gets one only with includeEdge, and every later item gets the full spacing. The one-argument
 * form, which the dialog's list uses, means edges included, no leading items and vertical
 * orientation.
 */
package com.alvivel.android.alo7dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean includeEdge;
    /**
     * Number of items at the start that receive no leading gap.
     */
    private int leadingCount;
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
     */
    private int orientation;

    public SpacingItemDecoration(int spacing) {
        this(spacing, true);
    }

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, 0);
    }

    public SpacingItemDecoration(int spacing, boolean includeEdge, int leadingCount) {
        this(spacing, includeEdge, leadingCount, LinearLayoutManager.VERTICAL);
    }

    public SpacingItemDecoration(int spacing, boolean includeEdge, int leadingCount, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.leadingCount = leadingCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The count comes from the adapter, not from the children currently laid out.
        int itemCount = parent.getAdapter().getItemCount();
        if (position < leadingCount) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        } else {
            // Checked before the leadingCount case, so a single counted item is treated as the
            // last one, with its leading gap still following includeEdge. For example, with
            // spacing 8, leadingCount 0 and one item, the result is top=8 and bottom=8, or both
            // 0 when includeEdge is false.
            if (position == itemCount - 1) {
                // For example, with spacing 8, three items, vertical and includeEdge true, the
                // tops are 8, 8 and 8 and the last item also gets bottom 8. With includeEdge
                // false, the first top is 0 and the last bottom is 0.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    outRect.top = (position == leadingCount && !includeEdge) ? 0 : spacing;
                    outRect.bottom = includeEdge ? spacing : 0;
                } else {
                    outRect.left = (position == leadingCount && !includeEdge) ? 0 : spacing;
                    outRect.right = includeEdge ? spacing : 0;
                }
            } else if (position == leadingCount) {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // The first counted item, when it is not also the last, gets a leading gap
                    // only with includeEdge.
                    outRect.top = includeEdge ? spacing : 0;
                } else {
                    outRect.left = includeEdge ? spacing : 0;
                }
            } else {
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // Every middle item gets only a leading gap, so each gap between two items is
                    // exactly one spacing wide.
                    outRect.top = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
        }
    }
}
