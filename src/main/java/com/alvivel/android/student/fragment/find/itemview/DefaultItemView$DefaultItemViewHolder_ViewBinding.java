/*
 * Binds the one text view of a DefaultItemView.DefaultItemViewHolder and nulls it again on unbind.
 * The binding holds its target only between those two calls.
 */
package com.alvivel.android.student.fragment.find.itemview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class DefaultItemView$DefaultItemViewHolder_ViewBinding implements Unbinder {
  private DefaultItemView.DefaultItemViewHolder target;

  @UiThread
  public DefaultItemView$DefaultItemViewHolder_ViewBinding(
      DefaultItemView.DefaultItemViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks default_text or that view is not a TextView, and names the field
    // in the message.
    target.defaultText = Utils.findRequiredViewAsType(source, R.id.default_text, "field 'defaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultItemView.DefaultItemViewHolder target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defaultText = null;
  }
}
