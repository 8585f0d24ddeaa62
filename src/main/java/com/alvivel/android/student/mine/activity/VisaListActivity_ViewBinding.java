/*
 * Binds VisaListActivity's list screen. The RecyclerView and an empty-state block (layout, image,
 * text, button) are stored in fields. Three views, the empty-state button and the title bar's
 * right icon and right text, all forward clicks to openVisa. That makes the same action reachable
 * from both the empty state and the title bar. unbind nulls the five stored fields and the target
 * reference, and it throws if called twice.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VisaListActivity_ViewBinding implements Unbinder {
  private VisaListActivity target;

  @UiThread
  public VisaListActivity_ViewBinding(final VisaListActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    View view;
    // The empty-state button is found once, then cast to Button and stored, because it serves as
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'openVisa'");
    target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", Button.class);
    // DebouncingOnClickListener ignores further clicks in the same frame, so a fast double tap on
    // the button does not call openVisa twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVisa(v);
      }
    });
    // The right icon and the right text have no fields and exist here only as click sources. Both
    // must be present under source or binding throws, even if one of them is hidden.
    view = Utils.findRequiredView(source, R.id.lib_title_right_icon, "method 'openVisa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVisa(v);
      }
    });
    // openVisa receives v, so it can tell which of its three click sources was tapped.
    view = Utils.findRequiredView(source, R.id.lib_title_right_text, "method 'openVisa'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openVisa(v);
      }
    });
  }

  /**
   * Only the five stored fields are nulled; the three listener-only views have no field to clear.
   */
  @Override
  public void unbind() {
    VisaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyBtn = null;
  }
}
