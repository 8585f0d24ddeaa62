/*
 * A FrameLayout that shows the shared global_loading spinner, centred, and drives it from the
 * callbacks it implements. While the user drags, f sets the loading image's angle from the pull
 * offset. e makes the shadow visible and starts the animation, and d or a RefreshFinish state in g
 * undoes both through resetView. The Animation is loaded once and reused. Each step tolerates a
 * layout that lacks either image id, and the callbacks not listed here do nothing.
 */
package com.alvivel.android.dubbing.view;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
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

public class CustomRefreshHeader extends FrameLayout implements RefreshHeader {
    /**
     * Set in createView; rotated during the pull and animated by e.
     */
    private ImageView loadingImage;
    /**
     * Visible only from e until the next reset or a None/PullDownToRefresh state.
     */
    private ImageView shadowImage;
    /**
     * Loaded once in initView and restarted by every e.
     */
    private Animation loadingAnimation;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor path reaches initView exactly once.
     */
    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Gives the header a floor of dp_75 in height whatever the content measures.
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.dp_75));
        loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_animation);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);
        // Children may draw beyond the header's bounds.
        setClipChildren(false);
        createView();
    }

    /**
     * Clears the animation before zeroing the rotation, leaving an upright, still image with the
     * shadow gone; calling it again changes nothing.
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
        // Inflated against this view so its XML params are kept, but attached only later by
        // addView.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.global_loading, this, false);

        LayoutParams params = (LayoutParams) view.getLayoutParams();
        // Falls back to wrap_content when the root had no params; gravity is set to CENTER either
        // way.
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);

        loadingImage = view.findViewById(R.id.global_loading_image);
        shadowImage = view.findViewById(R.id.global_loading_image_shadow);

        addView(view);

        // The shadow stays hidden until e.
        if (shadowImage != null) {
            shadowImage.setVisibility(View.GONE);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//布局的样式
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int extendRefreshState, int refreshHeight) {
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
        // Always reports 0 after the reset.
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {
        //开始动画
        if (shadowImage != null) {
            shadowImage.setVisibility(VISIBLE);
        }

        if (loadingImage != null) {
            // Clears any angle left by f before starting, since the Animation's transform adds to
            // the view's own rotation.
            loadingImage.setRotation(0);
            loadingImage.startAnimation(loadingAnimation);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        // 下拉的百分比
        if (loadingImage != null) {
            // Nothing turns until the offset exceeds headerHeight / 2; the range after that is 1.5
            // × headerHeight wide. With headerHeight 80, offset 100 gives (100 − 40) / 120 = 0.5,
            // i.e. 180°, and any offset of 160 or more gives 360°.
            float rotationPercent = 0f;
            // A zero height skips the division and leaves 0°.
            if (headerHeight != 0) {
                float currentPosition = offset - (headerHeight / 2f);
                currentPosition = currentPosition < 0 ? 0 : currentPosition;

                float maxPull = headerHeight * 1.5f;
                rotationPercent = maxPull > 0 ? (currentPosition / maxPull) : 0;
            }
            // Kept within one revolution.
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
    public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int maxDragHeight) {
        //暂不做处理
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        //控制显示 阴影
        switch (newState) {
            // Entering None or PullDownToRefresh only hides the shadow; the angle is left to f.
            case None:
            case PullDownToRefresh:
                if (shadowImage != null && shadowImage.getVisibility() != GONE) {
                    shadowImage.setVisibility(GONE);
                }
                break;
            // Full reset, matching d; unlisted states are ignored.
            case RefreshFinish:
                resetView();
                break;
        }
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
