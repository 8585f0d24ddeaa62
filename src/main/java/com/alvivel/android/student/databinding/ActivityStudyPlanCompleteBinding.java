/*
 * Gives typed access to the study-plan completion layout, whose root is a FrameLayout holding one
 * TaskCompleteView. inflate builds the layout and calls bind, which finds the single child by ID
 * and throws if it is absent. A returned binding therefore always holds both views.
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

import com.alvivel.android.student.R;
import com.alvivel.android.student.studyplan.view.TaskCompleteView;

public final class ActivityStudyPlanCompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TaskCompleteView taskCompleteView;

  private ActivityStudyPlanCompleteBinding(@NonNull FrameLayout rootView,
      @NonNull TaskCompleteView taskCompleteView) {
    this.rootView = rootView;
    this.taskCompleteView = taskCompleteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below just when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_study_plan_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one required view, the labelled block has two outcomes: the lookup succeeds and
      // returns, or a missing task_complete_view falls through to the exception naming it.
      id = R.id.task_complete_view;
      TaskCompleteView taskCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (taskCompleteView == null) {
        break missingId;
      }

      return new ActivityStudyPlanCompleteBinding((FrameLayout) rootView, taskCompleteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
