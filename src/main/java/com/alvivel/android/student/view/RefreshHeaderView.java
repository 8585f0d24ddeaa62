package com.alvivel.android.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alvivel.android.student.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Header View to used by {@link PtrFrameLayout}
 */
public class RefreshHeaderView extends FrameLayout implements PtrUIHandler {

    protected PtrFrameLayout ptrFrame;
    protected ImageView loadingImage;
    protected ImageView loadingShadow;

    protected Animation loadingAnimation;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    protected void initLayout() {
        PtrFrameLayout.LayoutParams lp = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The minimum height comes from the refresh header height dimension, so the header keeps
        // its size when empty.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.refresh_header_height));
        setLayoutParams(lp);

        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);

        addLoadingView();
    }

    protected void addLoadingView() {
        // Children are not clipped, so the loading image and shadow can draw outside this frame's
        // bounds.
        setClipChildren(false);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View itemView = inflater.inflate(R.layout.global_loading, this, false);
        LayoutParams lp = (LayoutParams)itemView.getLayoutParams();
        // The inflated item is centered inside the header.
        lp.gravity = Gravity.CENTER;
        loadingImage = (ImageView)itemView.findViewById(R.id.global_loading_image);
        loadingShadow = (ImageView)itemView.findViewById(R.id.global_loading_image_shadow);
        addView(itemView);
    }

    /** 下拉偏移的百分比 */
    private static final float PULL_OFFSET_PERCENT = 1.5f;

    // hides the shadow, resets the rotation and stops the animation
    @Override
    public void onUIReset(PtrFrameLayout frame) {
        if (loadingShadow.getVisibility() != View.GONE) {
            loadingShadow.setVisibility(View.GONE);
        }
        loadingImage.setRotation(0f);
        loadingImage.clearAnimation();
    }

    // hides the shadow, stops the animation and resets the rotation
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame, boolean isUnderTouch) {
        if (loadingShadow.getVisibility() != View.GONE) {
            loadingShadow.setVisibility(View.GONE);
        }
        loadingImage.clearAnimation();
        loadingImage.setRotation(0);
    }

    // rotates the loading image by the pulled fraction
    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        // Status 3 leaves the rotation as it is, so position updates don't fight the running
        // loading animation.
        if (status == 3) {
            return;
        }

        float currentOffset = indicator.getOffsetToRefresh();

        float fraction = 0;
        if (currentOffset != 0) {
            // Half of the offset is taken away first, so rotation only starts after some of the
            // pull has happened.
            float pulled = indicator.getCurrentPosY() - (currentOffset / 2);
            pulled = pulled < 0 ? 0 : pulled;
            // When the indicator value is 0, the divisor falls back to offset * 1.5. For example,
            // with pulled 30 and offset 40 this gives 30 / 60 = 0.5, which is 180 degrees.
            fraction = pulled / (indicator.getHeaderHeight() == 0 ? currentOffset * PULL_OFFSET_PERCENT : indicator
                    .getHeaderHeight());
        }
        // The fraction is clamped to the range 0 to 1, so the image never turns past one full
        // circle.
        if (fraction > 1) {
            fraction = 1;
        } else if (fraction < 0) {
            fraction = 0;
        }

        loadingImage.setRotation(360 * fraction);
    }

    // hides the shadow
    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (loadingShadow.getVisibility() != View.GONE) {
            loadingShadow.setVisibility(View.GONE);
        }
    }


    // shows the shadow and starts the loading animation
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        if (loadingShadow.getVisibility() != View.VISIBLE) {
            loadingShadow.setVisibility(View.VISIBLE);
        }
        // The rotation is reset before the animation starts, so the animation begins from an
        // upright image.
        loadingImage.setRotation(0);
        loadingImage.startAnimation(loadingAnimation);
    }

    /**
     * @param marginDimenId dimension id  to be converted and set as {@linkplain ViewGroup.MarginLayoutParams#topMargin} of this view
     */
    public void setTopMargin(int marginDimenId) {
        PtrFrameLayout.LayoutParams lp = (PtrFrameLayout.LayoutParams)getLayoutParams();
        // This needs layout params to exist already; initLayout sets them in the constructor.
        lp.topMargin = getContext().getResources().getDimensionPixelSize(marginDimenId);
    }

    /**
     * @param marginDimenId dimension id  to be converted and set as {@linkplain ViewGroup.MarginLayoutParams#bottomMargin} of this view
     */
    public void setBottomMargin(int marginDimenId) {
        PtrFrameLayout.LayoutParams lp = (PtrFrameLayout.LayoutParams)getLayoutParams();
        lp.bottomMargin = getContext().getResources().getDimensionPixelSize(marginDimenId);
    }

    /**
     * @param paddingDimenId dimension id  to be converted and set as top {@linkplain View#setPadding(int, int, int, int)} padding} of this view
     */
    public void setTopPadding(int paddingDimenId) {
        setPadding(getPaddingLeft(),
                getContext().getResources().getDimensionPixelSize(paddingDimenId),
                getPaddingRight(), getPaddingBottom());
    }

    /**
     * @param paddingDimenId dimension id  to be converted and set as bottom {@linkplain View#setPadding(int, int, int, int)} padding} of this view
     */
    public void setBottomPadding(int paddingDimenId) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getContext().getResources().getDimensionPixelSize(paddingDimenId));
    }

    /**
     * 保存布局并设置触发刷新的下拉比例
     */
    public void setPtrFrameLayout(PtrFrameLayout frameLayout) {
        ptrFrame = frameLayout;
        // The same 1.5 ratio is used for the refresh trigger and for the rotation fallback, so one
        // full turn lines up with the point where refresh fires.
        ptrFrame.setRatioOfHeaderHeightToRefresh(PULL_OFFSET_PERCENT);
    }
}
