/*
 * Binder that finds the course-updated text view, stores it in the target's field and attaches a
 * DebouncingOnClickListener that calls onUpdatedIndicatorClick. It keeps its own reference to that
 * view so unbind can detach the listener after clearing the field; unbinding an already cleared
 * binder throws.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class CourseUpdatedIndicator_ViewBinding implements Unbinder {
  private CourseUpdatedIndicator target;

  private View courseUpdatedView;

  public CourseUpdatedIndicator_ViewBinding(final CourseUpdatedIndicator target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.course_updated_text, "field 'courseUpdatedText' and method 'onUpdatedIndicatorClick'");
    target.courseUpdatedText = Utils.castView(view, R.id.course_updated_text, "field 'courseUpdatedText'", TextView.class);
    // Held separately because unbind nulls the target's field before it removes the click
    // listener.
    courseUpdatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatedIndicatorClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseUpdatedIndicator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseUpdatedText = null;

    courseUpdatedView.setOnClickListener(null);
    courseUpdatedView = null;
  }
}
