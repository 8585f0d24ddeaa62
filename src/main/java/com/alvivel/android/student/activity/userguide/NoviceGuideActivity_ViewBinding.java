/*
 * Binds the step indicator from R.id.step_indicator into the activity's field and clears that
 * field on unbind.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.StepIndicatorView;

public class NoviceGuideActivity_ViewBinding implements Unbinder {
  private NoviceGuideActivity target;

  public NoviceGuideActivity_ViewBinding(NoviceGuideActivity target, View source) {
    this.target = target;

    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.step_indicator, "field 'indicatorView'", StepIndicatorView.class);
  }

  @Override
  public void unbind() {
    NoviceGuideActivity target = this.target;
    // The binding is single-use; a second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorView = null;
  }
}
