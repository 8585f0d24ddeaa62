/*
 * Wires a DailyKnowledgeController to its inflated card. It looks up the image, the text and the
 * content group by id, stores them in the controller's fields and routes clicks on the root view
 * to onClick.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DailyKnowledgeController_ViewBinding implements Unbinder {
  @UiThread
  public DailyKnowledgeController_ViewBinding(final DailyKnowledgeController target, View source) {
    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these fields must agree.
    target.knowledgeImg = Utils.findRequiredViewAsType(source, R.id.knowledge_img, "field 'knowledgeImg'", ImageView.class);
    target.knowledgeContent = Utils.findRequiredViewAsType(source, R.id.knowledge_content, "field 'knowledgeContent'", TextView.class);
    target.mViewGroup = Utils.findRequiredViewAsType(source, R.id.cl_root_content, "field 'mViewGroup'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onClick'");
    // The debouncing listener drops rapid repeat clicks before they reach the controller.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
