/*
 * Finds the last-learn text, unit name and progress bar in the unit item layout by id and stores
 * each one in the target's package-private field, throwing when an id is absent or has another
 * type.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class UnitItemView_ViewBinding implements Unbinder {
  @UiThread
  public UnitItemView_ViewBinding(UnitItemView target, View source) {
    target.lastLearn = Utils.findRequiredViewAsType(source, R.id.txt_last_learn, "field 'lastLearn'", TextView.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
    target.learningProgress = Utils.findRequiredViewAsType(source, R.id.learning_progress, "field 'learningProgress'", ProgressBar.class);
  }

  @UiThread
  @Override
  public void unbind() {
  }
}
