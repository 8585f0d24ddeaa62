/*
 * Wires the activity's task URL field and go button: editTextTaskId gets the EditText with id
 * task_url, and taps on btn_go reach onViewClick through a debouncing listener.
 */
package com.alvivel.android.student.demo;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class TestH5Activity_ViewBinding implements Unbinder {
  @UiThread
  public TestH5Activity_ViewBinding(final TestH5Activity target, View source) {
    target.editTextTaskId = Utils.findRequiredViewAsType(source, R.id.task_url, "field 'editTextTaskId'", EditText.class);
    View view;
    // Required lookup: the layout must hold btn_go, or construction fails here.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
