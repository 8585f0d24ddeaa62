/*
 * Stand-in for the unserved load-more fork of ultra-ptr: a ViewGroup holding a header, the
 * content view and a footer. Pulling the content down past the refresh line (header height times
 * the ratio) starts a refresh through the PtrHandler; pulling it up at its end starts a load more,
 * when the mode allows either and the handler's check agrees. While loading, the header (or
 * footer) stays in view until refreshComplete scrolls it away. UI handlers hear of every step.
 */
package in.srain.cube.views.ptr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class PtrFrameLayout extends ViewGroup {

  /** Which pulls the frame answers: none, down (refresh), up (load more) or both. */
  public enum Mode {
    NONE, REFRESH, LOAD_MORE, BOTH;

    boolean canRefresh() {
      return this == REFRESH || this == BOTH;
    }

    boolean canLoadMore() {
      return this == LOAD_MORE || this == BOTH;
    }
  }

  public static final byte PTR_STATUS_INIT = 1;
  public static final byte PTR_STATUS_PREPARE = 2;
  public static final byte PTR_STATUS_LOADING = 3;
  public static final byte PTR_STATUS_COMPLETE = 4;

  private static final float RESISTANCE = 1.7f;
  /**
   * Every scroll in this stub lasts a fixed 200 ms; the library sets the duration to close and the
   * duration to close the header separately.
   */
  private static final int SCROLL_DURATION = 200;

  private final PtrIndicator indicator = new PtrIndicator();
  private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
  private final int touchSlop;
  private View headerView;
  private View footerView;
  private View contentView;
  private PtrHandler ptrHandler;
  private Mode mode = Mode.BOTH;
  private byte status = PTR_STATUS_INIT;
  /** True while the footer side is out (a load more), false for the header side. */
  private boolean loadMoreSide;
  private boolean dragging;
  private float downY;
  private float lastY;
  private float pullOffset;
  private ValueAnimator scroller;

  public PtrFrameLayout(Context context) {
    this(context, null);
  }

  public PtrFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public void setMode(Mode mode) {
    this.mode = mode;
  }

  public void setPtrHandler(PtrHandler handler) {
    ptrHandler = handler;
  }

  public void addPtrUIHandler(PtrUIHandler handler) {
    if (handler != null && !uiHandlers.contains(handler)) {
      uiHandlers.add(handler);
    }
  }

  public void setRatioOfHeaderHeightToRefresh(float ratio) {
    indicator.setRatioOfHeaderHeightToRefresh(ratio);
  }

  public View getHeaderView() {
    return headerView;
  }

  public void setHeaderView(View header) {
    headerView = replaceEdgeView(headerView, header);
  }

  public void setFooterView(View footer) {
    footerView = replaceEdgeView(footerView, footer);
  }

  private View replaceEdgeView(View old, View view) {
    if (old != null && old != view) {
      removeView(old);
      // A replaced header or footer no longer follows the pull.
      uiHandlers.remove(old);
    }
    if (view != null && view.getParent() != this) {
      if (!(view.getLayoutParams() instanceof LayoutParams)) {
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      }
      addView(view);
    }
    return view;
  }

  public boolean isRefreshing() {
    return status == PTR_STATUS_LOADING;
  }

  /** Starts a refresh as if the header had been pulled past the refresh line. */
  public void autoRefresh() {
    if (status != PTR_STATUS_INIT || ptrHandler == null) {
      return;
    }
    loadMoreSide = false;
    updateEdgeHeight();
    status = PTR_STATUS_PREPARE;
    for (PtrUIHandler h : uiHandlers) {
      h.onUIRefreshPrepare(this);
    }
    startLoading();
  }

  /** Ends a refresh or load more: the header (or footer) scrolls away and the UI resets. */
  public void refreshComplete() {
    // This stub ends the loading state at once; the library can hold it for a minimum loading
    // time, set through setLoadingMinTime, before the header closes.
    if (status != PTR_STATUS_LOADING) {
      return;
    }
    status = PTR_STATUS_COMPLETE;
    for (PtrUIHandler h : uiHandlers) {
      h.onUIRefreshComplete(this, loadMoreSide);
    }
    if (!indicator.isUnderTouch()) {
      scrollTo(0);
    }
  }

  private void startLoading() {
    status = PTR_STATUS_LOADING;
    for (PtrUIHandler h : uiHandlers) {
      h.onUIRefreshBegin(this);
    }
    // The header is scrolled to its resting place first, so a handler that completes at once
    // scrolls it away again.
    scrollTo(indicator.getHeaderHeight());
    if (loadMoreSide) {
      ptrHandler.onLoadMoreBegin(this);
    } else {
      ptrHandler.onRefreshBegin(this);
    }
  }

  /**
   * This stub starts loading only when the finger lifts past the refresh line; the library, when
   * set to pull-to-refresh mode, can start it during the pull as soon as the line is crossed.
   */
  private void onRelease() {
    int pos = indicator.getCurrentPosY();
    if (status == PTR_STATUS_LOADING) {
      scrollTo(Math.min(pos, indicator.getHeaderHeight()));
    } else if (status == PTR_STATUS_PREPARE && pos >= indicator.getOffsetToRefresh() && pos > 0) {
      startLoading();
    } else {
      scrollTo(0);
    }
  }

  private void scrollTo(int target) {
    if (scroller != null) {
      scroller.cancel();
      scroller = null;
    }
    int from = indicator.getCurrentPosY();
    if (from == target) {
      moveTo(target);
      return;
    }
    final ValueAnimator animator = ValueAnimator.ofInt(from, target);
    animator.setDuration(SCROLL_DURATION);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator a) {
        moveTo((Integer) a.getAnimatedValue());
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator a) {
        if (scroller == animator) {
          scroller = null;
        }
      }
    });
    scroller = animator;
    animator.start();
  }

  /** Moves the content to pos (distance from rest), tells the UI handlers and resets at rest. */
  private void moveTo(int pos) {
    if (pos < 0) {
      pos = 0;
    }
    if (pos != indicator.getCurrentPosY()) {
      indicator.setCurrentPos(pos);
      if (status == PTR_STATUS_INIT && pos > 0) {
        status = PTR_STATUS_PREPARE;
        for (PtrUIHandler h : uiHandlers) {
          h.onUIRefreshPrepare(this);
        }
      }
      layoutChildren();
      for (PtrUIHandler h : uiHandlers) {
        h.onUIPositionChange(this, indicator.isUnderTouch(), status, indicator);
      }
    }
    if (pos == 0 && (status == PTR_STATUS_PREPARE || status == PTR_STATUS_COMPLETE)
        && !indicator.isUnderTouch()) {
      status = PTR_STATUS_INIT;
      for (PtrUIHandler h : uiHandlers) {
        h.onUIReset(this);
      }
    }
  }

  private void updateEdgeHeight() {
    View edge = loadMoreSide ? footerView : headerView;
    int height = 0;
    if (edge != null && edge.getVisibility() != GONE) {
      LayoutParams lp = (LayoutParams) edge.getLayoutParams();
      height = edge.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }
    indicator.setHeaderHeight(height);
  }

  public boolean dispatchTouchEventSupper(MotionEvent e) {
    return super.dispatchTouchEvent(e);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {
    if (!isEnabled() || ptrHandler == null || findContent() == null) {
      return dispatchTouchEventSupper(e);
    }
    switch (e.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = lastY = e.getY();
        dragging = false;
        indicator.setUnderTouch(true);
        if (scroller != null) {
          scroller.cancel();
          scroller = null;
        }
        dispatchTouchEventSupper(e);
        return true;
      case MotionEvent.ACTION_MOVE:
        float y = e.getY();
        float dy = y - lastY;
        lastY = y;
        if (!dragging) {
          if (Math.abs(y - downY) < touchSlop || !startDrag(dy)) {
            return dispatchTouchEventSupper(e);
          }
          dragging = true;
          pullOffset = indicator.getCurrentPosY();
          MotionEvent cancel = MotionEvent.obtain(e);
          cancel.setAction(MotionEvent.ACTION_CANCEL);
          dispatchTouchEventSupper(cancel);
          cancel.recycle();
        }
        pullOffset = Math.max(0, pullOffset + (loadMoreSide ? -dy : dy) / RESISTANCE);
        moveTo(Math.round(pullOffset));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        indicator.setUnderTouch(false);
        boolean wasDragging = dragging;
        dragging = false;
        if (wasDragging || indicator.getCurrentPosY() > 0) {
          onRelease();
        }
        return wasDragging || dispatchTouchEventSupper(e);
      default:
        return dispatchTouchEventSupper(e);
    }
  }

  /** Decides whether a move of dy belongs to the frame, and on which side. */
  private boolean startDrag(float dy) {
    if (indicator.getCurrentPosY() > 0) {
      // The header or footer is already out: the user grabs it.
      return true;
    }
    if (status == PTR_STATUS_LOADING) {
      return false;
    }
    if (dy > 0 && mode.canRefresh()
        && ptrHandler.checkCanDoRefresh(this, contentView, headerView)) {
      loadMoreSide = false;
    } else if (dy < 0 && mode.canLoadMore()
        && ptrHandler.checkCanDoLoadMore(this, contentView, footerView)) {
      loadMoreSide = true;
    } else {
      return false;
    }
    updateEdgeHeight();
    return true;
  }

  /** The content is the first child that is neither the header nor the footer. */
  private View findContent() {
    if (contentView == null || contentView.getParent() != this) {
      contentView = null;
      for (int i = 0; i < getChildCount(); i++) {
        View child = getChildAt(i);
        if (child != headerView && child != footerView) {
          contentView = child;
          break;
        }
      }
    }
    return contentView;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = 0;
    int height = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
      if (child == findContent()) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
      }
    }
    width += getPaddingLeft() + getPaddingRight();
    height += getPaddingTop() + getPaddingBottom();
    setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
        resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    updateEdgeHeight();
    // A refresh started before the first measure shows its header once the height is known.
    if (status == PTR_STATUS_LOADING && scroller == null && !indicator.isUnderTouch()
        && indicator.getCurrentPosY() < indicator.getHeaderHeight()) {
      indicator.setCurrentPos(indicator.getHeaderHeight());
    }
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    layoutChildren();
  }

  private void layoutChildren() {
    int offset = loadMoreSide ? -indicator.getCurrentPosY() : indicator.getCurrentPosY();
    int left = getPaddingLeft();
    int top = getPaddingTop();
    int bottom = getMeasuredHeight() - getPaddingBottom();
    View content = findContent();
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      LayoutParams lp = (LayoutParams) child.getLayoutParams();
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      int childLeft = left + lp.leftMargin;
      int childTop;
      if (child == headerView) {
        childTop = top + offset - lp.bottomMargin - h;
      } else if (child == footerView) {
        childTop = bottom + offset + lp.topMargin;
      } else if (child == content) {
        childTop = top + lp.topMargin + offset;
      } else {
        childTop = top + lp.topMargin;
      }
      child.layout(childLeft, childTop, childLeft + w, childTop + h);
    }
  }

  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
    return p instanceof LayoutParams;
  }

  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
    return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
    return new LayoutParams(p);
  }

  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    return new LayoutParams(getContext(), attrs);
  }

  public static class LayoutParams extends MarginLayoutParams {

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
  }
}
