/*
 * Gives typed access to the single PlanCompleteView inside the dialog_plan_complete layout, whose
 * root is a RelativeLayout. Both inflate overloads end in bind, which checks that the child exists
 * before the binding is built. A returned binding therefore never holds a null field.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.PlanCompleteView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPlanCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlanCompleteView planCompleteView;

  private DialogPlanCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull PlanCompleteView planCompleteView) {
    this.rootView = rootView;
    this.planCompleteView = planCompleteView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlanCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. parent only supplies layout params, and
    // the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_plan_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlanCompleteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.plan_complete_view;
      PlanCompleteView planCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (planCompleteView == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout, or it throws ClassCastException.
      return new DialogPlanCompleteBinding((RelativeLayout) rootView, planCompleteView);
    }
    // Reached only when plan_complete_view was not found. The failure surfaces here as a
    // NullPointerException naming the resource, rather than as a null field used later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
