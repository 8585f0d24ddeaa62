/*
 * Fills CheckMoreView's text field from its inflated children, which the view's constructor
 * triggers, so the field is set before setText can be called.
 */
package com.alvivel.android.dubbing.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class CheckMoreView_ViewBinding implements Unbinder {
  @UiThread
  public CheckMoreView_ViewBinding(CheckMoreView target, View source) {
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field \'text\'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
