/*
 * A ScrollView whose height is capped at half the display height, while its width is measured as
 * the parent asks.
 */
package com.alvivel.android.student.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class AsScrollView extends ScrollView {
    /**
     * One metrics object shared by every instance and refilled on each measure pass.
     */
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();
    private Context context;

    public AsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the context is not an Activity the cast throws, the trace is printed, and measurement
        // falls back to the parent's original height spec instead of the at-most cap.
        try {
            // Limit the height to half of the screen height
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // For a 1920 px tall display the cap is 960 px.
            int maxHeight = displayMetrics.heightPixels / 2;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
