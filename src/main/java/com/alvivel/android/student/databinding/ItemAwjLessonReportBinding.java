/*
 * Binds the item_awj_lesson_report layout, whose root is a ConstraintLayout, to typed fields for
 * its logo image, the task_item container and two text views. inflate creates the view and hands
 * it to bind. bind checks the four ids in order and either builds the binding or throws, naming
 * the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ItemAwjLessonReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout taskItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameMeta;

  @NonNull public static ItemAwjLessonReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemAwjLessonReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating against root with attachToRoot false gives the new view layout params from the
    // parent. The returned view stays the item itself, which bind needs as its root.
    View view = inflater.inflate(R.layout.item_awj_lesson_report, root, false);
    // A null root combined with attachToRoot true fails here with a NullPointerException.
    if (attachToRoot) root.addView(view);
    return bind(view);
  }

  @Override
  @NonNull public ConstraintLayout getRoot() { return rootView; }

  private ItemAwjLessonReportBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout taskItem, @NonNull TextView tvName, @NonNull TextView tvNameMeta) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.taskItem = taskItem;
    this.tvName = tvName;
    this.tvNameMeta = tvNameMeta;
  }

  @NonNull
  public static ItemAwjLessonReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // task_item is searched for beneath the root, so taskItem is a nested ConstraintLayout
      // separate from rootView.
      id = R.id.task_item;
      ConstraintLayout taskItem = ViewBindings.findChildViewById(rootView, id);
      if (taskItem == null) {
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

      // Throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemAwjLessonReportBinding((ConstraintLayout) rootView, ivLogo, taskItem, tvName,
          tvNameMeta);
    }
    // Reached only through a break, with id holding the first missing view. For example, it is
    // R.id.tv_name when iv_logo and task_item were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
