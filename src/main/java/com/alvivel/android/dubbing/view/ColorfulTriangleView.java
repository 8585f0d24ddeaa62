/*
 * A text view that draws a filled triangle over its upper-right half in its current text colour.
 * The triangle is drawn after the normal text, so it covers any text in that area.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class ColorfulTriangleView extends AppCompatTextView {
    public ColorfulTriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected Path trianglePath = new Path();
    protected Paint trianglePaint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 40 by 20 view the corners are (40,0), (0,0) and (40,20); the path is rebuilt on
        // each draw, so size changes are picked up.
        trianglePath.reset();
        trianglePath.moveTo(getWidth(), 0);
        trianglePath.lineTo(0, 0);
        trianglePath.lineTo(getWidth(), getHeight());
        trianglePath.close();
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(getCurrentTextColor());
        canvas.drawPath(trianglePath, trianglePaint);
    }


}
