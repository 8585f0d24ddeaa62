/*
 * Binds the left icon, edit field, clear-input icon, password icon, date drop-down icon, right
 * icon layout and right text of a BaseAlo7EditText, and nulls all seven on unbind.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class BaseAlo7EditText_ViewBinding implements Unbinder {
  private BaseAlo7EditText target;

  /**
   * Must be called on the UI thread once source holds the inflated layout; a layout missing any of
   * these ids makes the constructor throw.
   */
  @UiThread
  public BaseAlo7EditText_ViewBinding(BaseAlo7EditText target, View source) {
    this.target = target;

    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.iconInputDel = Utils.findRequiredViewAsType(source, R.id.icon_input_del, "field 'iconInputDel'", ImageView.class);
    target.passwordIcon = Utils.findRequiredViewAsType(source, R.id.password_icon, "field 'passwordIcon'", ImageView.class);
    target.iconDateDropDown = Utils.findRequiredViewAsType(source, R.id.icon_date_drop_down, "field 'iconDateDropDown'", ImageView.class);
    // The right icon container is bound as a LinearLayout, so the layout must declare it as one or
    // the type check throws.
    target.rightIconLayout = Utils.findRequiredViewAsType(source, R.id.right_icon_layout, "field 'rightIconLayout'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseAlo7EditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above.
    this.target = null;

    target.iconLeft = null;
    target.editText = null;
    target.iconInputDel = null;
    target.passwordIcon = null;
    target.iconDateDropDown = null;
    target.rightIconLayout = null;
    target.rightText = null;
  }
}
