/*
 * Connects ClazzListActivity's view fields and click handlers to a layout, and undoes that on
 * unbind. The constructor looks up each required view by id and casts it to the field's type.
 * Clicks on both the empty-page button and the title-bar right text go to addClazz through
 * DebouncingOnClickListener. The two clickable views are kept in fields so unbind can remove their
 * listeners; unbind nulls the target first, so a second call throws.
 */
package com.alvivel.android.student.activity.mine;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ClazzListActivity_ViewBinding implements Unbinder {
  private ClazzListActivity target;

  private View emptyBtnView;

  private View titleRightTextView;

  public ClazzListActivity_ViewBinding(final ClazzListActivity target, View source) {
    this.target = target;

    View view;
    target.clazzListRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.data_list, "field 'clazzListRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils
        .findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.emptyImage = Utils
        .findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImage'", ImageView.class);
    target.emptyText = Utils
        .findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    // One lookup feeds both the emptyBtn field and its click listener, which is why the message
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.empty_btn, "field 'emptyBtn' and method 'addClazz'");
    target.emptyBtn = Utils.castView(view, R.id.empty_btn, "field 'emptyBtn'", Button.class);
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClazz(p0);
      }
    });
    // This view has no field on the target; it is kept here only so its listener can be cleared in
    // unbind.
    view = Utils.findRequiredView(source, R.id.lib_title_right_text, "method 'addClazz'");
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClazz(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClazzListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzListRecyclerView = null;
    target.emptyLayout = null;
    target.emptyImage = null;
    target.emptyText = null;
    target.emptyBtn = null;

    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
