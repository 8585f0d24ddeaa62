/*
 * Butter Knife view binding for the task share view. Through super it gets the common share
 * fields, then binds the complete count from the small-content id.
 */
package com.alvivel.android.student.studyplan.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TaskShareView_ViewBinding extends BaseStudyPlanShareView_ViewBinding {
  @UiThread
  public TaskShareView_ViewBinding(TaskShareView target, View source) {
    super(target, source);

    target.mTvCompleteCount = Utils.findRequiredViewAsType(source, R.id.tv_small_content, "field 'mTvCompleteCount'", TextView.class);
  }
}
