/*
 * Frame layout with rounded corners. The XML constructor reads the cfl_radius attribute in pixels,
 * falls back to the common_corner_radius dimension, and passes the radius to CornerRadiusHelper.
 * Code can call setRoundCorner later to change the radius.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.helper.CornerRadiusHelper;

public class CornerFrameLayout extends FrameLayout {

    public CornerFrameLayout(Context context) {
        this(context, null);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views built in code get no radius here, and keep their default shape until
        // setRoundCorner is called.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerFrameLayout);
            setRoundCorner(a.getDimensionPixelOffset(R.styleable.CornerFrameLayout_cfl_radius, getResources().getDimensionPixelOffset(R.dimen.common_corner_radius)));
            a.recycle();
        }
    }

    public void setRoundCorner(int cornerRadius) {
        CornerRadiusHelper.setCornerRadius(this, cornerRadius);
    }
}
