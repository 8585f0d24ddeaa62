/*
 * Assigns GalleryActivity's mViewPager from the view with id view_pager; the lookup is required
 * and typed, so a missing view or one that is not a BannerViewPager fails the binding.
 */
package com.alvivel.android.student.feedback.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.zhpan.bannerview.BannerViewPager;

public class GalleryActivity_ViewBinding implements Unbinder {
  @UiThread
  public GalleryActivity_ViewBinding(GalleryActivity target, View source) {
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", BannerViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
