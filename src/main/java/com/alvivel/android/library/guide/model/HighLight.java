/*
 * Contract for one highlighted area of a guide overlay: its rect within a parent, shape, radius,
 * horizontal offset and options.
 */
package com.alvivel.android.library.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    RectF computeHighlightRect(View parent);

    HighLightOptions getOptions();

    Shape getShape();

    float getRadius();

    int getOffsetX();
}
