package com.alvivel.android.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that draws the given progress (0..100) as an arc clockwise from the top; the dubbing
 * rows count it down over a recording.
 */
public class RingProgressView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int progress;

  public RingProgressView(Context context) {
    this(context, null);
  }

  public RingProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    paint.setColor(Color.RED);
  }

  public void setProgressColor(int color) {
    paint.setColor(color);
    invalidate();
  }

  public void setProgress(int progress) {
    this.progress = Math.max(0, Math.min(100, progress));
    invalidate();
  }

  public int getProgress() {
    return progress;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = paint.getStrokeWidth() / 2;
    bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(bounds, -90, 360f * progress / 100, false, paint);
  }
}
