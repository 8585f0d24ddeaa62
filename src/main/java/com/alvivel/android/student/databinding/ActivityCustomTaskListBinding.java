/*
 * Binds the R.layout.activity_custom_task_list layout, a FrameLayout root holding a refresh
 * layout, a recycler view and a DefaultPage. inflate produces the root and passes it to bind,
 * which resolves the three children in order and throws a NullPointerException naming the first
 * one missing. The references are final and set only by the private constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityCustomTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All three children are required. A layout variant without any one of them makes bind throw
   * rather than leave a field null.
   */
  @NonNull
  public final Alo7RecyclerView customTaskRecyclerview;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  private ActivityCustomTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull Alo7RecyclerView customTaskRecyclerview, @NonNull DefaultPage defaultPage,
      @NonNull PtrClassicLayout ptrLayout) {
    this.rootView = rootView;
    this.customTaskRecyclerview = customTaskRecyclerview;
    this.defaultPage = defaultPage;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching afterwards means the root handed to bind is always the
    // layout's own FrameLayout. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_custom_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that a failure leaves it in id for the message
      // below.
      id = R.id.customTaskRecyclerview;
      Alo7RecyclerView customTaskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (customTaskRecyclerview == null) {
        break missingId;
      }

      id = R.id.defaultPage;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.ptrLayout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A root that is not a FrameLayout
      // throws a ClassCastException here.
      return new ActivityCustomTaskListBinding((FrameLayout) rootView, customTaskRecyclerview,
          defaultPage, ptrLayout);
    }
    // Reached only by a break. If defaultPage is absent, for example, the message names
    // R.id.defaultPage in the package:type/entry form returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
