/*
 * Wraps a layout whose root is itself a TextView, with no children to look up. bind checks for
 * null, then exposes the root both as the root and as simpleDialogItem.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListDialogItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView simpleDialogItem;

  public static SimpleListDialogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleListDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(2131493379, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  private SimpleListDialogItemBinding(TextView rootView, TextView simpleDialogItem) {
    this.rootView = rootView;
    this.simpleDialogItem = simpleDialogItem;
  }

  public static SimpleListDialogItemBinding bind(View rootView) {
    // There is no child lookup that could fail, so this explicit check is the only null guard. A
    // null root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Holds the same object as rootView. A root that is not a TextView throws ClassCastException.
    TextView simpleDialogItem = (TextView) rootView;

    return new SimpleListDialogItemBinding((TextView) rootView, simpleDialogItem);
  }
}
