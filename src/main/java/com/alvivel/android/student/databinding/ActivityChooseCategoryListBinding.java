/*
 * Binds the activity_choose_category_list layout: a DefaultPage, a ViewPager, and an included tab
 * layout held as its own TabLayoutBinding rather than as a plain view. bind finds the included
 * layout's root by ID, wraps it with TabLayoutBinding.bind, and keeps the nested binding, so the
 * tab views are reached through it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.databinding.TabLayoutBinding;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;

public final class ActivityChooseCategoryListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DefaultPage defaultPage;

  /**
   * This is a nested binding, not a View; its root is the view found under tab_layout_category.
   */
  @NonNull
  public final TabLayoutBinding tabLayoutCategory;

  @NonNull
  public final ViewPager viewPager;

  private ActivityChooseCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultPage defaultPage, @NonNull TabLayoutBinding tabLayoutCategory,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.defaultPage = defaultPage;
    this.tabLayoutCategory = tabLayoutCategory;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.default_page;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.tab_layout_category;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View tabLayoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCategory == null) {
        break missingId;
      }
      // Called only after the null check, so TabLayoutBinding.bind always receives a found view;
      // anything it throws propagates out of this bind unchanged.
      TabLayoutBinding binding_tabLayoutCategory = TabLayoutBinding.bind(tabLayoutCategory);

      id = R.id.view_pager;
      // Checked after the tab layout, so a missing tab layout is reported even when the pager is
      // also absent.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityChooseCategoryListBinding((RelativeLayout) rootView, defaultPage,
          binding_tabLayoutCategory, viewPager);
    }
    // The message names whichever of default_page, tab_layout_category and view_pager failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
