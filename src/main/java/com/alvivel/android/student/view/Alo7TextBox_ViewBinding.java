package com.alvivel.android.student.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

/**
 * Binds the text box, its current size display and its maximum size display; all three ids are
 * required.
 */
public class Alo7TextBox_ViewBinding implements Unbinder {
  private Alo7TextBox target;

  @UiThread
  public Alo7TextBox_ViewBinding(Alo7TextBox target, View source) {
    this.target = target;

    target.textBox = Utils.findRequiredViewAsType(source, R.id.text_box, "field 'textBox'", EditText.class);
    target.textSizeDisplay = Utils.findRequiredViewAsType(source, R.id.text_size_display, "field 'textSizeDisplay'", TextView.class);
    target.maxTextSizeDisplay = Utils.findRequiredViewAsType(source, R.id.max_text_size_display, "field 'maxTextSizeDisplay'", TextView.class);
  }

  @Override
  public void unbind() {
    Alo7TextBox target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textBox = null;
    target.textSizeDisplay = null;
    target.maxTextSizeDisplay = null;
  }
}
