/*
 * Keeps vertical drags inside the edit text while its content can still scroll up or down by
 * asking the parent not to intercept touches. When the content cannot scroll, or on ACTION_UP, the
 * parent may intercept again.
 */
package com.alvivel.android.student.customtask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 解决滑动事件的冲突
 */
public class NestedEditText extends androidx.appcompat.widget.AppCompatEditText {
    public NestedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // canScrollVertically(1) checks downward and -1 upward, so text that fits entirely returns
        // false for both and goes to the else branch.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // 父控件不拦截
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 父控件重新拦截
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // 父控件重新拦截
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(event);
    }
}
