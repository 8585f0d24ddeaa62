/*
 * Looks up the required RecyclerView in the source view and assigns it to
 * StudyPlanTaskListActivity.
 */
package com.alvivel.android.student.studyplan.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class StudyPlanTaskListActivity_ViewBinding implements Unbinder {
  @UiThread
  public StudyPlanTaskListActivity_ViewBinding(StudyPlanTaskListActivity target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", Alo7RecyclerView.class);
  }

  /**
   * Nothing is released on unbind; the field keeps its view.
   */
  public void unbind() {
  }
}
