/*
 * Binds the course unit list item: a ConstraintLayout root holding a finish-state image and text
 * views for index, name, tag and time. A caller gets a binding either by inflating the layout,
 * optionally adding it to a parent, or by passing an already inflated view to bind. bind resolves
 * all five children before the private constructor runs, so a returned binding never has a null
 * field.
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

public final class AofcCourseUnitListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private AofcCourseUnitListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView unitListItemFinishState, @NonNull TextView unitListItemIndex,
      @NonNull TextView unitListItemName, @NonNull TextView unitListItemTag,
      @NonNull TextView unitListItemTime) {
    this.rootView = rootView;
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
  public static AofcCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AofcCourseUnitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false means parent only shapes the layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.aofc_course_unit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AofcCourseUnitListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null one stores its id and breaks out. If both
    // index and name are missing, only index is reported.
    missingId: {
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
      TextView unitListItemTag = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_tag);
      if (unitListItemTag == null) {
        id = R.id.unit_list_item_tag;
        break missingId;
      }
      TextView unitListItemTime = ViewBindings.findChildViewById(rootView, R.id.unit_list_item_time);
      if (unitListItemTime == null) {
        id = R.id.unit_list_item_time;
        break missingId;
      }
      // The cast needs the inflated root to be a ConstraintLayout; any other root throws
      // ClassCastException instead of the missing-id error.
      return new AofcCourseUnitListItemBinding((ConstraintLayout) rootView,
          unitListItemFinishState, unitListItemIndex, unitListItemName, unitListItemTag,
          unitListItemTime);
    }
    // The id always comes from R.id, so it has a resource name, and that name forms the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
