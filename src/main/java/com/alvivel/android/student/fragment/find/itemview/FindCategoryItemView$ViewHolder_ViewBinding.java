/*
 * Binds a FindCategoryItemView.ViewHolder. The name text is a plain lookup, while the description
 * text is both a field and the click source. Its clicks call the holder's no-argument onClick, so
 * the tapped view is not passed on.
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

public class FindCategoryItemView$ViewHolder_ViewBinding implements Unbinder {
  private FindCategoryItemView.ViewHolder target;

  @UiThread
  public FindCategoryItemView$ViewHolder_ViewBinding(FindCategoryItemView.ViewHolder target,
      View source) {
    this.target = target;

    target.columnName = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'columnName'", TextView.class);
    View view;
    // One lookup serves both the cast into columnDesc and the listener registration.
    view = Utils.findRequiredView(source, R.id.column_desc, "field 'columnDesc' and method 'onClick'");
    target.columnDesc = Utils.castView(view, R.id.column_desc, "field 'columnDesc'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCategoryItemView.ViewHolder target = this.target;
    // unbind may run only once, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnName = null;
    target.columnDesc = null;
  }
}
