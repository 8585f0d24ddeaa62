/*
 * Lets the user drag the first of exactly two children between a minimum height and the height it
 * had at first layout. dispatchTouchEvent sees every gesture. Once a mostly vertical move passes
 * 50 px, it resizes the first child directly and keeps the event from the children. On release it
 * either reports the end reached or animates the rest of the way in the drag's direction.
 * Listeners hear onStretched while pulling down and onCollapsed when the minimum is reached. The
 * minimum starts at 0 until setMinStickyHeight is called.
 */
package com.alvivel.android.student.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class BorderStickyLinearLayout extends LinearLayout {
  private View            stickyChild;
  /**
   * Taken once from the first child's laid-out height; it is the full, stretched height.
   */
  private int             maxHeight;

  // set in onLayout() once maxHeight is measured
  private boolean         initialized;

  private boolean         dragging;
  private int             lastTouchY;

  private int             startTouchX;
  private int             startTouchY;
  private int             startTouchHeight;

  private int             minStickyHeight;

  private ValueAnimator   animator = new ValueAnimator();

  private BorderStickyListener listener;

  public BorderStickyLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BorderStickyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A running animation is cancelled first, and equal start and end values start nothing.
   */
  private void animateHeight(int fromY, final int toY) {
    if (animator.isRunning()) {
      animator.cancel();
      animator = null;
    }

    if (fromY == toY) {
      return;
    }

    animator = ValueAnimator.ofInt(fromY, toY);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedValue() == null) {
          return;
        }

        int height = (int) animation.getAnimatedValue();

        // Reports collapse when an animation toward the minimum reaches it.
        if (toY == minStickyHeight && height == minStickyHeight && listener != null) {
          listener.onCollapsed();
        }

        // Skips the layout request when the height hasn't changed.
        if (height == stickyChild.getHeight()) {
          return;
        }

        ViewGroup.LayoutParams layoutParams = stickyChild.getLayoutParams();
        layoutParams.height = height;
        stickyChild.setLayoutParams(layoutParams);
      }
    });

    animator.setDuration(250);
    animator.start();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      startTouchX = (int) event.getX();
      startTouchY = (int) event.getY();
      // The start height is the child's current height, so each drag adds its offset to wherever
      // the last one left off.
      startTouchHeight = stickyChild.getHeight();
      dragging = false;
      break;

    case MotionEvent.ACTION_MOVE:
      int x = (int) event.getX();
      int y = (int) event.getY();

      lastTouchY = y;

      // Moves under 50 px, or more sideways than vertical, pass through to the children as normal.
      int dX = x - startTouchX;
      int dY = y - startTouchY;
      // 竖向拖动
      if (Math.abs(dY) >= Math.abs(dX) && Math.abs(dY) >= 50) {
        boolean stretch = dY >= 0;
        // Example: start height 400 and minimum 100, with the finger moved up 350 px, gives 50,
        // which is clamped to 100.
        int newHeight = startTouchHeight + dY;
        // Once the height already equals the limit in the drag's direction, the move falls through
        // to the children.
        ViewGroup.LayoutParams params = stickyChild.getLayoutParams();
        // 上拉到最小高度
        if (!stretch && params.height != minStickyHeight) {
          if (newHeight <= minStickyHeight) {
            newHeight = minStickyHeight;
          }
          dragging = true;
          params.height = newHeight;
          stickyChild.setLayoutParams(params);
          return true;
          // 下拉到最大
        } else if (stretch && params.height != maxHeight) {
          if (newHeight >= maxHeight) {
            newHeight = maxHeight;
          }
          if (listener != null) {
            // Fired on every move that stretches the child, not once per drag.
            listener.onStretched();
          }
          dragging = true;
          params.height = newHeight;
          stickyChild.setLayoutParams(params);
          return true;
        }
      }
      break;

    case MotionEvent.ACTION_UP:
      if (dragging) {
        int currentHeight = stickyChild.getLayoutParams().height;

        // has been compressed
        if (currentHeight == minStickyHeight) {
          if (listener != null) {
            listener.onCollapsed();
          }
          break;
        }
        // has been stretched
        if (currentHeight == maxHeight) {
          break;
        }

        // The direction compares the last move with the start. With a height of 280 between
        // minimum 100 and maximum 400 after an upward drag, the child animates from 280 to 100 in
        // 250 ms, and onCollapsed fires when it arrives.
        int direction = lastTouchY - startTouchY;
        if (direction < 0) {
          animateHeight(currentHeight, minStickyHeight);
        } else {
          animateHeight(currentHeight, maxHeight);
        }
        return true;
      }
      break;
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);

    // Only the first layout sets stickyChild and maxHeight; later layouts keep them even after a
    // resize.
    if (initialized) {
      return;
    }

    stickyChild = getChildAt(0);
    maxHeight = stickyChild.getHeight();

    initialized = true;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int childCount = getChildCount();
    // Checked on every measure pass, so adding or removing a child later throws.
    if (childCount != 2) {
      throw new IllegalStateException("must keep two child in your container");
    }
  }

  /**
   * 设置拖动的最小高度
   */
  public void setMinStickyHeight(int minHeight) {
    this.minStickyHeight = minHeight;
  }

  public void setOnBorderStickyListener(BorderStickyListener listener) {
    this.listener = listener;
  }

  public interface BorderStickyListener {
    void onStretched();

    void onCollapsed();
  }
}
