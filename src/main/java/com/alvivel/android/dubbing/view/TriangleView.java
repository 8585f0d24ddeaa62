/*
 * Draws a solid triangle over the top-right half of the view, in a color taken from the
 * triangle_color attribute. The constructor resolves that color once, and onDraw rebuilds the path
 * at the current size on every draw.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alvivel.android.dubbing.R;

public class TriangleView extends View {

  protected Path path = new Path();
  protected Paint paint = new Paint();
  protected int color;

  public TriangleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);
    TypedValue colorValue = new TypedValue();
    try {
      attributes.getValue(R.styleable.TriangleView_triangle_color, colorValue);
      // A color resource reference is resolved through ContextCompat; for any other value type,
      // the raw data is used directly as the color int.
      if (colorValue.type == TypedValue.TYPE_REFERENCE) {
        color = ContextCompat.getColor(context, colorValue.data);
      } else {
        color = colorValue.data;
      }
    } catch (Exception e) {
      e.printStackTrace();
      color = Color.GREEN;
    }
    attributes.recycle();
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The shared path is reset so that points from the previous draw do not accumulate.
    path.reset();
    // The corners are top-right, top-left and bottom-right. On a 100x50 view they are (100,0),
    // (0,0) and (100,50), so the diagonal runs from the top-left corner to the bottom-right
    // corner.
    path.moveTo(getWidth(), 0);
    path.lineTo(0, 0);
    path.lineTo(getWidth(), getHeight());
    path.close();

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    canvas.drawPath(path, paint);
  }
}
