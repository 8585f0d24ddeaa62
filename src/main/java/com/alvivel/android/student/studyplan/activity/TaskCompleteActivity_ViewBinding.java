/*
 * Looks up the required task-completion view in the source view and assigns it to
 * TaskCompleteActivity.
 */
package com.alvivel.android.student.studyplan.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.TaskCompleteView;

public class TaskCompleteActivity_ViewBinding implements Unbinder {
  @UiThread
  public TaskCompleteActivity_ViewBinding(TaskCompleteActivity target, View source) {
    target.mTaskCompleteView = Utils.findRequiredViewAsType(source, R.id.task_complete_view, "field 'mTaskCompleteView'", TaskCompleteView.class);
  }

  /**
   * Nothing is released on unbind; the field keeps its view.
   */
  public void unbind() {
  }
}
