/*
 * Drives a toolbar's color from nested scrolling inside a CoordinatorLayout. Every nested scroll
 * is accepted, and each scroll step adds its consumed vertical distance to a running total kept in
 * this behavior instance. That total then selects a reset, gradient or full color for the toolbar.
 */
package com.alvivel.android.library.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 带渐变效果的 ToolBar Behavior
 *
 */

public class ToolbarBehavior extends CoordinatorLayout.Behavior {

  /**
   * Running sum of consumed vertical scroll across all nested scrolls. It is never reset by this
   * class, so it follows the content's offset only while every scroll step reaches onNestedScroll.
   */
  private int totalScrollY = 0;

  @Override
  public boolean onStartNestedScroll(
      CoordinatorLayout coordinatorLayout,
      View child,
      View directTargetChild,
      View target,
      int nestedScrollAxes,
      int type) {
    return acceptNestedScroll(
        coordinatorLayout,
        (Alo7Toolbar) child,
        directTargetChild,
        target,
        nestedScrollAxes,
        type);
  }

  @Override
  public void onNestedScroll(
      CoordinatorLayout coordinatorLayout,
      View child,
      View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type) {
    updateToolbarColor(
        coordinatorLayout,
        (Alo7Toolbar) child,
        target,
        dxConsumed,
        dyConsumed,
        dxUnconsumed,
        dyUnconsumed,
        type);
  }

  public ToolbarBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void updateToolbarColor(
      CoordinatorLayout coordinatorLayout,
      Alo7Toolbar child,
      View target,
      int dxConsumed,
      int dyConsumed,
      int dxUnconsumed,
      int dyUnconsumed,
      int type) {
    // Gradient range is the header height minus the toolbar height. For example, 300 and 100 give
    // 200; a total of 50 gives percent 0.25 and a gradient, 250 gives full color, and 400 or more
    // leaves the color unchanged.
    int headerHeight = child.getHeaderHeight() - child.getHeight();
    totalScrollY += dyConsumed;
    Context context = coordinatorLayout.getContext();
    float percent = (float) totalScrollY / headerHeight;
    if (totalScrollY <= 0) {
      child.resetToolbarColor();
    } else if (totalScrollY < headerHeight) {
      child.setToolbarGradientColor(context, percent);
    } else if (totalScrollY < headerHeight * 2) {
      child.setToolbarFullColor(context);
    }
  }

  public boolean acceptNestedScroll(
      CoordinatorLayout coordinatorLayout,
      Alo7Toolbar child,
      View directTargetChild,
      View target,
      int nestedScrollAxes,
      int type) {
    return true;
  }
}
