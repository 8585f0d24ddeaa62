/*
 * Finds CourseNavView's task label and organization logo by id, stores them on the target, and
 * routes logo taps to its onLogoClick.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class CourseNavView_ViewBinding implements Unbinder {
  @UiThread
  public CourseNavView_ViewBinding(final CourseNavView target, View source) {
    // findRequiredViewAsType throws if course_nav_task is absent or is not a TextView, so the
    // layout must supply it.
    target.courseNavTask = Utils.findRequiredViewAsType(source, R.id.course_nav_task, "field 'courseNavTask'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.course_nav_organization, "field 'courseNavOrganization' and method 'onLogoClick'");
    target.courseNavOrganization = Utils.castView(view, R.id.course_nav_organization, "field 'courseNavOrganization'", ImageView.class);
    // ButterKnife's debouncing listener drops rapid repeat taps before onLogoClick applies its own
    // disableClickFor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoClick(v);
      }
    });
  }

  @Override public void unbind() {
  }
}
