/*
 * Draws one filled rounded rectangle with a SOLID blur, so the shape stays crisp inside and fades
 * outside. The corner radius, colour, inset and blur strength come from XML attributes.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.android.student.R;

public class BlurRoundRectView extends View {
  private RectF  rect;
  private Paint  paint = new Paint();

  private float  cornerRadius;
  private int    color;
  private float strokeWidth;
  private float blurRadius;

  public BlurRoundRectView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BlurRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurRoundRectView, defStyleAttr, 0);

    // Defaults are 5 px corners, opaque black, no inset and a blur of 20.
    cornerRadius = a.getDimension(2, 5.0f);
    color = a.getColor(3, 0xFF000000);
    strokeWidth = a.getDimension(1, 0.0f);
    blurRadius = a.getFloat(0, 20.0f);

    a.recycle();

    initPaint();
  }

  private void initPaint() {
    paint.setColor(color);
    paint.setAntiAlias(true);
    // SOLID draws the shape at full strength plus a blurred halo outside it.
    paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID));

    // A software layer is needed for BlurMaskFilter to show.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The rectangle is built once from the first measured size, inset by half of strokeWidth on
    // each side. Later size changes keep that first rectangle.
    if (rect == null) {
      rect = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
    }
    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
  }

}
