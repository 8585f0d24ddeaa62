/*
 * Binds the study-plan task list header layout. Its ConstraintLayout root holds a time text, a
 * plain View under the divider ID, an ExpandableTextView for the unit name and an out-of-date
 * text. inflate builds the tree and delegates to bind. bind checks the four children in order,
 * throws on the first absent one, and otherwise passes them with the cast root to the private
 * constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.ExpandableTextView;

public final class ActivityStudyPlanTaskListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskListTime;

  /**
   * Typed only as View, so bind accepts any view class under this ID and checks only that it
   * exists.
   */
  @NonNull
  public final View taskListUnitDivider;

  @NonNull
  public final ExpandableTextView taskListUnitName;

  @NonNull
  public final TextView taskListUnitOutOfDate;

  private ActivityStudyPlanTaskListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView taskListTime, @NonNull View taskListUnitDivider,
      @NonNull ExpandableTextView taskListUnitName, @NonNull TextView taskListUnitOutOfDate) {
    this.rootView = rootView;
    this.taskListTime = taskListTime;
    this.taskListUnitDivider = taskListUnitDivider;
    this.taskListUnitName = taskListUnitName;
    this.taskListUnitOutOfDate = taskListUnitOutOfDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanTaskListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanTaskListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if given, only provides layout params, and
    // attaching happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_plan_task_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanTaskListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If task_list_time is missing, the block exits at once and the exception names
      // task_list_time; the later three lookups are skipped.
      id = R.id.task_list_time;
      TextView taskListTime = ViewBindings.findChildViewById(rootView, id);
      if (taskListTime == null) {
        break missingId;
      }

      id = R.id.task_list_unit_divider;
      View taskListUnitDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskListUnitDivider == null) {
        break missingId;
      }

      id = R.id.task_list_unit_name;
      ExpandableTextView taskListUnitName = ViewBindings.findChildViewById(rootView, id);
      if (taskListUnitName == null) {
        break missingId;
      }

      id = R.id.task_list_unit_out_of_date;
      TextView taskListUnitOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (taskListUnitOutOfDate == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a layout with a different top element fails
      // with a ClassCastException even after every child was found.
      return new ActivityStudyPlanTaskListHeaderBinding((ConstraintLayout) rootView, taskListTime,
          taskListUnitDivider, taskListUnitName, taskListUnitOutOfDate);
    }
    // Turns the failing numeric ID into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
