package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class CourseListActivity_ViewBinding implements Unbinder {

  /**
   * Both views are required; the binding fails if the layout lacks either id.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    target.viewPager = c_2.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = c_2.b(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

}
