/*
 * Binds SetProxyHostPortView's host and port edit texts. Clicks on the set button go to
 * setHostPort, and clicks on the blank view go to clickOutSide.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class SetProxyHostPortView_ViewBinding implements Unbinder {
  /**
   * The target is used only inside this constructor and its listeners; this class stores no
   * reference to it.
   */
  @UiThread
  public SetProxyHostPortView_ViewBinding(final SetProxyHostPortView target, View source) {
    target.hostEditText = Utils.findRequiredViewAsType(source, R.id.host_edit_text, "field 'hostEditText'", EditText.class);
    target.portEditText = Utils.findRequiredViewAsType(source, R.id.port_edit_text, "field 'portEditText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.set_host_port_button, "method 'setHostPort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHostPort(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blank_view, "method 'clickOutSide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOutSide(p0);
      }
    });
  }

  /**
   * Leaves the target's edit-text fields and both click listeners in place.
   */
  @Override
  public void unbind() {
  }
}
