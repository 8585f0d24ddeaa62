/*
 * Binds BaseWorkDetailActivity's view fields and wires its two buttons' taps to onLeftButtonClick
 * and onRightButtonClick. unbind clears all of it.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class BaseWorkDetailActivity_ViewBinding implements Unbinder {
  private BaseWorkDetailActivity target;

  /**
   * The button views are kept so their click listeners can be removed on unbind, after the
   * activity's fields are already nulled.
   */
  private View viewBtnLeft;

  private View viewBtnRight;

  public BaseWorkDetailActivity_ViewBinding(final BaseWorkDetailActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ScrollView.class);
    target.frameContent = Utils.findRequiredViewAsType(source, R.id.frame_content, "field 'frameContent'", FrameLayout.class);
    View view;
    // The button is first fetched as a plain View so the same object can both be cast into the
    // field and get the listener.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onLeftButtonClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    viewBtnLeft = view;
    // The debouncing listener drops a click that follows another too quickly, on top of the
    // activity's own 1000 ms disable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is cast to Button for the handler's parameter; a wrong type fails with
        // the names given here.
        target.onLeftButtonClick(Utils.castParam(clicked, "doClick", 0, "onLeftButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onRightButtonClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightButtonClick(Utils.castParam(clicked, "doClick", 0, "onRightButtonClick", 0, Button.class));
      }
    });
    target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BaseWorkDetailActivity target = this.target;
    // Calling unbind twice throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.frameContent = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.buttonContainer = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
  }
}
