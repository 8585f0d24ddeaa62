/*
 * Looks up the required plan-completion view in the source view and assigns it to
 * PlanCompleteActivity.
 */
package com.alvivel.android.student.studyplan.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;

public class PlanCompleteActivity_ViewBinding implements Unbinder {
  @UiThread
  public PlanCompleteActivity_ViewBinding(PlanCompleteActivity target, View source) {
    target.mPlanCompleteView = Utils.findRequiredViewAsType(source, R.id.plan_complete_view, "field 'mPlanCompleteView'", PlanCompleteView.class);
  }

  /**
   * Nothing is released on unbind; the field keeps its view.
   */
  public void unbind() {
  }
}
