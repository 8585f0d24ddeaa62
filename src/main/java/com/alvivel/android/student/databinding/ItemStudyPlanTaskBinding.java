/*
 * Binds the item_study_plan_task layout and exposes nine children: a FrameLayout meta container,
 * logo and vip images, a nested task_item ConstraintLayout, a status image, two name texts and two
 * plain View indicators. The static inflate methods create the tree and pass it to bind. bind
 * resolves each id in alphabetical field order and builds the binding only if every one is
 * present. The binding keeps these views for the life of the instance and does no other work.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStudyPlanTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemMeta;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed only as View, so callers get general view operations such as visibility but no
   * widget-specific methods. taskTopIndicator is typed the same way.
   */
  @NonNull
  public final View taskBottomIndicator;

  @NonNull
  public final ConstraintLayout taskItem;

  @NonNull
  public final ImageView taskStatus;

  @NonNull
  public final View taskTopIndicator;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMeta;

  private ItemStudyPlanTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemMeta, @NonNull ImageView ivLogo, @NonNull ImageView ivVip,
      @NonNull View taskBottomIndicator, @NonNull ConstraintLayout taskItem,
      @NonNull ImageView taskStatus, @NonNull View taskTopIndicator, @NonNull TextView tvName,
      @NonNull TextView tvNameMeta) {
    this.rootView = rootView;
    this.itemMeta = itemMeta;
    this.ivLogo = ivLogo;
    this.ivVip = ivVip;
    this.taskBottomIndicator = taskBottomIndicator;
    this.taskItem = taskItem;
    this.taskStatus = taskStatus;
    this.taskTopIndicator = taskTopIndicator;
    this.tvName = tvName;
    this.tvNameMeta = tvNameMeta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row, and the caller decides later where it goes and with which layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the row root, which bind then expects to
    // be a ConstraintLayout. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_study_plan_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the listed order and the first failure wins. If both iv_vip and tv_name were
    // absent, the message would name iv_vip, because the block exits before tv_name is searched.
    missingId: {
      id = R.id.item_meta;
      FrameLayout itemMeta = ViewBindings.findChildViewById(rootView, id);
      if (itemMeta == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.task_bottom_indicator;
      View taskBottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (taskBottomIndicator == null) {
        break missingId;
      }

      id = R.id.task_item;
      ConstraintLayout taskItem = ViewBindings.findChildViewById(rootView, id);
      if (taskItem == null) {
        break missingId;
      }

      id = R.id.task_status;
      ImageView taskStatus = ViewBindings.findChildViewById(rootView, id);
      if (taskStatus == null) {
        break missingId;
      }

      id = R.id.task_top_indicator;
      View taskTopIndicator = ViewBindings.findChildViewById(rootView, id);
      if (taskTopIndicator == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_meta;
      TextView tvNameMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMeta == null) {
        break missingId;
      }

      return new ItemStudyPlanTaskBinding((ConstraintLayout) rootView, itemMeta, ivLogo, ivVip,
          taskBottomIndicator, taskItem, taskStatus, taskTopIndicator, tvName, tvNameMeta);
    }
    // getResourceName resolves the id through rootView's resources, so the message shows the
    // qualified resource name and not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
