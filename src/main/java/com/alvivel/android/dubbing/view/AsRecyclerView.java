/*
 * A RecyclerView whose measured height is capped by the display height of its host activity, while
 * everything else behaves as in the base class.
 */
package com.alvivel.android.dubbing.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class AsRecyclerView extends RecyclerView {

    private Context context;

    public AsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Shared by all instances and refilled before each measure pass, so its values hold only for
     * the measurement that just read them.
     */
    private static final DisplayMetrics displayMetrics = new DisplayMetrics();

    // Limits the height to at most half of the screen height
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // On a 1920-pixel-high display the height spec becomes AT_MOST 960, replacing the parent's
        // spec; if the context is not an Activity the cast throws and the parent's spec is kept.
        try {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            heightSpec = MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 2, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    public AsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

}
