/*
 * Holds the views of the activity_pending_task_list layout: a FrameLayout root with a DefaultPage,
 * an Alo7RecyclerView and a PtrClassicLayout. Inflation through either overload ends in bind,
 * which checks that all three children exist before building the instance. A missing child stops
 * construction with a NullPointerException naming it, so callers never receive a partly filled
 * binding.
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

public final class ActivityPendingTaskListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  @NonNull
  public final Alo7RecyclerView pendingTaskRecyclerview;

  /**
   * Its type comes from com.alvivel.android.library.view and is not the PtrClassicFrameLayout used in
   * the problem category binding.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  private ActivityPendingTaskListBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultPage defaultPage, @NonNull Alo7RecyclerView pendingTaskRecyclerview,
      @NonNull PtrClassicLayout ptrLayout) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.pendingTaskRecyclerview = pendingTaskRecyclerview;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent supplying layout params; addView then attaches it only on
    // request and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.activity_pending_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingTaskListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the absent child. With
    // defaultPage missing, the break comes first and neither later view is searched for.
    missingId: {
      id = R.id.defaultPage;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.pending_task_recyclerview;
      Alo7RecyclerView pendingTaskRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (pendingTaskRecyclerview == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // Assumes a FrameLayout root; any other root type throws ClassCastException after the
      // lookups succeed.
      return new ActivityPendingTaskListBinding((FrameLayout) rootView, defaultPage,
          pendingTaskRecyclerview, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
