/*
 * Binds LibraryBookAlbumActivity's view pager and tab layout by id, throwing if either is missing
 * or of the wrong type. unbind clears both fields and throws if the bindings were already cleared.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

public class LibraryBookAlbumActivity_ViewBinding implements Unbinder {
  private LibraryBookAlbumActivity target;

  @UiThread
  public LibraryBookAlbumActivity_ViewBinding(LibraryBookAlbumActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the shared target be nulled before the fields are cleared through it.
    LibraryBookAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }

}
