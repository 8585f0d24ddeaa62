/*
 * Binds the work detail screen's scroll view, frame, two action buttons and button container onto
 * the activity, and wires click listeners for both buttons and the retry view. The left and right
 * handlers receive the clicked view cast to Button, while retry calls a no-argument method. A
 * missing view or a type mismatch throws IllegalStateException during construction.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingWorkDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingWorkDetailActivity_ViewBinding(final DubbingWorkDetailActivity target, View source) {
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onLeftButtonClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to Button for parameter 0 of onLeftButtonClick; the
        // method names and indices appear only in the error thrown on a mismatch.
        target.onLeftButtonClick(Utils.castParam(v, "doClick", 0, "onLeftButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onRightButtonClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same cast as the left button, here for parameter 0 of onRightButtonClick.
        target.onRightButtonClick(Utils.castParam(v, "doClick", 0, "onRightButtonClick", 0, Button.class));
      }
    });
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", ViewGroup.class);
    // retry_btn gets a listener but no field, so the activity reaches it only through reloadVideo.
    view = Utils.findRequiredView(source, R.id.retry_btn, "method 'reloadVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reloadVideo();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
