/*
 * Wires a ConfigCategoryItemView.ViewHolder to its inflated row. The constructor looks up the two
 * text views and sends clicks on the column container to the holder's onClick, passing the tapped
 * view. unbind clears those references and may run only once.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class ConfigCategoryItemView$ViewHolder_ViewBinding implements Unbinder {
  private ConfigCategoryItemView.ViewHolder target;

  @UiThread
  public ConfigCategoryItemView$ViewHolder_ViewBinding(ConfigCategoryItemView.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted string names the field in that error.
    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
    target.columnDesc = Utils.findRequiredViewAsType(source, R.id.column_desc, "field 'columnDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.column_container, "method 'onClick'");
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
    ConfigCategoryItemView.ViewHolder target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnName = null;
    target.columnDesc = null;
  }
}
