/*
 * Binds the three tab layouts, the red dot, and the Lottie animation and label of each tab of a
 * BottomTabView. Clicks on the course, self-study and me layouts all go to onTabClick with the
 * clicked view, through debouncing listeners. unbind removes those three listeners through the
 * target's fields and then nulls every field.
 */
package com.alvivel.android.student.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.student.R;

public class BottomTabView_ViewBinding implements Unbinder {
  private BottomTabView target;

  @UiThread
  public BottomTabView_ViewBinding(final BottomTabView target, View source) {
    this.target = target;

    View view;
    // Each tab layout is looked up once and used both for its field and for the listener, so the
    // field and the clickable view are one object.
    view = Utils.findRequiredView(source, R.id.tab_course_layout, "field 'tabCourseLayout' and method 'onTabClick'");
    target.tabCourseLayout = Utils.castView(view, R.id.tab_course_layout, "field 'tabCourseLayout'", ConstraintLayout.class);
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap on a tab fires onTabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_selfstudy_layout, "field 'tabSelfstudyLayout' and method 'onTabClick'");
    target.tabSelfstudyLayout = Utils.castView(view, R.id.tab_selfstudy_layout, "field 'tabSelfstudyLayout'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The red dot is bound as a plain View and gets no listener.
    target.redDot = Utils.findRequiredView(source, R.id.red_dot, "field 'redDot'");
    view = Utils.findRequiredView(source, R.id.tab_me_layout, "field 'tabMeLayout' and method 'onTabClick'");
    target.tabMeLayout = Utils.castView(view, R.id.tab_me_layout, "field 'tabMeLayout'", ConstraintLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    // The animation views and labels get no listeners; a tap reaches onTabClick only through the
    // enclosing tab layout.
    target.lottieTabCourse = Utils.findRequiredViewAsType(source, R.id.lottie_tab_course, "field 'lottieTabCourse'", LottieAnimationView.class);
    target.tvTabCourse = Utils.findRequiredViewAsType(source, R.id.tv_tab_course, "field 'tvTabCourse'", TextView.class);
    target.lottieTabSelfstudy = Utils.findRequiredViewAsType(source, R.id.lottie_tab_selfstudy, "field 'lottieTabSelfstudy'", LottieAnimationView.class);
    target.tvTabSelfstudy = Utils.findRequiredViewAsType(source, R.id.tv_tab_selfstudy, "field 'tvTabSelfstudy'", TextView.class);
    target.lottieTabMe = Utils.findRequiredViewAsType(source, R.id.lottie_tab_me, "field 'lottieTabMe'", LottieAnimationView.class);
    target.tvTabMe = Utils.findRequiredViewAsType(source, R.id.tv_tab_me, "field 'tvTabMe'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomTabView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed through the fields, which is why this runs before the fields are
    // nulled.
    target.tabCourseLayout.setOnClickListener(null);
    target.tabSelfstudyLayout.setOnClickListener(null);
    target.tabMeLayout.setOnClickListener(null);
    target.tabCourseLayout = null;
    target.tabSelfstudyLayout = null;
    target.redDot = null;
    target.tabMeLayout = null;
    target.lottieTabCourse = null;
    target.tvTabCourse = null;
    target.lottieTabSelfstudy = null;
    target.tvTabSelfstudy = null;
    target.lottieTabMe = null;
    target.tvTabMe = null;
  }
}
