/*
 * Binds the edit field, count label and limit label of an Alo7TextBox from its layout, and clears
 * the three fields on unbind.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class Alo7TextBox_ViewBinding implements Unbinder {
  private Alo7TextBox target;

  @UiThread
  public Alo7TextBox_ViewBinding(Alo7TextBox target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countView'", TextView.class);
    target.limitView = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limitView'", TextView.class);
  }

  @Override
  public void unbind() {
    Alo7TextBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before clearing fields makes a repeated unbind hit the check above
    // and throw instead of clearing twice.
    this.target = null;

    target.editText = null;
    target.countView = null;
    target.limitView = null;
  }
}
