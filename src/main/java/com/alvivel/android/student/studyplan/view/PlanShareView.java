/*
 * Share card for a completed study plan with title, subtitle, description and footer text on a
 * plan background. Its setters return the card so PlanCompleteView can chain them when it builds a
 * card for capture.
 */
package com.alvivel.android.student.studyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.R;

public class PlanShareView extends BaseStudyPlanShareView {

    private TextView subtitleView;
    private TextView descriptionView;
    private TextView footerView;
    private TextView titleView;

    public PlanShareView(Context context) {
        this(context, null);
    }

    public PlanShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The background is set after the base constructor has already inflated the layout and
        // bound the views.
        setBackgroundResource(R.drawable.share_card_plan);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // This runs inside the base constructor, before this class's constructor body.
        subtitleView = view.findViewById(R.id.tv_plan_subtitle);
        titleView = view.findViewById(R.id.tv_plan_title);
        descriptionView = view.findViewById(R.id.tv_plan_description);
        footerView = view.findViewById(R.id.tv_share_footer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_plan_share;
    }

    public PlanShareView setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public PlanShareView setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        return this;
    }

    public PlanShareView setDescription(String description) {
        descriptionView.setText(description);
        return this;
    }

    public PlanShareView setFooter(String footer) {
        // Expects the raw footer and wraps it in the task_complete_tip string, matching the text
        // PlanCompleteView shows.
        footerView.setText(footerView.getContext().getString(R.string.task_complete_tip, footer));
        return this;
    }
}
