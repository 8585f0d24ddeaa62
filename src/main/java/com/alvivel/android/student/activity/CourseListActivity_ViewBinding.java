/*
 * Binds CourseListActivity's view pager and tab layout from the source view by id, failing if
 * either is missing or of another type. unbind clears both fields and throws if called a second
 * time.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;


  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CourseListActivity target = this.target;
    // Setting target to null below is what makes a second unbind reach this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }

}
