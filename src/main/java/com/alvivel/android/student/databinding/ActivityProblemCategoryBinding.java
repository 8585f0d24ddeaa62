/*
 * Wraps the activity_problem_category layout, a LinearLayout root with a PtrClassicFrameLayout and
 * an Alo7RecyclerView, in typed fields. Either inflate overload ends in bind, which returns a
 * binding only when both children exist and otherwise throws a NullPointerException naming the
 * missing one.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityProblemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as in.srain.cube.views.ptr.PtrClassicFrameLayout, not the PtrClassicLayout class used in
   * the pending task list and operation center bindings.
   */
  @NonNull
  public final PtrClassicFrameLayout ptrFrameLayout;

  @NonNull
  public final Alo7RecyclerView rvFeedback;

  private ActivityProblemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull PtrClassicFrameLayout ptrFrameLayout, @NonNull Alo7RecyclerView rvFeedback) {
    this.rootView = rootView;
    this.ptrFrameLayout = ptrFrameLayout;
    this.rvFeedback = rvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and uses parent only for layout params; when attachToParent is true,
    // addView attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_problem_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // After a break, id still holds the ID that was not found. ptrFrameLayout is checked first, so
    // if both are absent it is the one named.
    missingId: {
      id = R.id.ptrFrameLayout;
      PtrClassicFrameLayout ptrFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrFrameLayout == null) {
        break missingId;
      }

      id = R.id.rvFeedback;
      Alo7RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedback == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException.
      return new ActivityProblemCategoryBinding((LinearLayout) rootView, ptrFrameLayout, rvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
