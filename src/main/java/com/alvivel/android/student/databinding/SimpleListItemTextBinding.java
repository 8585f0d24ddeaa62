/*
 * Wraps a layout made of a single TextView root. bind checks the root for null and stores that
 * same view as both the root and text1, so there are no child ids to resolve.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListItemTextBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView text1;

  public static SimpleListItemTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SimpleListItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind gets the TextView itself. The later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(2131493381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  private SimpleListItemTextBinding(TextView rootView, TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  public static SimpleListItemTextBinding bind(View rootView) {
    // This explicit check is the only guard, since a null reference would otherwise pass the cast
    // and leave text1 null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root itself, and a root that is not a TextView throws ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SimpleListItemTextBinding((TextView) rootView, text1);
  }
}
