/*
 * Draws a Lottie stroke, leaving cap, join, miter, opacity, width and dash handling to
 * BaseStrokeContent and adding an animated stroke color plus an optional color filter. Both
 * animations are registered with the layer and with this content as listener. Each draw sets the
 * paint color from the current color value, applies the filter when one exists and then defers to
 * the base draw. Value callbacks can override the color or replace the filter.
 */
package shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.ShapeStroke;

import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.value.LottieValueCallback;

public class StrokeContent extends com.airbnb.lottie.animation.content.BaseStrokeContent {
    private final String name;
    private final boolean hidden;
    private final com.airbnb.lottie.model.layer.BaseLayer layer;
    private final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    /**
     * Not final, because each COLOR_FILTER callback swaps in a new animation; null means no filter
     * is applied at draw time.
     */
    private com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public StrokeContent(
            LottieDrawable lottieDrawable,
            com.airbnb.lottie.model.layer.BaseLayer layer,
            ShapeStroke stroke) {
        super(
                lottieDrawable,
                layer,
                stroke.getCapType().toPaintCap(),
                stroke.getJoinType().toPaintJoin(),
                stroke.getMiterLimit(),
                stroke.getOpacity(),
                stroke.getWidth(),
                stroke.getLineDashPattern(),
                stroke.getDashOffset());

        this.layer = layer;
        this.name = stroke.getName();
        this.hidden = stroke.isHidden();

        // Registered with the layer so it advances with the layer's progress, and with this
        // content so its changes reach the stroke.
        this.colorAnimation = stroke.getColor().createAnimation();
        this.colorAnimation.addUpdateListener(this);
        layer.addAnimation(this.colorAnimation);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public <T> void addValueCallback(T property, LottieValueCallback<T> callback) {
        // The base class handles the properties it shares with other strokes first; the two
        // branches below add stroke color and color filter.
        super.addValueCallback(property, callback);

        if (property == LottieProperty.STROKE_COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The old filter animation is removed from the layer first, so repeated calls do not
            // leave stale animations being updated.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation((LottieValueCallback<ColorFilter>) callback);
                colorFilterAnimation.addUpdateListener(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }

        // The cast needs the color animation to be a ColorKeyframeAnimation; any other type throws
        // ClassCastException here.
        paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        super.draw(canvas, parentMatrix, parentAlpha);
    }
}
