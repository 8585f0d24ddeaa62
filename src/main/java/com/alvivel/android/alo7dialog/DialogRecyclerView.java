/*
 * Caps a list's measured size against the device's full screen. The height may not exceed half the
 * real screen height in portrait, or a quarter of it in landscape. The width may not exceed a
 * fixed dimension.
 */
package com.alvivel.android.alo7dialog;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class DialogRecyclerView extends RecyclerView {
    /**
     * Reused on every measure so that onMeasure does not allocate.
     */
    private Point screenSize;

    public DialogRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenSize = new Point();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        try {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // getRealSize includes the system bars, so the cap is based on the whole physical
                // display.
                wm.getDefaultDisplay().getRealSize(screenSize);
                int maxHeight;
                if (screenSize.x > screenSize.y) {
                    // Landscape is taken as width greater than height. A 1920x1080 screen gives
                    // AT_MOST 270 pixels, and the same screen as 1080x1920 gives AT_MOST 960.
                    maxHeight = View.MeasureSpec.makeMeasureSpec(screenSize.y/4, View.MeasureSpec.AT_MOST);
                } else {
                    maxHeight = View.MeasureSpec.makeMeasureSpec(screenSize.y/2, View.MeasureSpec.AT_MOST);
                }
                // The parent's specs are replaced entirely; AT_MOST lets shorter content stay
                // smaller than the cap.
                heightSpec = maxHeight;
                int maxWidth = getResources().getDimensionPixelSize(R.dimen.dialog_list_max_width);
                widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            }
        } catch (Exception e) {
            // Specs set before a failure are kept, so a failure before the first assignment falls
            // back to the parent's own specs.
            e.printStackTrace();
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
