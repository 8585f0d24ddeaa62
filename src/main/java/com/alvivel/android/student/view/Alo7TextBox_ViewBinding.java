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
  @UiThread
  public Alo7TextBox_ViewBinding(Alo7TextBox target, View source) {
    target.textBox = Utils.findRequiredViewAsType(source, R.id.text_box, "field 'textBox'", EditText.class);
    target.textSizeDisplay = Utils.findRequiredViewAsType(source, R.id.text_size_display, "field 'textSizeDisplay'", TextView.class);
    target.maxTextSizeDisplay = Utils.findRequiredViewAsType(source, R.id.max_text_size_display, "field 'maxTextSizeDisplay'", TextView.class);
  }
}
