/*
 * A NestedScrollView that declines to take over a gesture whose latest move step is more
 * horizontal than vertical, so horizontally scrolling children keep it. lastX and lastY carry the
 * previous touch point between calls, and ACTION_DOWN resets them.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class Alo7NestedScrollView extends NestedScrollView {

    private float lastX;
    private float lastY;

    public Alo7NestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Alo7NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous move, not the down point: a step from
                // (10,10) to (25,14) gives 15 against 4, so false is returned and the event stays
                // with the children.
                float offsetX = Math.abs(ev.getX() - lastX);
                float offsetY = Math.abs(ev.getY() - lastY);
                lastX = ev.getX();
                lastY = ev.getY();
                // Leave mostly horizontal moves to the children
                if (offsetX > offsetY) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
