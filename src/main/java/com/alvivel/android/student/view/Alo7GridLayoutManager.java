/*
 * Grid layout manager whose span-size lookup makes the first fullSpanCount adapter positions fill
 * a whole row and gives every later position one cell. Each constructor stores fullSpanCount
 * before calling initSpanSizeLookup, and the lookup reads the field each time it is asked.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager,compatible with HeaderFooter SpanSizeLookup。
 */
public class Alo7GridLayoutManager extends GridLayoutManager {
    protected int fullSpanCount = 0;

    public Alo7GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, 0);
    }

    public Alo7GridLayoutManager(Context context, int spanCount, int fullSpanCount) {
        super(context, spanCount);
        this.fullSpanCount = fullSpanCount;
        initSpanSizeLookup();
    }

    public Alo7GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this(context, spanCount, orientation, reverseLayout, 0);
    }

    public Alo7GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout, int fullSpanCount) {
        super(context, spanCount, orientation, reverseLayout);
        this.fullSpanCount = fullSpanCount;
        initSpanSizeLookup();
    }

    protected void initSpanSizeLookup() {
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with spanCount 3 and fullSpanCount 2, positions 0 and 1 span 3 columns
                // and position 2 onward span 1 each. With 0, the default of the shorter
                // constructors, every item takes one cell.
                if (position < fullSpanCount) {
                    return Alo7GridLayoutManager.this.getSpanCount();
                }
                return 1;
            }
        });
    }
}
