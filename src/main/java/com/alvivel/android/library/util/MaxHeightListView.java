/*
 * Caps a ListView's measured height at a pixel limit by rewriting the height spec before normal
 * ListView measurement runs; a limit of zero or less leaves measurement unchanged, and a new limit
 * takes effect on the next measure pass.
 */
package com.alvivel.android.library.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    private int maxHeight;

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Example: a limit of 300 with an EXACTLY 500 spec gives AT_MOST 300, and with an
            // UNSPECIFIED spec also gives AT_MOST 300.
            int height = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
                    ? maxHeight : View.MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(maxHeight, height), View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
