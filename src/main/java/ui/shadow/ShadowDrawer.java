/*
 * Draws soft shadows with gradient fills made from one base color. setBaseColor derives dark,
 * medium and fully transparent variants of that color, and these become the gradient stops.
 * drawArcShadow fills a wedge with a radial gradient, and drawEdgeShadow fills a rectangle with a
 * vertical linear gradient. Each draws under the given Matrix inside a canvas save and restore,
 * and each changes the caller's RectF. The color and position arrays are static, so all instances
 * share them and each draw call rewrites them.
 */
package ui.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowDrawer {
    private final Paint linePaint = new Paint();

    private static final int[] RADIAL_COLORS = new int[4];
    /**
     * Stops 0 and 3 stay fixed; drawArcShadow rewrites stops 1 and 2 on each call.
     */
    private static final float[] RADIAL_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    private static final int[] LINEAR_COLORS = new int[3];
    private static final float[] LINEAR_POSITIONS = {0.0f, 0.5f, 1.0f};
    private final Paint clearPaint = new Paint();
    private final Paint linearPaint;
    private final Paint radialPaint;
    private final Path path = new Path();
    /**
     * These three fields hold full ARGB colors, not bare alpha values.
     */
    private int lightAlpha;
    private int mediumAlpha;
    private int darkAlpha;

    public ShadowDrawer() {
        this(Color.BLACK);
    }

    public ShadowDrawer(int baseColor) {
        // setBaseColor only needs linePaint, which its field initializer has already created, so
        // it can run before the gradient paints exist.
        setBaseColor(baseColor);
        this.clearPaint.setColor(Color.TRANSPARENT);
        // linearPaint below copies this paint's flags and style.
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        // The copy keeps the dither flag and fill style.
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF rectF, int shadowSize, float startAngle, float sweepAngle) {
        // With a negative sweep the colors go from transparent at the center to dark at the rim,
        // and the rect is not grown and nothing is clipped.
        boolean negativeSweep = sweepAngle < 0.0f;
        Path path = this.path;
        if (negativeSweep) {
            int[] colors = RADIAL_COLORS;
            colors[0] = 0;
            colors[1] = this.lightAlpha;
            colors[2] = this.mediumAlpha;
            colors[3] = this.darkAlpha;
        } else {
            // The wedge from the center along the arc is the shape itself, which is clipped away
            // below so the shadow shows only outside it.
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, startAngle, sweepAngle);
            path.close();
            // Grows the caller's RectF by shadowSize on every side, so the shadow extends
            // shadowSize beyond the shape.
            float inset = -shadowSize;
            rectF.inset(inset, inset);
            int[] colors = RADIAL_COLORS;
            colors[0] = 0;
            colors[1] = this.darkAlpha;
            colors[2] = this.mediumAlpha;
            colors[3] = this.lightAlpha;
        }
        float radius = rectF.width() / 2.0f;
        // A width of zero or less skips drawing, which also keeps the next division away from
        // zero.
        if (radius <= 0.0f) {
            return;
        }
        // For radius 50 and shadowSize of 10, the stops become 0, 0.8, 0.9 and 1.
        float innerStop = 1.0f - (shadowSize / radius);
        float[] positions = RADIAL_POSITIONS;
        positions[1] = innerStop;
        // Stop 2 sits halfway between the inner stop and the rim.
        positions[2] = ((1.0f - innerStop) / 2.0f) + innerStop;
        this.radialPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // Scales the y axis by height over width, for example 0.5 for a rect that is 100 wide and
        // 50 tall.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!negativeSweep) {
            // DIFFERENCE keeps only the area outside the wedge path.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, this.clearPaint);
        }
        // useCenter true fills the whole wedge back to the center.
        canvas.drawArc(rectF, startAngle, sweepAngle, true, this.radialPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF rectF, int shadowSize) {
        // Together with the offset below, this moves the top up by shadowSize and leaves the
        // bottom in place, changing the caller's RectF.
        rectF.bottom += shadowSize;
        // With top 10, bottom 20 and shadowSize 5, the rect becomes top 5 and bottom 20.
        rectF.offset(0.0f, -shadowSize);
        int[] colors = LINEAR_COLORS;
        colors[0] = this.lightAlpha;
        colors[1] = this.mediumAlpha;
        colors[2] = this.darkAlpha;
        // The gradient runs top to bottom, from transparent through medium to dark.
        this.linearPaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.linearPaint);
        canvas.restore();
    }

    public Paint getLinePaint() {
        // Returns the live paint, whose color follows the dark color from setBaseColor.
        return this.linePaint;
    }

    public void setBaseColor(int color) {
        // For black this gives dark 0x44000000, medium 0x14000000 and a fully transparent light
        // color.
        this.darkAlpha = ColorUtils.setAlphaComponent(color, 68);
        this.mediumAlpha = ColorUtils.setAlphaComponent(color, 20);
        this.lightAlpha = ColorUtils.setAlphaComponent(color, 0);
        this.linePaint.setColor(this.darkAlpha);
    }
}
