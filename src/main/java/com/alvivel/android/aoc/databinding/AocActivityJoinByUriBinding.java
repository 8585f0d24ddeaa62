/*
 * Binds the join-by-URI screen layout, which has no child views to hold. inflate builds the tree
 * from aoc_activity_join_by_uri and bind wraps its root. That root must be a ConstraintLayout,
 * because the cast in bind is not guarded.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;

public final class AocActivityJoinByUriBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AocActivityJoinByUriBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocActivityJoinByUriBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocActivityJoinByUriBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The root is added afterwards only on request, using
    // the parent's layout params from this call.
    View root = inflater.inflate(R.layout.aoc_activity_join_by_uri, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocActivityJoinByUriBinding bind(@NonNull View rootView) {
    // Rejects a null root with a named exception before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AocActivityJoinByUriBinding((ConstraintLayout) rootView);
  }
}
