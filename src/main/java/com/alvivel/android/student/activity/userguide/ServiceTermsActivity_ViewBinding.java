/*
 * Binds a ServiceTermsActivity: it stores the rules text view in the activity and sends taps on
 * the left title-bar area to its onBackClick.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ServiceTermsActivity_ViewBinding implements Unbinder {
  @UiThread
  public ServiceTermsActivity_ViewBinding(final ServiceTermsActivity target, View source) {
    View view;
    target.rulesText = Utils.findRequiredViewAsType(source, R.id.rules_text, "field 'rulesText'", TextView.class);
    // Only a listener is attached to this view; it is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.lib_title_left_layout, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  /**
   * Releases nothing, so rulesText stays assigned and the listener stays attached after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
