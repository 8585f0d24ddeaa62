/*
 * Share card for a completed task that shows only a message on a task background; TaskCompleteView
 * builds it and sets the message before capture.
 */
package com.alvivel.android.student.studyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.R;

public class TaskShareView extends BaseStudyPlanShareView {

    private TextView messageView;

    public TaskShareView(Context context) {
        this(context, null);
    }

    public TaskShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.share_card_task);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // In this layout the message text lives in the view with the tv_plan_description id.
        messageView = view.findViewById(R.id.tv_plan_description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_task_share;
    }

    public TaskShareView setMessage(String message) {
        messageView.setText(message);
        return this;
    }
}
