/*
 * Wraps a layout whose root is a single Space view. bind rejects a null root and stores that one
 * view both as the root and as space, so there are no children to look up.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

public final class SpaceHorizontalBinding implements ViewBinding {
  private final Space rootView;

  public final Space space;

  public static SpaceHorizontalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpaceHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params, and attaching happens afterwards through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(2131493384, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public Space getRoot() {
    return rootView;
  }

  private SpaceHorizontalBinding(Space rootView, Space space) {
    this.rootView = rootView;
    this.space = space;
  }

  public static SpaceHorizontalBinding bind(View rootView) {
    // This is the only null guard; without it a null root would pass the cast and give a holder
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // space is the root itself, and a root that is not a Space throws ClassCastException.
    Space space = (Space) rootView;

    return new SpaceHorizontalBinding((Space) rootView, space);
  }
}
