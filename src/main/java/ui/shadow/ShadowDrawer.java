package ui.shadow;

import android.graphics.Canvas;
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

    /**
     * Static and rewritten on every draw, so all instances share them; each gradient is built
     * right after they are filled.
     */
    private static final int[] RADIAL_COLORS = new int[4];
    private static final float[] RADIAL_POSITIONS = {0.0f, 0.0f, 0.5f, 1.0f};

    private static final int[] LINEAR_COLORS = new int[3];
    private static final float[] LINEAR_POSITIONS = {0.0f, 0.5f, 1.0f};
    private final Paint clearPaint = new Paint();
    private final Paint linearPaint;
    private final Paint radialPaint;
    private final Path path = new Path();
    private int lightAlpha;
    private int mediumAlpha;
    private int darkAlpha;

    public ShadowDrawer() {
        // -16777216 is 0xFF000000, opaque black as an ARGB int.
        this(-16777216);
    }

    public ShadowDrawer(int i) {
        setBaseColor(i);
        this.clearPaint.setColor(0);
        // 4 is Paint.DITHER_FLAG; linearPaint below copies this paint's flags and style.
        this.radialPaint = new Paint(4);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF rectF, int i, float f, float f2) {
        // A negative sweep draws the shadow inward with its colors reversed and skips the
        // clipping; a non-negative sweep draws it outward.
        boolean z = f2 < 0.0f;
        Path path = this.path;
        if (z) {
            int[] iArr = RADIAL_COLORS;
            iArr[0] = 0;
            iArr[1] = this.lightAlpha;
            iArr[2] = this.mediumAlpha;
            iArr[3] = this.darkAlpha;
        } else {
            path.rewind();
            path.moveTo(rectF.centerX(), rectF.centerY());
            path.arcTo(rectF, f, f2);
            path.close();
            // Grows the caller's RectF by i on every side, so the shadow extends i beyond the
            // shape.
            float f3 = -i;
            rectF.inset(f3, f3);
            int[] iArr2 = RADIAL_COLORS;
            iArr2[0] = 0;
            iArr2[1] = this.darkAlpha;
            iArr2[2] = this.mediumAlpha;
            iArr2[3] = this.lightAlpha;
        }
        float radius = rectF.width() / 2.0f;
        // Returns before canvas.save, so no save and restore pair is left open.
        if (radius <= 0.0f) {
            return;
        }
        // For radius 50 and i of 10, the stops become 0, 0.8, 0.9 and 1.
        float f4 = 1.0f - (i / radius);
        float[] fArr = RADIAL_POSITIONS;
        fArr[1] = f4;
        fArr[2] = ((1.0f - f4) / 2.0f) + f4;
        this.radialPaint.setShader(new RadialGradient(rectF.centerX(), rectF.centerY(), radius, RADIAL_COLORS, RADIAL_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        // The gradient is circular with its radius taken from the width; this scale stretches it
        // to the rect's height.
        canvas.scale(1.0f, rectF.height() / rectF.width());
        if (!z) {
            // Clips out the wedge of the original rect so the shadow shows only outside the shape.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, this.clearPaint);
        }
        canvas.drawArc(rectF, f, f2, true, this.radialPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF rectF, int i) {
        // Together with the offset below, this moves the top up by i and leaves the bottom in
        // place, changing the caller's RectF.
        rectF.bottom += i;
        rectF.offset(0.0f, -i);
        int[] iArr = LINEAR_COLORS;
        iArr[0] = this.lightAlpha;
        iArr[1] = this.mediumAlpha;
        iArr[2] = this.darkAlpha;
        this.linearPaint.setShader(new LinearGradient(rectF.left, rectF.top, rectF.left, rectF.bottom, LINEAR_COLORS, LINEAR_POSITIONS, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(rectF, this.linearPaint);
        canvas.restore();
    }

    public Paint getLinePaint() {
        return this.linePaint;
    }

    public void setBaseColor(int i) {
        // Derives the three gradient stop colors from the base color; the line paint takes the
        // darkest.
        this.darkAlpha = ColorUtils.setAlphaComponent(i, 68);
        this.mediumAlpha = ColorUtils.setAlphaComponent(i, 20);
        this.lightAlpha = ColorUtils.setAlphaComponent(i, 0);
        this.linePaint.setColor(this.darkAlpha);
    }
}
