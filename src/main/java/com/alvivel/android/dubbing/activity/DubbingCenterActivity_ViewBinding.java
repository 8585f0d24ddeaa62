/*
 * Binds the dubbing center's ViewPager and TabLayout from the source view onto the activity; the
 * constructor carries @UiThread, so it is meant to run on the main thread.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.google.android.material.tabs.TabLayout;

public class DubbingCenterActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingCenterActivity_ViewBinding(DubbingCenterActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.column_view_pager, "field 'viewPager'", ViewPager.class);
    // TabLayout comes from the Material Components library and ViewPager from AndroidX; each must
    // match its declared type or the lookup throws.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.column_title_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
  }
}
