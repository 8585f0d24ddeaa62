/*
 * Holds typed references to the three children of the activity_operation_center layout, whose root
 * is a FrameLayout: a DefaultPage, a PtrClassicLayout and an Alo7RecyclerView. Both inflate
 * overloads lead into bind. bind finds each child and throws if one is absent; otherwise it builds
 * the instance through the private constructor, so every public field is non-null.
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

public final class ActivityOperationCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final PtrClassicLayout operationEventListPtrLayout;

  @NonNull
  public final Alo7RecyclerView operationEventListView;

  private ActivityOperationCenterBinding(@NonNull FrameLayout rootView, @NonNull DefaultPage defaultPage,
      @NonNull PtrClassicLayout operationEventListPtrLayout,
      @NonNull Alo7RecyclerView operationEventListView) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.operationEventListPtrLayout = operationEventListPtrLayout;
    this.operationEventListView = operationEventListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching but with parent, so the root gets suitable layout params.
    // Attaching then happens through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_operation_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out leaves id at the view that was not found, so the message below names exactly
    // that one. For example, with defaultPage present but operation_event_list_ptr_layout missing,
    // the break happens there and operation_event_list_view is never searched for.
    missingId: {
      id = R.id.defaultPage;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.operation_event_list_ptr_layout;
      PtrClassicLayout operationEventListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (operationEventListPtrLayout == null) {
        break missingId;
      }

      id = R.id.operation_event_list_view;
      Alo7RecyclerView operationEventListView = ViewBindings.findChildViewById(rootView, id);
      if (operationEventListView == null) {
        break missingId;
      }

      // The FrameLayout cast holds only if the layout's root really is a FrameLayout; otherwise
      // this throws ClassCastException even though all lookups passed.
      return new ActivityOperationCenterBinding((FrameLayout) rootView, defaultPage,
          operationEventListPtrLayout, operationEventListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
