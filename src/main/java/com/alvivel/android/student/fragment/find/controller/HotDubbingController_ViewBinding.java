/*
 * Connects a HotDubbingController to its inflated layout. It stores the grid, the change button
 * and its icon in the controller's fields, and sends clicks on the change button to onClick
 * through a listener that drops rapid repeat clicks.
 */
package com.alvivel.android.student.fragment.find.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class HotDubbingController_ViewBinding implements Unbinder {
  @UiThread
  public HotDubbingController_ViewBinding(final HotDubbingController target, View source) {
    target.configRecyclerView = Utils.findRequiredViewAsType(source, R.id.config_recycler_view, "field 'configRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the changeColumn field and the click listener. castView throws if the
    // view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.change_column, "field 'changeColumn' and method 'onClick'");
    target.changeColumn = Utils.castView(view, R.id.change_column, "field 'changeColumn'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.changeImg = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'changeImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
