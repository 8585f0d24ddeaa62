/*
 * Binds the remaining-duration prefix, duration, unit text and enter-classroom button of a
 * CourseCountDownView, and sends button clicks to onEnterClassroomBtnClick through a debouncing
 * listener. unbind nulls the four fields and then removes the listener through a separately kept
 * view reference.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class CourseCountDownView_ViewBinding implements Unbinder {
  private CourseCountDownView target;

  /**
   * Kept apart from target.btnEnterClassroom because unbind nulls the target's fields before
   * clearing the listener.
   */
  private View btnEnterClassroomView;

  @UiThread
  public CourseCountDownView_ViewBinding(final CourseCountDownView target, View source) {
    this.target = target;

    target.remainingDurationPrefix = Utils.findRequiredViewAsType(source, R.id.course_start_or_end_remaining_duration_prefix, "field 'remainingDurationPrefix'", TextView.class);
    target.remainingDuration = Utils.findRequiredViewAsType(source, R.id.course_start_or_end_remaining_duration, "field 'remainingDuration'", TextView.class);
    target.countDownUnitText = Utils.findRequiredViewAsType(source, R.id.course_countdown_unit, "field 'countDownUnitText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_enter_classroom, "field 'btnEnterClassroom' and method 'onEnterClassroomBtnClick'");
    target.btnEnterClassroom = Utils.castView(view, R.id.btn_enter_classroom, "field 'btnEnterClassroom'", Button.class);
    btnEnterClassroomView = view;
    // The debouncing listener drops repeat taps until the main thread re-enables clicks, so one
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterClassroomBtnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCountDownView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remainingDurationPrefix = null;
    target.remainingDuration = null;
    target.countDownUnitText = null;
    target.btnEnterClassroom = null;

    // Uses the stored reference since target.btnEnterClassroom is already null at this point.
    btnEnterClassroomView.setOnClickListener(null);
    btnEnterClassroomView = null;
  }
}
