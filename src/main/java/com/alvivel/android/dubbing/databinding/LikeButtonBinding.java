/*
 * Inflates or wraps the like_button layout, whose root is itself a CheckBox, so there are no child
 * views to look up.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;

public final class LikeButtonBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LikeButtonBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  private LikeButtonBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  /**
   * Throws NullPointerException with the message rootView on a null argument; a non-null view that
   * is not a CheckBox fails at the cast with ClassCastException instead.
   */
  @NonNull
  public static LikeButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LikeButtonBinding((CheckBox) rootView);
  }
}
