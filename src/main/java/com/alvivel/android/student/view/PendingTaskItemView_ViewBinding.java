/*
 * Binds PendingTaskItemView's five child views from source by id and type, and nulls them in
 * unbind. The item view's own ButterKnife.bind call after inflating is what creates this binding.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PendingTaskItemView_ViewBinding implements Unbinder {
  private PendingTaskItemView target;

  @UiThread
  public PendingTaskItemView_ViewBinding(PendingTaskItemView target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing under source or the view is not of the given class.
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    target.taskVisaIcon = Utils.findRequiredViewAsType(source, R.id.task_visa_icon, "field 'taskVisaIcon'", ImageView.class);
    target.taskUnitName = Utils.findRequiredViewAsType(source, R.id.task_unit_name, "field 'taskUnitName'", TextView.class);
    target.taskType = Utils.findRequiredViewAsType(source, R.id.task_type, "field 'taskType'", TextView.class);
    target.taskState = Utils.findRequiredViewAsType(source, R.id.task_state, "field 'taskState'", ImageView.class);
  }

  @Override
  public void unbind() {
    PendingTaskItemView target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskIcon = null;
    target.taskVisaIcon = null;
    target.taskUnitName = null;
    target.taskType = null;
    target.taskState = null;
  }
}
