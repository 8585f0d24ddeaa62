/*
 * ImageView whose corners are rounded through CornerHelper, with the radius read from the
 * civ_radius XML attribute or, when that is absent, from the common_corner_radius dimension.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alvivel.android.library.R;

import viewutil.CornerHelper;

public class CornerImageView extends AppCompatImageView {

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attribute set, no rounding is applied here; callers can still call
        // setRoundCorner later.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);

        // The radius is in pixels, as returned by getDimensionPixelOffset.
        int radius = typedArray.getDimensionPixelOffset(R.styleable.CornerImageView_civ_radius, getResources().getDimensionPixelOffset(R.dimen.common_corner_radius));
        setRoundCorner(radius);

        typedArray.recycle();
    }


    /**
     * Each corner will be a quarter of a circle
     *
     * @param radius corner
     */
    public void setRoundCorner(int radius) {
        CornerHelper.applyRoundCorner(this, radius);
    }
}
