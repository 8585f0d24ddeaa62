/*
 * Gives typed access to the eight views of activity_badge_list, whose root is a CoordinatorLayout.
 * inflate builds the layout and passes its root to bind. bind searches for each required child in
 * a fixed order and throws, naming the first one missing. Only bind reaches the private
 * constructor, so each field of a returned binding is non-null and refers to the view found in
 * that root.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.alvivel.android.library.view.AvatarView;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityBadgeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A FlexboxLayout from the flexbox library, looked up by the badge_list id like the other
   * children.
   */
  @NonNull
  public final FlexboxLayout badgeList;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final LinearLayout monthBadgeLayout;

  @NonNull
  public final TextView monthBadgeTitle;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final AvatarView studentIcon;

  @NonNull
  public final Alo7Toolbar toolBar;

  @NonNull
  public final TextView totalBadgeHint;

  /**
   * Private, so only bind constructs it; the references are stored as given, with no further
   * checks.
   */
  private ActivityBadgeListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlexboxLayout badgeList, @NonNull FrameLayout flHeader,
      @NonNull LinearLayout monthBadgeLayout, @NonNull TextView monthBadgeTitle,
      @NonNull NestedScrollView scrollLayout, @NonNull AvatarView studentIcon,
      @NonNull Alo7Toolbar toolBar, @NonNull TextView totalBadgeHint) {
    this.rootView = rootView;
    this.badgeList = badgeList;
    this.flHeader = flHeader;
    this.monthBadgeLayout = monthBadgeLayout;
    this.monthBadgeTitle = monthBadgeTitle;
    this.scrollLayout = scrollLayout;
    this.studentIcon = studentIcon;
    this.toolBar = toolBar;
    this.totalBadgeHint = totalBadgeHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBadgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is the layout's own root; the parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_badge_list, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup's type comes from its variable, so a view of another class at an id fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static ActivityBadgeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // If several views are missing, only the first in this order is reported; for example, with
    // both fl_header and total_badge_hint absent, the message names fl_header.
    missingId: {
      id = R.id.badge_list;
      FlexboxLayout badgeList = ViewBindings.findChildViewById(rootView, id);
      if (badgeList == null) {
        break missingId;
      }

      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.month_badge_layout;
      LinearLayout monthBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthBadgeLayout == null) {
        break missingId;
      }

      id = R.id.month_badge_title;
      TextView monthBadgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthBadgeTitle == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.student_icon;
      AvatarView studentIcon = ViewBindings.findChildViewById(rootView, id);
      if (studentIcon == null) {
        break missingId;
      }

      // tool_bar is also looked up by the audio item list binding; the search here is confined to
      // this root, so the two lookups do not interfere.
      id = R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.total_badge_hint;
      TextView totalBadgeHint = ViewBindings.findChildViewById(rootView, id);
      if (totalBadgeHint == null) {
        break missingId;
      }

      // The root is cast only at the return, so a non-CoordinatorLayout root throws
      // ClassCastException after all eight lookups have succeeded.
      return new ActivityBadgeListBinding((CoordinatorLayout) rootView, badgeList, flHeader,
          monthBadgeLayout, monthBadgeTitle, scrollLayout, studentIcon, toolBar, totalBadgeHint);
    }
    // getResourceName turns the id into its package:type/entry name, so the message names the view
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
