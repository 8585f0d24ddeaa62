/*
 * Connects a PracticeController to its inflated layout. It stores the root, the image, title and
 * extra text of both entries, and the select prompt of the first entry in the controller's fields.
 * It then attaches click listeners to both entry containers. Both listeners call the same
 * onViewClicked, which tells them apart by view id, and each listener drops rapid repeat clicks.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class PracticeController_ViewBinding implements Unbinder {
  @UiThread
  public PracticeController_ViewBinding(final PracticeController target, View source) {
    // Every lookup throws if its id is missing from the layout or the view has another type, so
    // the layout and these fields must change together.
    target.practiceRoot = Utils.findRequiredViewAsType(source, R.id.practice_root, "field 'practiceRoot'", LinearLayout.class);
    target.practiceContainerOneImg = Utils.findRequiredViewAsType(source, R.id.practice_container_one_img, "field 'practiceContainerOneImg'", ImageView.class);
    target.practiceContainerOneTitle = Utils.findRequiredViewAsType(source, R.id.practice_container_one_title, "field 'practiceContainerOneTitle'", TextView.class);
    target.practiceContainerOneExtra = Utils.findRequiredViewAsType(source, R.id.practice_container_one_extra, "field 'practiceContainerOneExtra'", TextView.class);
    target.practiceContainerOneSelect = Utils.findRequiredViewAsType(source, R.id.practice_container_one_select, "field 'practiceContainerOneSelect'", TextView.class);
    target.practiceContainerTwoImg = Utils.findRequiredViewAsType(source, R.id.practice_container_two_img, "field 'practiceContainerTwoImg'", ImageView.class);
    target.practiceContainerTwoTitle = Utils.findRequiredViewAsType(source, R.id.practice_container_two_title, "field 'practiceContainerTwoTitle'", TextView.class);
    target.practiceContainerTwoExtra = Utils.findRequiredViewAsType(source, R.id.practice_container_two_extra, "field 'practiceContainerTwoExtra'", TextView.class);
    View view;
    // The view variable is reused, and each container gets its own listener before the variable is
    // reassigned.
    view = Utils.findRequiredView(source, R.id.practice_container_one, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id must match the second case in onViewClicked, or the click falls to the default
    // branch and does nothing.
    view = Utils.findRequiredView(source, R.id.practice_container_two, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
