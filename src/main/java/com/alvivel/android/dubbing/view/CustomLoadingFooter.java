/*
 * A FrameLayout that inflates the shared global_loading layout, centres it, and drives its two
 * images from the callbacks it implements. f turns the loading image in step with the pull
 * distance, e shows the shadow and starts the animation, and d or a LoadFinish state in g stops it
 * through resetView. The animation is loaded once in initView and reused on every start. Every
 * handler checks the image fields for null, since either id may be missing from the inflated
 * layout. The remaining callbacks are empty, and a always returns true whatever noMoreData is.
 */
package com.alvivel.android.dubbing.view;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alvivel.android.library.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class CustomLoadingFooter extends FrameLayout implements RefreshFooter {
    /**
     * Turned by f during the pull and animated by e; stays null only if the layout has no
     * global_loading_image.
     */
    private ImageView loadingImage;
    /**
     * Hidden on creation and by every reset; only e makes it visible.
     */
    private ImageView shadowImage;
    /**
     * One instance loaded in initView, so each call to e restarts the same Animation.
     */
    private Animation loadingAnimation;

    public CustomLoadingFooter(Context context) {
        this(context, null);
    }

    public CustomLoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once per instance whether the footer is
     * built in code or from XML.
     */
    public CustomLoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Keeps the footer at least dp_75 tall even when the inflated content is smaller.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_75));
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        // Full width by default; a parent that adds this view with its own params replaces these.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // Lets child views draw outside the footer's bounds.
        setClipChildren(false);
        createView();
    }

    /**
     * Returns both images to idle: shadow gone, animation cleared and rotation back to 0, so the
     * next pull starts from an upright image; repeated calls change nothing further.
     */
    private void resetView() {
        if (shadowImage != null && shadowImage.getVisibility() != View.GONE) {
            shadowImage.setVisibility(View.GONE);
        }
        if (loadingImage != null) {
            loadingImage.clearAnimation();
            loadingImage.setRotation(0.0f);
        }
    }

    private void createView() {
        // attachToRoot is false, so the root's XML params are built for this FrameLayout but the
        // view is attached only by the addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.global_loading, this, false);

        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Without XML params the content wraps its size; in both cases gravity is forced to CENTER
        // so the spinner sits in the middle of the footer.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        loadingImage = view.findViewById(R.id.global_loading_image);
        shadowImage = view.findViewById(R.id.global_loading_image_shadow);

        addView(view);

        if (shadowImage != null) {
            shadowImage.setVisibility(View.GONE);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//布局的样式
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendLoadMoreState, int loadMoreHeight) {
        //暂不做处理
    }

    @Override
    public View getView() {
        return this;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setPrimaryColors(int... colors) {
        //暂不做处理
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        //结束动画
        resetView();
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        //开始动画
        if (shadowImage != null) {
            shadowImage.setVisibility(VISIBLE);
        }

        if (loadingImage != null) {
            // Rotation is zeroed first because the Animation's transform is applied on top of the
            // view's own rotation, and an angle left over from f would otherwise offset it.
            loadingImage.setRotation(0);
            loadingImage.startAnimation(loadingAnimation);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // 上拉的百分比
        if (loadingImage != null) {
            // Rotation begins once the offset passes half of headerHeight and reaches a full turn
            // 1.5 × headerHeight later, at offset 2 × headerHeight; with headerHeight 100, offset
            // 40 gives 0°, offset 125 gives (125 − 50) / 150 = 0.5, i.e. 180°, and offset 300 is
            // clamped to 360°.
            float rotationPercent = 0f;
            // A zero height leaves the percent at 0 and avoids dividing by zero; a negative height
            // also ends at 0 through the maxPull check.
            if (headerHeight != 0) {
                float currentPosition = offset - (headerHeight / 2f);
                currentPosition = currentPosition < 0 ? 0 : currentPosition;

                float maxPull = headerHeight * 1.5f;
                rotationPercent = maxPull > 0 ? (currentPosition / maxPull) : 0;
            }
            // Clamped to [0, 1] so the image never turns past one full revolution.
            rotationPercent = rotationPercent > 1 ? 1 : rotationPercent;
            rotationPercent = rotationPercent < 0 ? 0 : rotationPercent;

            loadingImage.setRotation(rotationPercent * 360f);
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
        //无操作
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int footerHeight, int maxDragHeight) {
        //暂不做处理
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        //控制显示 阴影
        switch (newState) {
            // None and PullUpToLoad only hide the shadow and leave the rotation to f; other states
            // not listed change nothing.
            case None:
            case PullUpToLoad:
                if (shadowImage != null && shadowImage.getVisibility() != GONE) {
                    shadowImage.setVisibility(GONE);
                }
                break;
            case LoadFinish:
                // Same full reset as d, so the animation stops whichever of the two arrives first.
                resetView();
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        //不做处理
        return true;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * This view does not open itself; returning false leaves an automatic refresh to the layout.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
