/*
 * Binds the item_study_plan_lesson_task layout, whose ConstraintLayout root contains a second
 * ConstraintLayout with id task_item, an action text, status and logo images, and duration and
 * name texts. Inflation and lookup follow one path: inflate creates the tree, bind finds each
 * child by id, and the private constructor stores them. A missing child stops construction with a
 * NullPointerException that names the first id not found.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStudyPlanLessonTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemAction;

  @NonNull
  public final ImageView ivAttendStatus;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout taskItem;

  @NonNull
  public final ImageView taskStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  private ItemStudyPlanLessonTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemAction, @NonNull ImageView ivAttendStatus, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout taskItem, @NonNull ImageView taskStatus,
      @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.ivAttendStatus = ivAttendStatus;
    this.ivLogo = ivLogo;
    this.taskItem = taskItem;
    this.taskStatus = taskStatus;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanLessonTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanLessonTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout attributes are resolved against parent when one is given. The view joins
    // parent only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_study_plan_lesson_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanLessonTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_action;
      TextView itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.iv_attend_status;
      ImageView ivAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAttendStatus == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.task_item;
      // The result type is set by the assignment target. If the view with id task_item is not a
      // ConstraintLayout, this line throws ClassCastException and never reaches the missing-id
      // message.
      ConstraintLayout taskItem = ViewBindings.findChildViewById(rootView, id);
      if (taskItem == null) {
        break missingId;
      }

      id = R.id.task_status;
      ImageView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed, so every public field of the result is
      // non-null.
      return new ItemStudyPlanLessonTaskBinding((ConstraintLayout) rootView, itemAction,
          ivAttendStatus, ivLogo, taskItem, taskStatus, tvDuration, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
