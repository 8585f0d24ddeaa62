/*
 * Binds the studyplan_course_unit_list_item tree to typed references for an index, name,
 * out-of-date and time text, a state image and the ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind first takes the root as unitListItem, then checks five child ids in
 * order through findChildViewById. The first null result ends the block and produces a
 * NullPointerException naming that id. Only when all five are present is the private constructor
 * called.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudyplanCourseUnitListItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the root itself rather than looked up, so it cannot be
   * reported as missing.
   */
  public final ConstraintLayout unitListItem;

  public final TextView unitListItemIndex;

  public final TextView unitListItemName;

  public final TextView unitListItemOutOfDate;

  public final ImageView unitListItemState;

  public final TextView unitListItemTime;

  /**
   * Stores references only; every argument has already been checked by bind, which is the sole
   * caller.
   */
  private StudyplanCourseUnitListItemBinding(ConstraintLayout rootView,
      ConstraintLayout unitListItem, TextView unitListItemIndex,
      TextView unitListItemName, TextView unitListItemOutOfDate,
      ImageView unitListItemState, TextView unitListItemTime) {
    this.rootView = rootView;
    this.unitListItem = unitListItem;
    this.unitListItemIndex = unitListItemIndex;
    this.unitListItemName = unitListItemName;
    this.unitListItemOutOfDate = unitListItemOutOfDate;
    this.unitListItemState = unitListItemState;
    this.unitListItemTime = unitListItemTime;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StudyplanCourseUnitListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated unattached so the returned root is the list item itself; with attachToParent true a
   * null parent fails at addView.
   */
  public static StudyplanCourseUnitListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.studyplan_course_unit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudyplanCourseUnitListItemBinding bind(View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child is reported.
      ConstraintLayout unitListItem = (ConstraintLayout) rootView;

      id = R.id.unit_list_item_index;
      TextView unitListItemIndex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitListItemIndex == null) {
        break missingId;
      }

      id = R.id.unit_list_item_name;
      TextView unitListItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitListItemName == null) {
        break missingId;
      }

      id = R.id.unit_list_item_out_of_date;
      TextView unitListItemOutOfDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitListItemOutOfDate == null) {
        break missingId;
      }

      id = R.id.unit_list_item_state;
      ImageView unitListItemState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unitListItemState == null) {
        break missingId;
      }

      id = R.id.unit_list_item_time;
      TextView unitListItemTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitListItemTime == null) {
        break missingId;
      }

      // Reached only when unit_list_item_index through unit_list_item_time were all found.
      return new StudyplanCourseUnitListItemBinding((ConstraintLayout) rootView, unitListItem,
          unitListItemIndex, unitListItemName, unitListItemOutOfDate, unitListItemState,
          unitListItemTime);
    }
    // If unit_list_item_name and unit_list_item_state were both absent, id would hold
    // unit_list_item_name here, since the block stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
