/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): the device test's microphone
 * meter, a row of bars lit up to the level it is given. Only the members the project calls are here.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DeviceTestingVolumeView extends View {
    private static final int BARS = 15;

    private final Paint lit = new Paint();
    private final Paint dark = new Paint();
    private int index;

    public DeviceTestingVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lit.setColor(0xFF4CAF50);
        dark.setColor(0xFFBDBDBD);
    }

    /** Lights the first {@code index} bars. */
    public void setIndex(int index) {
        this.index = Math.max(0, Math.min(BARS, index));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BARS;
        for (int i = 0; i < BARS; i++) {
            canvas.drawRect(i * step, 0, (i + 1) * step - 2, getHeight(), i < index ? lit : dark);
        }
    }
}
