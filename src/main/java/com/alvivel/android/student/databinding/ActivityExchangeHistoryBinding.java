/*
 * Binds the exchange history screen, a LinearLayout root with an included tab layout and a
 * ViewPager. The include's root view is found by id and turned into a TabLayoutBinding before the
 * pager is looked up. A missing id aborts bind with an exception naming it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.library.databinding.TabLayoutBinding;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the included view; the view itself is not kept as a separate field.
   */
  @NonNull
  public final TabLayoutBinding tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityExchangeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayoutBinding tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports its resource name.
    int id;
    // tab_layout is checked first, so if both it and view_pager are absent, only tab_layout is
    // named.
    missingId: {
      id = R.id.tab_layout;
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // Any failure inside TabLayoutBinding.bind is not caught here and leaves the pager
      // unchecked.
      TabLayoutBinding binding_tabLayout = TabLayoutBinding.bind(tabLayout);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityExchangeHistoryBinding((LinearLayout) rootView, binding_tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
