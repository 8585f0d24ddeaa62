/*
 * Draws one anti-aliased filled oval across the view's bounds. Its color comes from a resource
 * default, an optional XML attribute, or setShadowColor.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.android.student.R;

/**
 * 椭圆形投影效果控件
 */
public class OvalShadowView extends View {

    private Paint paint = new Paint();
    private RectF rect;
    private int shadowColor;

    public OvalShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OvalShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The resource color is the default. When XML attributes are present, attribute index 0
        // overrides it and falls back to the same resource.
        shadowColor = context.getResources().getColor(2131099773);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OvalShadowView);
            shadowColor = typedArray.getColor(0,
                    context.getResources().getColor(2131099773));
            typedArray.recycle();
        }

        paint.setColor(shadowColor);
        paint.setAntiAlias(true);
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rect, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The oval's rect is set to the measured size on each layout, so onDraw covers the full
        // width and height. Before the first layout the rect is empty.
        rect.left = 0;
        rect.top = 0;
        rect.right = getMeasuredWidth();
        rect.bottom = getMeasuredHeight();
    }

    /**
     * Changing the paint alone would not redraw; invalidate schedules onDraw with the new color.
     */
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        paint.setColor(shadowColor);
        invalidate();
    }
}
