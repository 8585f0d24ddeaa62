/*
 * Binds the bottom tab bar: three tabs (course, me, selfstudy), each with a Lottie animation, a
 * ConstraintLayout container and a label, plus a red dot view. This binding has no view of its
 * own. inflate puts the layout's views straight into the caller's parent and binds against that
 * parent, so getRoot returns the container passed in. bind must be given the container the layout
 * was inflated into, not a view inside it.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public final class BottomTabLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it holds whatever container was bound; no cast is made on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieTabCourse;

  @NonNull
  public final LottieAnimationView lottieTabMe;

  @NonNull
  public final LottieAnimationView lottieTabSelfstudy;

  @NonNull
  public final View redDot;

  @NonNull
  public final ConstraintLayout tabCourseLayout;

  @NonNull
  public final ConstraintLayout tabMeLayout;

  @NonNull
  public final ConstraintLayout tabSelfstudyLayout;

  @NonNull
  public final TextView tvTabCourse;

  @NonNull
  public final TextView tvTabMe;

  @NonNull
  public final TextView tvTabSelfstudy;

  private BottomTabLayoutBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieTabCourse, @NonNull LottieAnimationView lottieTabMe,
      @NonNull LottieAnimationView lottieTabSelfstudy, @NonNull View redDot,
      @NonNull ConstraintLayout tabCourseLayout, @NonNull ConstraintLayout tabMeLayout,
      @NonNull ConstraintLayout tabSelfstudyLayout, @NonNull TextView tvTabCourse,
      @NonNull TextView tvTabMe, @NonNull TextView tvTabSelfstudy) {
    this.rootView = rootView;
    this.lottieTabCourse = lottieTabCourse;
    this.lottieTabMe = lottieTabMe;
    this.lottieTabSelfstudy = lottieTabSelfstudy;
    this.redDot = redDot;
    this.tabCourseLayout = tabCourseLayout;
    this.tabMeLayout = tabMeLayout;
    this.tabSelfstudyLayout = tabSelfstudyLayout;
    this.tvTabCourse = tvTabCourse;
    this.tvTabMe = tvTabMe;
    this.tvTabSelfstudy = tvTabSelfstudy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this inflate form exists: parent is required and the views are always attached to it.
   */
  @NonNull
  public static BottomTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at runtime; this check fails early with the parameter
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored because the binding
    // is built from parent.
    inflater.inflate(R.layout.bottom_tab_layout, parent);
    // The lookup walks parent's children in order and returns the first match. If parent already
    // holds views with these ids before the new ones, those earlier views are bound instead.
    return bind(parent);
  }

  @NonNull
  public static BottomTabLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and the first missing id is saved before the break.
    missingId: {
      LottieAnimationView lottieTabCourse = ViewBindings.findChildViewById(rootView, R.id.lottie_tab_course);
      if (lottieTabCourse == null) {
        id = R.id.lottie_tab_course;
        break missingId;
      }
      LottieAnimationView lottieTabMe = ViewBindings.findChildViewById(rootView, R.id.lottie_tab_me);
      if (lottieTabMe == null) {
        id = R.id.lottie_tab_me;
        break missingId;
      }
      LottieAnimationView lottieTabSelfstudy = ViewBindings.findChildViewById(rootView, R.id.lottie_tab_selfstudy);
      if (lottieTabSelfstudy == null) {
        id = R.id.lottie_tab_selfstudy;
        break missingId;
      }
      // Plain View type, so the red dot can be any view class.
      View redDot = ViewBindings.findChildViewById(rootView, R.id.red_dot);
      if (redDot == null) {
        id = R.id.red_dot;
        break missingId;
      }
      ConstraintLayout tabCourseLayout = ViewBindings.findChildViewById(rootView, R.id.tab_course_layout);
      if (tabCourseLayout == null) {
        id = R.id.tab_course_layout;
        break missingId;
      }
      ConstraintLayout tabMeLayout = ViewBindings.findChildViewById(rootView, R.id.tab_me_layout);
      if (tabMeLayout == null) {
        id = R.id.tab_me_layout;
        break missingId;
      }
      ConstraintLayout tabSelfstudyLayout = ViewBindings.findChildViewById(rootView, R.id.tab_selfstudy_layout);
      if (tabSelfstudyLayout == null) {
        id = R.id.tab_selfstudy_layout;
        break missingId;
      }
      TextView tvTabCourse = ViewBindings.findChildViewById(rootView, R.id.tv_tab_course);
      if (tvTabCourse == null) {
        id = R.id.tv_tab_course;
        break missingId;
      }
      TextView tvTabMe = ViewBindings.findChildViewById(rootView, R.id.tv_tab_me);
      if (tvTabMe == null) {
        id = R.id.tv_tab_me;
        break missingId;
      }
      TextView tvTabSelfstudy = ViewBindings.findChildViewById(rootView, R.id.tv_tab_selfstudy);
      if (tvTabSelfstudy == null) {
        id = R.id.tv_tab_selfstudy;
        break missingId;
      }
      // rootView is passed without a cast, so any container class is accepted.
      return new BottomTabLayoutBinding(rootView, lottieTabCourse, lottieTabMe, lottieTabSelfstudy,
          redDot, tabCourseLayout, tabMeLayout, tabSelfstudyLayout, tvTabCourse, tvTabMe,
          tvTabSelfstudy);
    }
    // Only reached after a break; the saved id's resource name forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
