/*
 * Fills ErrorBankActivity's three view fields from a layout by id, each looked up as required and
 * cast to the field's type. No click listeners are attached. unbind clears the target reference
 * first, so a second call throws, then sets the fields back to null.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.DropDownButton;

public class ErrorBankActivity_ViewBinding implements Unbinder {
  private ErrorBankActivity target;

  public ErrorBankActivity_ViewBinding(ErrorBankActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.error_bank_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.viewSwitcher = Utils
        .findRequiredViewAsType(source, R.id.error_bank_empty, "field 'viewSwitcher'", ViewSwitcher.class);
    target.errorBankMenuView = Utils
        .findRequiredViewAsType(source, R.id.error_bank_menu_view, "field 'errorBankMenuView'", DropDownButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewSwitcher = null;
    target.errorBankMenuView = null;
  }
}
