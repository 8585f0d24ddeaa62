/*
 * A grid cell for one audio work that inflates its layout into itself and lets ButterKnife fill
 * the child view fields. Callers set cover, title, read count, like state and count, vip flag and
 * mask visibility through setters, each writing straight to one bound view. Clicks on the like
 * label reach onClick through the generated binding, which forwards them to the sub-view listener
 * when one is set.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;

import com.alvivel.android.library.format.CountFormatter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.image.ImageLoader;

public class AudioGridItem extends FrameLayout {

    /**
     * The view fields stay package-private because the generated binding assigns them directly;
     * they are null until bind runs and again after unbind.
     */
    ImageView mIvCover;

    TextView mTvTitle;

    TextView mTvReadCount;

    TextView mTvLike;

    View mMaskView;

    View mViewMask;

    RelativeLayout mRelativeLayout;

    ImageView mIvVipFlag;

    public OnSubViewClickListener subViewClickListener;

    public AudioGridItem(Context context) {
        this(context, null);
    }

    public AudioGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.audio_grid_item, this);
        // inflate with this as root and attach set returns this, so the bind targets this item
        // itself.
        ButterKnife.bind(view);
    }

    private void setLikeIcon(@DrawableRes int resId) {
        Drawable drawable = getContext().getResources().getDrawable(resId);
        // Compound drawables need explicit bounds; the drawable's minimum size is used, and it is
        // placed to the right of the like count.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvLike.setCompoundDrawables(null, null, drawable, null);
    }

    public void setCover(String url, @DrawableRes int placeholderResId) {
        ImageLoader.displayImage(url, mIvCover, placeholderResId);
    }

    public void setViewMaskVisible(boolean visible) {
        mViewMask.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMaskViewVisible(boolean visible) {
        mMaskView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWorksInfoVisible(boolean visible) {
        mRelativeLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void onClick(View view) {
        // Only the like label is routed; other ids and a missing listener are ignored.
        if (subViewClickListener != null && view.getId() == R.id.tv_audio_grid_like) {
            subViewClickListener.onSubViewClick(view);
        }
    }

    /**
     * Liked state pairs the orange icon with orange text, unliked pairs the plain icon with gray
     * text.
     */
    public void setHasLikedWork(boolean hasLikedWork) {
        if (hasLikedWork) {
            setLikeIcon(R.drawable.ic_center_show_liked_orange);
            mTvLike.setTextColor(getContext().getResources().getColor(R.color.center_show_orange));
        } else {
            setLikeIcon(R.drawable.ic_center_show_like);
            mTvLike.setTextColor(getContext().getResources().getColor(R.color.gray_65));
        }
    }

    public void setLikeCount(int num) {
        mTvLike.setText(String.valueOf(num));
    }

    public void setOnSubViewClickListener(OnSubViewClickListener subViewClickListener) {
        this.subViewClickListener = subViewClickListener;
    }

    /**
     * The read count passes through CountFormatter, unlike setLikeCount which shows the raw
     * number.
     */
    public void setReadCount(long readCount) {
        mTvReadCount.setText(CountFormatter.format(readCount));
    }

    public void setTextColor(@ColorRes int colorId) {
        mTvTitle.setTextColor(getContext().getResources().getColor(colorId));
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setVipIcon(@DrawableRes int resId) {
        mIvVipFlag.setImageResource(resId);
    }

    public void setVipFlagVisible(boolean visible) {
        mIvVipFlag.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnSubViewClickListener {
        void onSubViewClick(View view);
    }


}
