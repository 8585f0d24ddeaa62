package com.alvivel.android.library.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap between the items of a list along its orientation, and before the first and after
 * the last item too when includeEdge is set. The gap is 8dp until setSpacing changes it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean includeEdge;
    private int spacing;

    public SpaceItemDecoration(Context context, int orientation, boolean includeEdge) {
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        int before = position == 0 ? (includeEdge ? spacing : 0) : spacing;
        int after = last && includeEdge ? spacing : 0;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = before;
            outRect.bottom = after;
        } else {
            outRect.left = before;
            outRect.right = after;
        }
    }
}
