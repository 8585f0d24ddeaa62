/*
 * Binds the R.layout.activity_course_unit_list layout, whose CoordinatorLayout root holds an app
 * bar, a toolbar, course header views, a refresh layout wrapping a recycler view, and a floating
 * button. inflate produces the root view and passes it to bind. bind looks up sixteen required
 * children in a fixed order and stops at the first one that is absent, so the exception always
 * names the earliest missing view in that order. All fields are final and non-null once the
 * private constructor runs, and bind is the only way to reach that constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCourseUnitListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, because the root element carries this id. Code that uses either
   * reference affects the one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout clCourseUnitList;

  @NonNull
  public final AppBarLayout courseUnitListAppBar;

  /**
   * This field is typed as plain View, so the layout may use any view class for it without
   * breaking bind.
   */
  @NonNull
  public final View courseUnitListBgBar;

  @NonNull
  public final TextView courseUnitListCategory;

  @NonNull
  public final CornerImageView courseUnitListCourseCover;

  @NonNull
  public final TextView courseUnitListCourseName;

  @NonNull
  public final FlexboxLayout courseUnitListCourseTags;

  @NonNull
  public final ImageButton courseUnitListFloatView;

  @NonNull
  public final Alo7RecyclerView courseUnitListRecyclerView;

  @NonNull
  public final PtrClassicLayout courseUnitListRefreshView;

  @NonNull
  public final View courseUnitListStatusBar;

  @NonNull
  public final TextView courseUnitListTime;

  @NonNull
  public final ImageView courseUnitListToolbarBack;

  @NonNull
  public final TextView courseUnitListToolbarRightText;

  @NonNull
  public final TextView courseUnitListToolbarTitle;

  @NonNull
  public final ImageView courseUnitListTopBgImg;

  private ActivityCourseUnitListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clCourseUnitList, @NonNull AppBarLayout courseUnitListAppBar,
      @NonNull View courseUnitListBgBar, @NonNull TextView courseUnitListCategory,
      @NonNull CornerImageView courseUnitListCourseCover,
      @NonNull TextView courseUnitListCourseName,
      @NonNull FlexboxLayout courseUnitListCourseTags,
      @NonNull ImageButton courseUnitListFloatView,
      @NonNull Alo7RecyclerView courseUnitListRecyclerView,
      @NonNull PtrClassicLayout courseUnitListRefreshView, @NonNull View courseUnitListStatusBar,
      @NonNull TextView courseUnitListTime, @NonNull ImageView courseUnitListToolbarBack,
      @NonNull TextView courseUnitListToolbarRightText,
      @NonNull TextView courseUnitListToolbarTitle, @NonNull ImageView courseUnitListTopBgImg) {
    this.rootView = rootView;
    this.clCourseUnitList = clCourseUnitList;
    this.courseUnitListAppBar = courseUnitListAppBar;
    this.courseUnitListBgBar = courseUnitListBgBar;
    this.courseUnitListCategory = courseUnitListCategory;
    this.courseUnitListCourseCover = courseUnitListCourseCover;
    this.courseUnitListCourseName = courseUnitListCourseName;
    this.courseUnitListCourseTags = courseUnitListCourseTags;
    this.courseUnitListFloatView = courseUnitListFloatView;
    this.courseUnitListRecyclerView = courseUnitListRecyclerView;
    this.courseUnitListRefreshView = courseUnitListRefreshView;
    this.courseUnitListStatusBar = courseUnitListStatusBar;
    this.courseUnitListTime = courseUnitListTime;
    this.courseUnitListToolbarBack = courseUnitListToolbarBack;
    this.courseUnitListToolbarRightText = courseUnitListToolbarRightText;
    this.courseUnitListToolbarTitle = courseUnitListToolbarTitle;
    this.courseUnitListTopBgImg = courseUnitListTopBgImg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root equal to the layout's root. bind
    // relies on that when it casts the root to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_course_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseUnitListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails here with a
      // ClassCastException rather than with the missing-view message.
      CoordinatorLayout clCourseUnitList = (CoordinatorLayout) rootView;

      // Every lookup first assigns id and then searches for it. That is what lets the shared
      // failure path below report which view was missing.
      id = R.id.course_unit_list_app_bar;
      AppBarLayout courseUnitListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListAppBar == null) {
        break missingId;
      }

      id = R.id.course_unit_list_bg_bar;
      View courseUnitListBgBar = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListBgBar == null) {
        break missingId;
      }

      id = R.id.course_unit_list_category;
      TextView courseUnitListCategory = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListCategory == null) {
        break missingId;
      }

      id = R.id.course_unit_list_course_cover;
      // findChildViewById is generic, and the cast happens at this assignment. If the view exists
      // but is not a CornerImageView, the result is a ClassCastException, not a null and not the
      // missing-id exception.
      CornerImageView courseUnitListCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListCourseCover == null) {
        break missingId;
      }

      id = R.id.course_unit_list_course_name;
      TextView courseUnitListCourseName = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListCourseName == null) {
        break missingId;
      }

      id = R.id.course_unit_list_course_tags;
      FlexboxLayout courseUnitListCourseTags = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListCourseTags == null) {
        break missingId;
      }

      id = R.id.course_unit_list_float_view;
      ImageButton courseUnitListFloatView = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListFloatView == null) {
        break missingId;
      }

      // This id mixes underscores with camel case, unlike its neighbours. The Java field name is
      // derived from it, and the lookup must use the id exactly as declared in the layout.
      id = R.id.course_unit_list_recyclerView;
      Alo7RecyclerView courseUnitListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListRecyclerView == null) {
        break missingId;
      }

      id = R.id.course_unit_list_refresh_view;
      PtrClassicLayout courseUnitListRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListRefreshView == null) {
        break missingId;
      }

      id = R.id.course_unit_list_status_bar;
      // Like courseUnitListBgBar, this is looked up as a plain View, so only its presence is
      // checked, not its class.
      View courseUnitListStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListStatusBar == null) {
        break missingId;
      }

      id = R.id.course_unit_list_time;
      TextView courseUnitListTime = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListTime == null) {
        break missingId;
      }

      id = R.id.course_unit_list_toolbar_back;
      ImageView courseUnitListToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListToolbarBack == null) {
        break missingId;
      }

      id = R.id.course_unit_list_toolbar_right_text;
      TextView courseUnitListToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListToolbarRightText == null) {
        break missingId;
      }

      id = R.id.course_unit_list_toolbar_title;
      TextView courseUnitListToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListToolbarTitle == null) {
        break missingId;
      }

      id = R.id.course_unit_list_top_bg_img;
      ImageView courseUnitListTopBgImg = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitListTopBgImg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root is passed twice, once as the
      // private root and once as clCourseUnitList.
      return new ActivityCourseUnitListBinding((CoordinatorLayout) rootView, clCourseUnitList,
          courseUnitListAppBar, courseUnitListBgBar, courseUnitListCategory,
          courseUnitListCourseCover, courseUnitListCourseName, courseUnitListCourseTags,
          courseUnitListFloatView, courseUnitListRecyclerView, courseUnitListRefreshView,
          courseUnitListStatusBar, courseUnitListTime, courseUnitListToolbarBack,
          courseUnitListToolbarRightText, courseUnitListToolbarTitle, courseUnitListTopBgImg);
    }
    // id holds the last id assigned before the break. For example, if the toolbar title is absent
    // but everything before it is present, the message names course_unit_list_toolbar_title.
    // getResourceName itself throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
