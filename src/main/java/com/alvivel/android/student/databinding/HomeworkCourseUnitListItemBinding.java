/*
 * Exposes the six child views of the homework_course_unit_list_item layout as typed final fields:
 * one ImageView and five TextViews under a ConstraintLayout root. inflate builds the tree and
 * forwards it to bind. bind must find every child below the root, in a set order, before it calls
 * the private constructor, and throws a NullPointerException naming the first one absent.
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

public final class HomeworkCourseUnitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOutOfDate;

  @NonNull
  public final ImageView unitListItemFinishState;

  @NonNull
  public final TextView unitListItemIndex;

  @NonNull
  public final TextView unitListItemName;

  @NonNull
  public final TextView unitListItemTag;

  @NonNull
  public final TextView unitListItemTime;

  /**
   * Takes the already-checked views in the same order bind looks them up. The argument order
   * matters because five share the TextView type, and a swap would still compile.
   */
  private HomeworkCourseUnitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOutOfDate, @NonNull ImageView unitListItemFinishState,
      @NonNull TextView unitListItemIndex, @NonNull TextView unitListItemName,
      @NonNull TextView unitListItemTag, @NonNull TextView unitListItemTime) {
    this.rootView = rootView;
    this.tvOutOfDate = tvOutOfDate;
    this.unitListItemFinishState = unitListItemFinishState;
    this.unitListItemIndex = unitListItemIndex;
    this.unitListItemName = unitListItemName;
    this.unitListItemTag = unitListItemTag;
    this.unitListItemTime = unitListItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the item root rather than the parent,
    // and bind needs that root for its cast.
    View root = inflater.inflate(R.layout.homework_course_unit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkCourseUnitListItemBinding bind(@NonNull View rootView) {
    // Example: if tv_out_of_date and unit_list_item_finish_state are present but
    // unit_list_item_index is missing, id ends as R.id.unit_list_item_index and the thrown message
    // carries that resource name.
    int id;
    missingId: {
      id = R.id.tv_out_of_date;
      TextView tvOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfDate == null) {
        break missingId;
      }

      id = R.id.unit_list_item_finish_state;
      ImageView unitListItemFinishState = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemFinishState == null) {
        break missingId;
      }

      id = R.id.unit_list_item_index;
      TextView unitListItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemIndex == null) {
        break missingId;
      }

      id = R.id.unit_list_item_name;
      TextView unitListItemName = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemName == null) {
        break missingId;
      }

      id = R.id.unit_list_item_tag;
      TextView unitListItemTag = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemTag == null) {
        break missingId;
      }

      id = R.id.unit_list_item_time;
      TextView unitListItemTime = ViewBindings.findChildViewById(rootView, id);
      if (unitListItemTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast demands a ConstraintLayout root.
      return new HomeworkCourseUnitListItemBinding((ConstraintLayout) rootView, tvOutOfDate,
          unitListItemFinishState, unitListItemIndex, unitListItemName, unitListItemTag,
          unitListItemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
