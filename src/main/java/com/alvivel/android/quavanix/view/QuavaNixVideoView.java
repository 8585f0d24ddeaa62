/*
 * A video player whose corners are rounded as soon as it is created, using the
 * center_show_video_corner dimension.
 */
package com.alvivel.android.quavanix.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.android.quavanix.R;

import viewutil.CornerHelper;

public class QuavaNixVideoView extends Alo7VideoPlayer {
    public QuavaNixVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuavaNixVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRoundCorner(R.dimen.center_show_video_corner);
    }

    /**
     * Takes a dimension resource id, not a pixel value, and resolves it to pixels through the
     * view's resources before applying the rounding.
     */
    public void setRoundCorner(int radiusRes) {
        CornerHelper.applyRoundCorner(this, getContext().getResources().getDimensionPixelSize(radiusRes));
    }
}
