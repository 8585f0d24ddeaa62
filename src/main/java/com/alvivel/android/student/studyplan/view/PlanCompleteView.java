/*
 * Shows the study-plan completion card with title, subtitle, description and footer, and builds a
 * matching PlanShareView for sharing. Each setter updates its on-screen text and also keeps the
 * raw value. createShareView copies these values into a new share card, so it must be called after
 * the setters have run. The close button appears only once a close listener is set.
 */
package com.alvivel.android.student.studyplan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;

public class PlanCompleteView extends BaseStudyPlanCompleteView {

    private ImageView closeButton;
    private TextView descriptionView;
    private TextView subtitleView;
    private TextView footerView;
    private View divider;
    private TextView titleView;
    /**
     * Raw values kept only so createShareView can pass them to the share card.
     */
    private String description;
    private String subtitle;
    private String title;

    public PlanCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseStudyPlanShareView createShareView() {
        // Built with the activity as context, so activity must be set by the time a share starts.
        PlanShareView shareView = new PlanShareView(activity);
        shareView.setDescription(description)
                .setSubtitle(subtitle)
                .setTitle(title)
                .setFooter(footer);
        return shareView;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        titleView = view.findViewById(R.id.tv_plan_title);
        subtitleView = view.findViewById(R.id.tv_plan_subtitle);
        descriptionView = view.findViewById(R.id.tv_complete_description);
        footerView = view.findViewById(R.id.tv_plan_footer);
        closeButton = view.findViewById(R.id.iv_close);
        divider = view.findViewById(R.id.v_divider);
        // INVISIBLE keeps the divider's space in non-Chinese locales, unlike TaskCompleteView,
        // which uses GONE.
        if (!CommonUtil.isChineseLocale()) {
            divider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_plan_complete;
    }

    public PlanCompleteView setDescription(String description) {
        this.description = description;
        descriptionView.setText(description);
        return this;
    }

    public PlanCompleteView setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        subtitleView.setText(subtitle);
        return this;
    }

    public PlanCompleteView setTitle(String title) {
        this.title = title;
        titleView.setText(title);
        return this;
    }

    private String footer;
    private String footerText;

    public PlanCompleteView setFooter(String footer) {
        this.footer = footer;
        // The raw footer is stored and also formatted into the task_complete_tip string. The share
        // card receives the raw value and formats it again itself.
        footerText = getContext().getString(R.string.task_complete_tip, footer);
        footerView.setText(getContext().getString(R.string.task_complete_tip, footer));
        return this;
    }

    public void setOnCloseListener(OnClickListener listener) {
        // The close button is made visible only when a listener is supplied.
        closeButton.setVisibility(VISIBLE);
        closeButton.setOnClickListener(listener);
    }
}
