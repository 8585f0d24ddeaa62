/*
 * Butter Knife view binding for the plan complete view. Through super it first gets the share-icon
 * click handlers, then binds the task count, plan count, finished text, plan name and close icon
 * into the target's fields. It adds no click handler of its own, so the close icon's clicks are
 * handled elsewhere.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PlanCompleteView_ViewBinding extends BaseStudyPlanCompleteView_ViewBinding {
  @UiThread
  public PlanCompleteView_ViewBinding(PlanCompleteView target, View source) {
    // Must run first so the share icons are wired before the subclass-specific fields are
    // assigned.
    super(target, source);

    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    target.mTvPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_count, "field 'mTvPlanCount'", TextView.class);
    target.mTvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'mTvFinished'", TextView.class);
    target.mTvPlanName = Utils.findRequiredViewAsType(source, R.id.tv_plan_name, "field 'mTvPlanName'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
  }
}
