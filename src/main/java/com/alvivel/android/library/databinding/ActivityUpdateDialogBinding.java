/*
 * Wraps the activity_update_dialog layout, which exposes only its FrameLayout root. No child view
 * is bound, so bind just checks for null and casts.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityUpdateDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  private ActivityUpdateDialogBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityUpdateDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityUpdateDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_update_dialog, parent, false);
    // The inflate call above never attaches, so the root is added here by hand. This path needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUpdateDialogBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails with ClassCastException.
    return new ActivityUpdateDialogBinding((FrameLayout) rootView);
  }
}
