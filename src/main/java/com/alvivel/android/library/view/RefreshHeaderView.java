/*
 * Pull-to-refresh header that turns an indicator image with the pull and spins it while
 * refreshing. init sizes the view and inflates the indicator and shadow images. setPtrFrameLayout
 * links the header to its frame. As a PtrUIHandler, it maps position changes to a 0–360 degree
 * rotation, and shows the shadow and spin only between refresh begin and complete or reset.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.alvivel.android.library.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {

  /**
   * Used both as the frame's header-to-refresh ratio and as the fallback divisor when the header
   * height reads 0, so the two stay in step.
   */
  protected static final float REFRESH_HEIGHT_RATIO = 1.5F;
  protected static final int MAX_ROTATION_DEGREE = 360;

  protected ImageView indicatorHolder;
  protected ImageView shadowHolder;
  protected Animation refreshAnimation;

  protected PtrIndicator mPtrIndicator;

  protected PtrFrameLayout mPtrFrameLayout;

  public RefreshHeaderView(Context context) {
    this(context, null);
  }

  public RefreshHeaderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  protected void init(){
    setId(R.id.refresh_indicator);
    // The header is full width with wrap-content height, but never shorter than the dp_75
    // dimension.
    PtrFrameLayout.LayoutParams layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_75));
    setLayoutParams(layoutParams);
    refreshAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
    setupIndicator();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    // Passes 0 to the stored indicator's F before detaching; this is skipped if no position change
    // ever arrived.
    if(mPtrIndicator != null) {
      mPtrIndicator.setCurrentPos(0);
    }
    super.onDetachedFromWindow();
  }

  @Override
  public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    mPtrIndicator = ptrIndicator;

    // When status is 3, the current rotation is left unchanged.
    if (status == 3) {
      return;
    }

    final float offsetToRefresh = ptrIndicator.getOffsetToRefresh();
    float progress = 0;

    // A zero offsetToRefresh leaves progress at 0, which also avoids dividing by a zero fallback
    // height.
    if (offsetToRefresh != 0) {
      // Example: offsetToRefresh 100, d() 150 and h() 0 give percent 100 and divisor 150, so
      // progress is 0.667 and the rotation is 240 degrees. While d() is below half of
      // offsetToRefresh, the rotation stays 0.
      final float percent = ptrIndicator.getCurrentPosY() - (offsetToRefresh / 2.0f);

      final float headerHeight = ptrIndicator.getHeaderHeight();

      final float perIndicatorHeight = headerHeight == 0 ?
          offsetToRefresh * REFRESH_HEIGHT_RATIO : headerHeight;

      progress = (percent < 0 ? 0 : percent) / perIndicatorHeight;
    }

    // Clamping means a pull beyond the divisor holds the image at one full turn instead of
    // spinning further.
    if (progress > 1) {
      progress = 1;
    }
    else if (progress < 0) {
      progress = 0;
    }

    indicatorHolder.setRotation(progress * MAX_ROTATION_DEGREE);
  }

  @Override
  public void onUIReset(PtrFrameLayout frame) {
    resetUI();
  }

  @Override
  public void onUIRefreshPrepare(PtrFrameLayout frame) {
    if (shadowHolder.getVisibility() != GONE) {
      shadowHolder.setVisibility(GONE);
    }
  }

  @Override
  public void onUIRefreshBegin(PtrFrameLayout frame) {
    if (shadowHolder.getVisibility() != VISIBLE) {
      shadowHolder.setVisibility(VISIBLE);
    }
    // Rotation is zeroed first so the spin starts from upright rather than from the angle the pull
    // left.
    indicatorHolder.setRotation(0);
    indicatorHolder.startAnimation(refreshAnimation);
  }

  @Override
  public void onUIRefreshComplete(PtrFrameLayout frame, boolean hasLoadMore) {
    resetUI();
  }

  /**
   * Shared by reset and refresh-complete: hides the shadow, stops the spin and straightens the
   * image.
   */
  protected void resetUI() {
    if (shadowHolder.getVisibility() != GONE) {
      shadowHolder.setVisibility(GONE);
    }
    indicatorHolder.clearAnimation();
    indicatorHolder.setRotation(0);
  }

  public void setTopMargin(
      @DimenRes final int topMarginResId) {
    // Edits the existing params in place; the cast relies on the PtrFrameLayout.LayoutParams set
    // in init.
    PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) getLayoutParams();
    params.topMargin = getContext().getResources().getDimensionPixelSize(topMarginResId);
  }

  public void setBottomMargin(
      @DimenRes final int bottomMarginResId) {
    PtrFrameLayout.LayoutParams params = (PtrFrameLayout.LayoutParams) getLayoutParams();
    params.bottomMargin = getContext().getResources().getDimensionPixelSize(bottomMarginResId);
  }

  /**
   * Each padding setter resolves dimension ids to pixels and keeps the sides it does not name.
   */
  public void setTopPadding(
      @DimenRes final int topPaddingResId) {
    setPadding(getPaddingLeft(), getContext().
        getResources().getDimensionPixelSize(topPaddingResId), getPaddingRight(), getPaddingBottom());
  }

  public void setBottomPadding(
      @DimenRes final int bottomPaddingResId) {
    setPadding(getPaddingLeft(), getPaddingTop(),
        getPaddingRight(), getContext().getResources().getDimensionPixelSize(bottomPaddingResId));
  }

  public void setVerticalPadding(
      @DimenRes final int topPaddingResId, @DimenRes final int bottomPaddingResId) {
    Resources source = getContext().getResources();
    setPadding(getPaddingLeft(), source.getDimensionPixelSize(topPaddingResId), getPaddingRight(),
        source.getDimensionPixelSize(bottomPaddingResId));
  }

  public void setHorizontalPadding(
      @DimenRes final int leftPaddingResId, @DimenRes final int rightPaddingResId) {
    Resources source = getContext().getResources();
    setPadding(source.getDimensionPixelSize(leftPaddingResId), getPaddingTop(),
        source.getDimensionPixelSize(rightPaddingResId), getPaddingBottom());
  }

  public void setPtrFrameLayout(@NonNull final PtrFrameLayout ptrFrameLayout) {
    mPtrFrameLayout = ptrFrameLayout;
    mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(REFRESH_HEIGHT_RATIO);
  }

  protected void setupIndicator() {
    // Children may draw outside this view's bounds, so the turning image is not clipped.
    setClipChildren(false);

    // The view is inflated with this as parent but not attached, so its params are
    // FrameLayout.LayoutParams and gravity can be set before addView.
    View view = LayoutInflater.from(getContext()).inflate(R.layout.global_loading, this, false);

    ((FrameLayout.LayoutParams) (view.getLayoutParams())).gravity = Gravity.CENTER;

    indicatorHolder = (ImageView) view.findViewById(R.id.global_loading_image);
    shadowHolder = (ImageView) view.findViewById(R.id.global_loading_image_shadow);

    addView(view);
  }
}
