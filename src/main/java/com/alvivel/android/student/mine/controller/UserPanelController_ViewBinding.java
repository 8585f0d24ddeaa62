/*
 * Binds the UserPanelController's avatar, name and extras views by id under the source view. It
 * also makes the user panel clickable, forwarding each click through a debouncing listener to the
 * controller's onClick. unbind clears the fields and the panel listener once; a second call throws
 * IllegalStateException.
 */
package com.alvivel.android.student.mine.controller;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.student.R;

public class UserPanelController_ViewBinding implements Unbinder {
  private UserPanelController target;

  /**
   * Held so unbind can remove the panel's click listener.
   */
  private View panelView;

  @UiThread
  public UserPanelController_ViewBinding(
      final UserPanelController target, View source) {
    this.target = target;

     // Find required view by id
    target.studentIcon =
        Utils.findRequiredViewAsType(source, R.id.student_icon, "field 'studentIcon'", AvatarView.class);
    target.studentName =
        Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.studentExtras =
        Utils.findRequiredViewAsType(source, R.id.student_extras, "field 'studentExtras'", TextView.class);
    // The controller binds the panel view itself as source, so this lookup returns that view and
    // the listener goes on the panel.
    View view = Utils.findRequiredView(source, R.id.mine_fragment_user_panel, "method 'onClick'");
    panelView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind() {
    UserPanelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentIcon = null;
    target.studentName = null;
    target.studentExtras = null;

    panelView.setOnClickListener(null);
    panelView = null;
  }
}
