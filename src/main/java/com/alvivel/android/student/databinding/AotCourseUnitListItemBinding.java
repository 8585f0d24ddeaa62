/*
 * Binds the course unit list item variant that shows two state images, attendance and finish,
 * beside text views for index, name and time, under a ConstraintLayout root. The two inflate
 * overloads only differ in whether a parent is used. Both hand the new view to bind, which
 * resolves every child or fails. Fields are final and set once in the private constructor, so a
 * binding always points at the views it was built with.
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

public final class AotCourseUnitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView unitListItemAttendState;

  @NonNull
  public final ImageView unitListItemFinishState;

  @NonNull
  public final TextView unitListItemIndex;

  @NonNull
  public final TextView unitListItemName;

  @NonNull
  public final TextView unitListItemTime;

  private AotCourseUnitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView unitListItemAttendState, @NonNull ImageView unitListItemFinishState,
      @NonNull TextView unitListItemIndex, @NonNull TextView unitListItemName,
      @NonNull TextView unitListItemTime) {
    this.rootView = rootView;
    this.unitListItemAttendState = unitListItemAttendState;
    this.unitListItemFinishState = unitListItemFinishState;
    this.unitListItemIndex = unitListItemIndex;
    this.unitListItemName = unitListItemName;
    this.unitListItemTime = unitListItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AotCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AotCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView only when asked, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.aot_course_unit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AotCourseUnitListItemBinding bind(@NonNull View rootView) {
    int id;
    // The block is left either by the return at its end or by a break after a failed lookup. The
    // code after the block therefore runs only for a missing view.
    missingId: {
      // The attendance image is checked first, so a layout missing both state images reports the
      // attendance id.
      ImageView unitListItemAttendState = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_attend_state);
      if (unitListItemAttendState == null) {
        id = R.id.unit_list_item_attend_state;
        break missingId;
      }
      ImageView unitListItemFinishState = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_finish_state);
      if (unitListItemFinishState == null) {
        id = R.id.unit_list_item_finish_state;
        break missingId;
      }
      TextView unitListItemIndex = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_index);
      if (unitListItemIndex == null) {
        id = R.id.unit_list_item_index;
        break missingId;
      }
      TextView unitListItemName = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_name);
      if (unitListItemName == null) {
        id = R.id.unit_list_item_name;
        break missingId;
      }
      TextView unitListItemTime = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_time);
      if (unitListItemTime == null) {
        id = R.id.unit_list_item_time;
        break missingId;
      }
      // rootView is cast to ConstraintLayout; a bind call on a view with another root class throws
      // ClassCastException here.
      return new AotCourseUnitListItemBinding((ConstraintLayout) rootView,
          unitListItemAttendState, unitListItemFinishState, unitListItemIndex, unitListItemName,
          unitListItemTime);
    }
    // The numeric id becomes its full resource name, so the exception names the missing view
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
