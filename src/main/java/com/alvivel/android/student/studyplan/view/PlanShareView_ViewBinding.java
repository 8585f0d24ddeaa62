/*
 * Butter Knife view binding for the plan share view. Through super it first gets the common share
 * fields, then binds the plan count, task count, finished text and big title. It sets no
 * listeners.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PlanShareView_ViewBinding extends BaseStudyPlanShareView_ViewBinding {
  @UiThread
  public PlanShareView_ViewBinding(PlanShareView target, View source) {
    super(target, source);

    target.mTvPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_plan_count, "field 'mTvPlanCount'", TextView.class);
    target.mTvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'mTvTaskCount'", TextView.class);
    // The finished field is read from the shared small-content id. The task share binding maps its
    // complete-count field to the same id.
    target.mTvFinished = Utils.findRequiredViewAsType(source, R.id.tv_small_content, "field 'mTvFinished'", TextView.class);
    target.mTvBigTitle = Utils.findRequiredViewAsType(source, R.id.tv_big_title, "field 'mTvBigTitle'", TextView.class);
  }
}
