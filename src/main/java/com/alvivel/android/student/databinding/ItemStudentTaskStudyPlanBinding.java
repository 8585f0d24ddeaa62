/*
 * Binds the item_student_task_study_plan layout, which has nine required children: two images, a
 * progress bar, a LinearLayout group, a progress text, a state text, and time, subtitle and title
 * texts. Inflation feeds the new tree into bind, which checks each id in the order the constructor
 * takes them and builds the binding only after the last one resolves. Every field is final and set
 * exactly once, so an instance always describes the tree returned by getRoot.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStudentTaskStudyPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final ProgressBar taskProgress;

  @NonNull
  public final LinearLayout taskProgressGroup;

  @NonNull
  public final TextView taskProgressText;

  @NonNull
  public final TextView taskState;

  @NonNull
  public final ImageView taskStateImg;

  @NonNull
  public final TextView taskSubTitle;

  @NonNull
  public final TextView taskTime;

  @NonNull
  public final TextView taskTitle;

  private ItemStudentTaskStudyPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView taskIcon, @NonNull ProgressBar taskProgress,
      @NonNull LinearLayout taskProgressGroup, @NonNull TextView taskProgressText,
      @NonNull TextView taskState, @NonNull ImageView taskStateImg, @NonNull TextView taskSubTitle,
      @NonNull TextView taskTime, @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.taskIcon = taskIcon;
    this.taskProgress = taskProgress;
    this.taskProgressGroup = taskProgressGroup;
    this.taskProgressText = taskProgressText;
    this.taskState = taskState;
    this.taskStateImg = taskStateImg;
    this.taskSubTitle = taskSubTitle;
    this.taskTime = taskTime;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentTaskStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The row is not attached, and its root layout
    // attributes are not applied against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentTaskStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the row root. When a parent is given, it is used only
    // to build the root's layout parameters until the explicit addView below.
    View root = inflater.inflate(R.layout.item_student_task_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentTaskStudyPlanBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // All nine lookups share one exit, and the first null ends the block, so later ids are never
    // searched. For example, with taskState missing, id is R.id.task_state when control reaches
    // the message, and task_state_img through task_title are not checked.
    missingId: {
      id = R.id.task_icon;
      ImageView taskIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskIcon == null) {
        break missingId;
      }

      id = R.id.task_progress;
      ProgressBar taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.task_progress_group;
      LinearLayout taskProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressGroup == null) {
        break missingId;
      }

      id = R.id.task_progress_text;
      TextView taskProgressText = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressText == null) {
        break missingId;
      }

      id = R.id.task_state;
      TextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      id = R.id.task_state_img;
      ImageView taskStateImg = ViewBindings.findChildViewById(rootView, id);
      if (taskStateImg == null) {
        break missingId;
      }

      id = R.id.task_sub_title;
      TextView taskSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskSubTitle == null) {
        break missingId;
      }

      id = R.id.task_time;
      TextView taskTime = ViewBindings.findChildViewById(rootView, id);
      if (taskTime == null) {
        break missingId;
      }

      id = R.id.task_title;
      TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // All nine references are non-null here. The private constructor only stores them, so the
      // binding does no checking of its own and relies on bind being its only way of being built.
      return new ItemStudentTaskStudyPlanBinding((ConstraintLayout) rootView, taskIcon,
          taskProgress, taskProgressGroup, taskProgressText, taskState, taskStateImg, taskSubTitle,
          taskTime, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
