/*
 * getItemOffsets reserves a strip of thickness pixels around each item. onDraw asks getItemOffsets
 * again for every attached child and paints exactly the strips it reports, so the space reserved
 * and the lines drawn always agree. With includeEdge off, each item except the last gets a line
 * after it. With includeEdge on, every item gets a line after it, and the first also gets one
 * before it.
 */
package com.alvivel.android.library.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a thin line between the items of a list along its orientation, and before the first and
 * after the last item too when includeEdge is set.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final boolean includeEdge;
    private final int thickness;
    private final Paint paint = new Paint();

    public ListDividerDecoration(Context context, int orientation, boolean includeEdge) {
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        // Half the screen density, rounded, but never below one pixel. Density 3 gives 1.5, which
        // rounds to 2. Density 0.75 gives 0.375, which rounds to 0 and is raised to 1.
        this.thickness = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child without an adapter position gets no offsets. In onDraw its fresh Rect stays
        // empty, so nothing is drawn for it.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // With no adapter set, no item counts as last.
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        int before = position == 0 && includeEdge ? thickness : 0;
        // With includeEdge off and items 0, 1, 2, the offsets after the items are thickness,
        // thickness and 0. A single item gets no line at all.
        int after = last && !includeEdge ? 0 : thickness;
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A new zeroed Rect per child, so an early return in getItemOffsets leaves nothing to
            // draw.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (offsets.top > 0) {
                    // Fills the strip directly above the child's top edge, which was reserved as
                    // the before offset.
                    c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                }
                if (offsets.bottom > 0) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
                }
            } else {
                if (offsets.left > 0) {
                    c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                }
                if (offsets.right > 0) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
                }
            }
        }
    }
}
