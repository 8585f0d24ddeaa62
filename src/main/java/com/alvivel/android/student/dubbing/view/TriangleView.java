/*
 * View that fills a right triangle in a color read from its XML attributes. Its corners are the
 * top-left, top-right and bottom-right, so it covers the upper-right half of its bounds.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alvivel.android.student.R;

public class TriangleView extends View {

    /**
     * Reused and reset on each draw, so onDraw allocates no new Path.
     */
    protected Path path = new Path();
    protected int color;

    protected Paint paint = new Paint();

    /**
     * The only constructor takes attributes, so this view is meant to be created by inflating XML.
     */
    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
        TypedValue outTypedValue = new TypedValue();
        try {
            // Reads the first attribute of the TriangleView styleable as a raw value.
            a.getValue(0, outTypedValue);
            // A reference is resolved as a color resource; any other type takes its data as the
            // color int directly.
            if (outTypedValue.type == TypedValue.TYPE_REFERENCE) {
                color = ContextCompat.getColor(context, outTypedValue.data);
            } else {
                color = outTypedValue.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure while reading, the color falls back to green.
            color = Color.GREEN;
        } finally {
            a.recycle();
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();

        // For example, with width 20 and height 10 the corners are (20,0), (0,0) and (20,10).
        path.moveTo(getWidth(), 0);
        path.lineTo(0, 0);
        path.lineTo(getWidth(), getHeight());
        path.close();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);


        canvas.drawPath(path, paint);
    }
}
