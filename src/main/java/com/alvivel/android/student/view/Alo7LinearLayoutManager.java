/*
 * Linear layout manager whose scrolling can be switched off at run time. setScrollEnabled sets
 * both flags, and each canScroll override combines its flag with the base orientation check, so
 * disabling blocks scrolling on both axes while enabling only restores the axis the orientation
 * allows.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

// LinearLayoutManager，增加了可否滚动动态控制规则。
public class Alo7LinearLayoutManager extends LinearLayoutManager {
    protected boolean horizontalScrollEnabled = true;
    protected boolean verticalScrollEnabled = true;

    public Alo7LinearLayoutManager(Context context) {
        this(context, LinearLayoutManager.VERTICAL, false);
    }

    public Alo7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        horizontalScrollEnabled = enabled;
        verticalScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both must hold: a vertical manager still reports false here even while
        // horizontalScrollEnabled is true.
        return super.canScrollHorizontally() && horizontalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return super.canScrollVertically() && verticalScrollEnabled;
    }
}
