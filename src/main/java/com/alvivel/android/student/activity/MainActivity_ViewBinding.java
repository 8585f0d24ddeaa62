package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.TabViewPager;

public class MainActivity_ViewBinding implements Unbinder {

  /**
   * The pager view is required.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.viewPager = c_2.b(source, R.id.viewpager, "field 'viewPager'", TabViewPager.class);
  }

}
