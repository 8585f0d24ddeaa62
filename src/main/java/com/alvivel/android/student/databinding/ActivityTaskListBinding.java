/*
 * Binds the task-list layout: a LinearLayout root with a mask View, a TabLayout and a ViewPager.
 * inflate produces the tree and defers to bind, which checks the three ids in order and throws on
 * the first one absent. A returned binding therefore always has all three fields set.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.student.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View maskView;

  @NonNull
  public final TabLayout tabInclude;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTaskListBinding(@NonNull LinearLayout rootView, @NonNull View maskView,
      @NonNull TabLayout tabInclude, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.maskView = maskView;
    this.tabInclude = tabInclude;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind gets the LinearLayout root rather than parent; a
    // non-null parent must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mask_view;
      // No cast is needed because the field type is plain View, so a view of any class under this
      // id is accepted.
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tab_include;
      TabLayout tabInclude = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabInclude == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityTaskListBinding((LinearLayout) rootView, maskView, tabInclude, viewPager);
    }
    // id still holds mask_view, tab_include or view_pager, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
