/*
 * Draws one blurred, filled circle in the centre of the view, like a soft shadow. The colour, blur
 * radius and circle radius come from XML attributes, and setRoundRadius redraws with a new radius.
 */
package com.alvivel.android.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alvivel.android.student.R;

import androidx.core.content.ContextCompat;

public class BlurCircleView extends View {
  private Paint blurPaint = new Paint();

  private int   blurRadius;
  private int   color;
  private float roundRadius;

  public BlurCircleView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BlurCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlurCircleView, defStyleAttr, 0);

    // Defaults are a blur of 85, the app_shadow colour and a radius of 100 px.
    blurRadius = a.getInt(1, 85);
    color = a.getColor(0, ContextCompat.getColor(context, R.color.app_shadow));
    roundRadius = a.getDimension(2, 100);

    a.recycle();

    initPaint();
  }

  private void initPaint() {
    blurPaint.setColor(color);
    blurPaint.setAntiAlias(true);
    blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

    // BlurMaskFilter is not drawn with hardware acceleration, so the view uses a software layer.
    setLayerType(View.LAYER_TYPE_SOFTWARE, blurPaint);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The centre uses integer halves of the measured size. A radius larger than half the view is
    // clipped at its edges.
    canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, roundRadius, blurPaint);
  }

  public void setRoundRadius(float newRadius) {
    roundRadius = newRadius;

    invalidate();
  }

}
