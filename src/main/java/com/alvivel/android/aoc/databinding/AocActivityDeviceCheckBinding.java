/*
 * Binds the device check screen layout, which exposes no child views. inflate builds the tree from
 * aoc_activity_device_check, and bind only wraps the root. The root must be a ConstraintLayout,
 * because bind casts it without checking its type.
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

public final class AocActivityDeviceCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AocActivityDeviceCheckBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocActivityDeviceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The root is attached by addView when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_activity_device_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocActivityDeviceCheckBinding bind(@NonNull View rootView) {
    // A null root fails here with an exception naming rootView, before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AocActivityDeviceCheckBinding((ConstraintLayout) rootView);
  }
}
