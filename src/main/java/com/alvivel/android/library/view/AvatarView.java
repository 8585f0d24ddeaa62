/*
 * Avatar widget that pairs a circular image with a Lottie decoration view inside a
 * ConstraintLayout, sizing the image as a percentage of the layout. The constructor inflates the
 * layout first and then reads XML attributes, since the attribute handlers write to the inflated
 * child views. The image, the decoration, the size ratio and a fill-to-full-size option can each
 * come from XML or be set later through the public setters, and any running decoration animation
 * is cancelled when the view leaves its window.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarView extends ConstraintLayout {
    private CircleImageView avatarView;
    private LottieAnimationView decorationView;

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is passed so a theme style can supply defaults; each attribute is applied
        // only when present, so absent ones keep the values from the inflated layout.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AvatarView,
                defStyleAttr, 0);
        if (typedArray != null) {
            if (typedArray.hasValue(R.styleable.AvatarView_android_src)) {
                Drawable drawable = typedArray.getDrawable(R.styleable.AvatarView_android_src);
                if (drawable != null) {
                    setAvatar(drawable);
                }
            }

            if (typedArray.hasValue(R.styleable.AvatarView_avatarDefaultDecoration)) {
                Drawable drawable = typedArray.getDrawable(R.styleable.AvatarView_avatarDefaultDecoration);
                if (drawable != null) {
                    setAvatarDecoration(drawable);
                }
            }

            if (typedArray.hasValue(R.styleable.AvatarView_avatarRatio)) {
                // The default here, 0.5f * 10 / 9 (about 0.556), matches the fallback setRatio
                // uses, and setRatio checks the range again anyway.
                float ratio = typedArray.getFloat(R.styleable.AvatarView_avatarRatio, 0.5f * 10 / 9);
                setRatio(ratio);
            }

            if (typedArray.hasValue(R.styleable.AvatarView_avatarNonDecorationAutoFit)) {
                boolean autoFit = typedArray.getBoolean(R.styleable.AvatarView_avatarNonDecorationAutoFit, false);
                setNonDecorationAutoFit(autoFit);
            }

            typedArray.recycle();
        }
    }

    private void initViews(@NonNull Context context) {
        final View view = inflate(context, R.layout.view_alo7_avatar, this);
        avatarView = view.findViewById(R.id.avatar);
        decorationView = view.findViewById(R.id.avatar_decoration);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the decoration animation so it does not keep running after the view is detached.
        if (decorationView != null) {
            decorationView.cancelAnimation();
        }
        super.onDetachedFromWindow();
    }

    public void setAvatar(Drawable drawable) {
        if (avatarView == null) {
            return;
        }
        avatarView.setImageDrawable(drawable);
    }

    public void setAvatarDecoration(Drawable drawable) {
        if (decorationView == null) {
            return;
        }
        decorationView.setImageDrawable(drawable);
    }

    public void setNonDecorationAutoFit(boolean autoFit) {
        // Only true changes anything; false leaves the current percentages, so it cannot undo an
        // earlier true.
        if (autoFit == true && avatarView != null) {
            LayoutParams layoutParams = (LayoutParams) avatarView.getLayoutParams();
            layoutParams.matchConstraintPercentWidth = 1.0f;
            layoutParams.matchConstraintPercentHeight = 1.0f;
            avatarView.setLayoutParams(layoutParams);
        }
    }

    public void setRatio(float ratio) {
        // Out-of-range values fall back to about 0.556: for example 1.2 or 0 becomes 0.5f * 10 /
        // 9, while 0.8 is kept and sizes the avatar at 80% of the parent's width and height.
        if (ratio <= 0.0f || ratio > 1.0f) {
            ratio = 0.5f * 10 / 9;
        }
        if (avatarView == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) avatarView.getLayoutParams();
        layoutParams.matchConstraintPercentWidth = ratio;
        layoutParams.matchConstraintPercentHeight = ratio;
        avatarView.setLayoutParams(layoutParams);
    }
}
