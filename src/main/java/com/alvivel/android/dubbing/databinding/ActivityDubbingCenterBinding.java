/*
 * Binds the dubbing center layout, a LinearLayout that holds a tab strip and a view pager. The tab
 * strip is an included layout: bind finds its root view by ID and wraps it in a TabLayoutBinding.
 * The pager stays a plain ViewPager. Both must exist, or bind throws naming the missing ID.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.databinding.TabLayoutBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding, not a view; its root is the included tab layout's view.
   */
  @NonNull
  public final TabLayoutBinding columnTitleTabLayout;

  @NonNull
  public final ViewPager columnViewPager;

  @NonNull
  public static ActivityDubbingCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dubbing_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityDubbingCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayoutBinding columnTitleTabLayout, @NonNull ViewPager columnViewPager) {
    this.rootView = rootView;
    this.columnTitleTabLayout = columnTitleTabLayout;
    this.columnViewPager = columnViewPager;
  }

  @NonNull
  public static ActivityDubbingCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included layout's root is looked up as a plain View, because only its binding knows
      // its inner types.
      id = R.id.column_title_tab_layout;
      View columnTitleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (columnTitleTabLayout == null) {
        break missingId;
      }
      // The included view is wrapped right after it is found, before the pager lookup runs.
      TabLayoutBinding binding_columnTitleTabLayout = TabLayoutBinding.bind(columnTitleTabLayout);

      id = R.id.column_view_pager;
      ViewPager columnViewPager = ViewBindings.findChildViewById(rootView, id);
      if (columnViewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityDubbingCenterBinding((LinearLayout) rootView, binding_columnTitleTabLayout,
          columnViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
