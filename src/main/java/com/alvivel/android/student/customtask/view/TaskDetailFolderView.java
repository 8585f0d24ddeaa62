/*
 * A text toggle that flips between collapsed and expanded on each tap, swapping its text and
 * right-hand arrow drawable and reporting the new state to a StatusChangeListener.
 * setDefaultExpand sets the state without notifying anyone. Outside click listeners are refused,
 * so the view's own handler stays in place.
 */
package com.alvivel.android.student.customtask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

public class TaskDetailFolderView extends androidx.appcompat.widget.AppCompatTextView implements View.OnClickListener{
    /**
     * Starts false, matching the collapsed text and icon set in initView.
     */
    protected boolean expanded = false;
    protected StatusChangeListener statusListener;

    public TaskDetailFolderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailFolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected void initView(){
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(2131165909));
        setGravity(Gravity.CENTER);
        setText(2131886580);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131231294, 0);
        // super is used because the override below ignores and logs any listener; going through
        // the override would leave the view with no click handler.
        super.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Text and icon are updated before the listener runs, so the listener sees the view
        // already in its new state.
        expanded = !expanded;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? 2131231291 : 2131231294, 0);
        setText(expanded ? 2131886577 : 2131886580);
        if(statusListener != null){
            statusListener.onStatusChanged(this, expanded);
        }
    }

    /**
     * Sets the state and updates text and arrow to match, without notifying the listener.
     */
    public void setDefaultExpand(boolean expand){
        expanded = expand;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? 2131231291 : 2131231294, 0);
        setText(expanded ? 2131886577 : 2131886580);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // 设置无效
        Log.w(getClass().getSimpleName(), "Do not setOnClickListener on this class, use setOnStatusChangeListener instead");
    }

    public void setOnStatusChangeListener(StatusChangeListener listener){
        statusListener = listener;
    }

    public interface StatusChangeListener{
        void onStatusChanged(TaskDetailFolderView view, boolean expanded);
    }
}
