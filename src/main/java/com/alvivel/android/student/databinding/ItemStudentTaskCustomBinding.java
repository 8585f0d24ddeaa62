/*
 * Wraps the item_student_task_custom layout so callers get typed, non-null references to its icon,
 * title and subtitle texts, state text and rating bar. Both inflate overloads end in bind, which
 * looks up every required child by id and builds the instance only when all five are present,
 * throwing otherwise. The views are captured once at construction, so the fields stay tied to the
 * single tree returned by getRoot.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStudentTaskCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskState;

  @NonNull
  public final RatingBar taskStateRating;

  @NonNull
  public final TextView taskSubTitle;

  @NonNull
  public final TextView taskTitle;

  private ItemStudentTaskCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView taskIcon, @NonNull TextView taskState,
      @NonNull RatingBar taskStateRating, @NonNull TextView taskSubTitle,
      @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.taskIcon = taskIcon;
    this.taskState = taskState;
    this.taskStateRating = taskStateRating;
    this.taskSubTitle = taskSubTitle;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentTaskCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_ attributes, so the
    // caller must supply layout parameters when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentTaskCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root and not
    // parent. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_student_task_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentTaskCustomBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_state;
      TextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.task_state_rating;
      RatingBar taskStateRating = ViewBindings.findChildViewById(rootView, id);
      if (taskStateRating == null) {
        break missingId;
      }

      id = R.id.task_sub_title;
      TextView taskSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSubTitle == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      return new ItemStudentTaskCustomBinding((ConstraintLayout) rootView, taskIcon, taskState,
          taskStateRating, taskSubTitle, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
