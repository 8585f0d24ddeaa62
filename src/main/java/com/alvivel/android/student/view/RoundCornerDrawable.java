/*
 * The bitmap is painted through a clamped BitmapShader whose matrix stretches it over the bounds,
 * and the shape is a rounded-rect path. onBoundsChange and setCornerRadii both rebuild that path
 * from the shared drawRect and radii, so either can be called first. Until bounds are set,
 * drawRect is empty and the path draws nothing.
 */
package com.alvivel.android.student.view;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawn over its whole bounds with each corner rounded by its own radius.
 */
public class RoundCornerDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF bitmapRect;
    private final RectF drawRect = new RectF();
    private final Path path = new Path();
    /**
     * The array holds an x and y radius for each corner, clockwise from top-left, as
     * Path.addRoundRect expects. Equal pairs give circular corners, and the initial zeros give
     * square ones.
     */
    private final float[] radii = new float[8];

    public RoundCornerDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /** The bitmap of the given drawable with square corners to start with; null without one. */
    public static Drawable fromBitmapDrawable(BitmapDrawable drawable, Resources resources) {
        if (drawable == null || drawable.getBitmap() == null) {
            return null;
        }
        return new RoundCornerDrawable(drawable.getBitmap());
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        updatePath();
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawRect.set(bounds);
        // FILL scales each axis on its own, without keeping the aspect ratio. For example, a
        // 100x50 bitmap in 200x200 bounds is scaled by 2 across and by 4 down.
        shaderMatrix.setRectToRect(bitmapRect, drawRect, Matrix.ScaleToFit.FILL);
        // This is the BitmapShader set in the constructor; the matrix maps bitmap pixels onto the
        // current bounds.
        paint.getShader().setLocalMatrix(shaderMatrix);
        updatePath();
    }

    private void updatePath() {
        path.reset();
        // The path is rebuilt whenever the bounds or the radii change; draw only replays it.
        path.addRoundRect(drawRect, radii, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT, because the pixels cut off at the rounded corners stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
