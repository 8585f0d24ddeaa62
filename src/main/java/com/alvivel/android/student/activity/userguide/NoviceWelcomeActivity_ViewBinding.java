/*
 * Binds the complete-information button and routes its clicks to the activity's onViewClicked. The
 * view is also kept here so unbind can detach the listener as well as clear the field.
 */
package com.alvivel.android.student.activity.userguide;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class NoviceWelcomeActivity_ViewBinding implements Unbinder {
  private NoviceWelcomeActivity target;

  /**
   * Held so unbind can remove the click listener from the same view after the activity's field is
   * cleared.
   */
  private View completeButtonView;

  public NoviceWelcomeActivity_ViewBinding(final NoviceWelcomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_complete_information, "field 'btnCompleteInformation' and method 'onViewClicked'");
    target.btnCompleteInformation = Utils.castView(view, R.id.btn_complete_information, "field 'btnCompleteInformation'", Button.class);
    completeButtonView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoviceWelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCompleteInformation = null;

    // Removing the listener drops the reference to target held by the anonymous listener.
    completeButtonView.setOnClickListener(null);
    completeButtonView = null;
  }
}
