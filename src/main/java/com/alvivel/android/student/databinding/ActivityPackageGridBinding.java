/*
 * Holds typed references into the activity_package_grid layout. The root view is itself the
 * Alo7RecyclerView, so no child lookups are needed, and pacakgeRecyclerview and getRoot return the
 * same object.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPackageGridBinding implements ViewBinding {
  @NonNull
  private final Alo7RecyclerView rootView;

  @NonNull
  public final Alo7RecyclerView pacakgeRecyclerview;

  @NonNull
  public static ActivityPackageGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPackageGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout params while the returned
    // view stays the layout root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_package_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public Alo7RecyclerView getRoot() {
    return rootView;
  }

  private ActivityPackageGridBinding(@NonNull Alo7RecyclerView rootView,
      @NonNull Alo7RecyclerView pacakgeRecyclerview) {
    this.rootView = rootView;
    this.pacakgeRecyclerview = pacakgeRecyclerview;
  }

  @NonNull
  public static ActivityPackageGridBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are one view, so both constructor arguments are this same cast.
    Alo7RecyclerView pacakgeRecyclerview = (Alo7RecyclerView) rootView;

    return new ActivityPackageGridBinding((Alo7RecyclerView) rootView, pacakgeRecyclerview);
  }
}
