/*
 * Fills VisaDetailActivity's seven TextView fields from the given root view: visa name, duration,
 * start time, level and permission, plus a label for each of the last two. No listeners are set.
 * unbind nulls the same seven fields and throws IllegalStateException if called a second time.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VisaDetailActivity_ViewBinding implements Unbinder {
  private VisaDetailActivity target;

  /**
   * findRequiredViewAsType throws if an ID is missing or is not a TextView, with the quoted field
   * name in the message, so the layout must contain all seven views.
   */
  @UiThread
  public VisaDetailActivity_ViewBinding(final VisaDetailActivity target, View source) {
    this.target = target;

    target.visaName = Utils.findRequiredViewAsType(source, R.id.visa_name, "field 'visaName'", TextView.class);
    target.visaDuration = Utils.findRequiredViewAsType(source, R.id.visa_duration, "field 'visaDuration'", TextView.class);
    target.visaStartTime =
        Utils.findRequiredViewAsType(source, R.id.visa_start_time, "field 'visaStartTime'", TextView.class);
    target.visaLevelLabel =
        Utils.findRequiredViewAsType(source, R.id.visa_level_label, "field 'visaLevelLabel'", TextView.class);
    target.visaLevel = Utils.findRequiredViewAsType(source, R.id.visa_level, "field 'visaLevel'", TextView.class);
    target.visaPermissionLabel =
        Utils.findRequiredViewAsType(source, R.id.visa_permission_label, "field 'visaPermissionLabel'", TextView.class);
    target.visaPermission =
        Utils.findRequiredViewAsType(source, R.id.visa_permission, "field 'visaPermission'", TextView.class);
  }

  @Override
  public void unbind() {
    VisaDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a second unbind call stops at the guard
    // above.
    this.target = null;

    target.visaName = null;
    target.visaDuration = null;
    target.visaStartTime = null;
    target.visaLevelLabel = null;
    target.visaLevel = null;
    target.visaPermissionLabel = null;
    target.visaPermission = null;
  }
}
