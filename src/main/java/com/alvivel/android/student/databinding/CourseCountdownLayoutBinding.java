/*
 * Binds the seven child views of the course_countdown_layout layout into typed fields. inflate
 * places the layout's views directly inside a required parent and then binds from that parent. The
 * parent therefore also serves as the binding's root. bind checks each child in the order the
 * fields are declared and stops at the first missing one, reporting its resource name in a
 * NullPointerException.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CourseCountdownLayoutBinding implements ViewBinding {
  private final View rootView;

  public final Button btnEnterClassroom;

  /**
   * Kept as a plain View; bind applies no cast to it.
   */
  public final View countDownDivider;

  public final TextView courseCountdownUnit;

  public final TextView courseStartOrEndRemainingDuration;

  public final TextView courseStartOrEndRemainingDurationPrefix;

  public final ImageView emergencyIcon;

  public final TextView emergencyText;

  /**
   * Private; reachable only from bind once all seven lookups have returned non-null views.
   */
  private CourseCountdownLayoutBinding(View rootView, Button btnEnterClassroom,
      View countDownDivider, TextView courseCountdownUnit,
      TextView courseStartOrEndRemainingDuration, TextView courseStartOrEndRemainingDurationPrefix,
      ImageView emergencyIcon, TextView emergencyText) {
    this.rootView = rootView;
    this.btnEnterClassroom = btnEnterClassroom;
    this.countDownDivider = countDownDivider;
    this.courseCountdownUnit = courseCountdownUnit;
    this.courseStartOrEndRemainingDuration = courseStartOrEndRemainingDuration;
    this.courseStartOrEndRemainingDurationPrefix = courseStartOrEndRemainingDurationPrefix;
    this.emergencyIcon = emergencyIcon;
    this.emergencyText = emergencyText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static CourseCountdownLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected immediately with the message "parent", because the layout has
    // nowhere else to be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it rather
    // than returning a separate root.
    inflater.inflate(R.layout.course_countdown_layout, parent);
    // Binding starts at parent, so parent becomes rootView and is what getRoot() returns.
    return bind(parent);
  }

  public static CourseCountdownLayoutBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the child that was
    // not found. Example: if only emergency_text is missing, the first six succeed and the message
    // names emergency_text.
    missingId: {
      id = R.id.btn_enter_classroom;
      Button btnEnterClassroom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnterClassroom == null) {
        break missingId;
      }

      id = R.id.count_down_divider;
      View countDownDivider = ViewBindings.findChildViewById(rootView, id);
      if (countDownDivider == null) {
        break missingId;
      }

      id = R.id.course_countdown_unit;
      TextView courseCountdownUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseCountdownUnit == null) {
        break missingId;
      }

      id = R.id.course_start_or_end_remaining_duration;
      TextView courseStartOrEndRemainingDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseStartOrEndRemainingDuration == null) {
        break missingId;
      }

      id = R.id.course_start_or_end_remaining_duration_prefix;
      TextView courseStartOrEndRemainingDurationPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseStartOrEndRemainingDurationPrefix == null) {
        break missingId;
      }

      id = R.id.emergency_icon;
      ImageView emergencyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyIcon == null) {
        break missingId;
      }

      id = R.id.emergency_text;
      TextView emergencyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emergencyText == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted as the root here.
      return new CourseCountdownLayoutBinding(rootView, btnEnterClassroom, countDownDivider,
          courseCountdownUnit, courseStartOrEndRemainingDuration,
          courseStartOrEndRemainingDurationPrefix, emergencyIcon, emergencyText);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
