/*
 * Draws a four-character code on a light grey bitmap. createBitmap picks a new code, stores it in
 * the shared code field and then paints it, so getCode returns null until the first call and the
 * latest code after that. A style set by setStyle applies only to bitmaps drawn after it.
 */
package com.alvivel.android.student.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws a random verification code into a bitmap of the given size; getCode() gives the code of
 * the last bitmap drawn.
 */
public class RandomCodeGenerator {

    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int CODE_LENGTH = 4;

    private final int width;
    private final int height;
    private final int textSize;
    private final Random random = new Random();
    private int style;
    private String code;

    private RandomCodeGenerator(int width, int height, int textSize) {
        this.width = width;
        this.height = height;
        this.textSize = textSize;
    }

    public static RandomCodeGenerator create(int width, int height, int textSize) {
        return new RandomCodeGenerator(width, height, textSize);
    }

    /**
     * 0 draws the code in one dark colour; any other style gives each character a random colour.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // The code is stored before any drawing, so getCode already holds it even if bitmap
        // creation then fails.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        // The width is split into CODE_LENGTH + 1 slots. For example, width 200 gives a step of
        // 40, and the default left-aligned text starts at x 20, 60, 100 and 140.
        float step = (float) width / (CODE_LENGTH + 1);
        // This roughly centres the glyphs vertically. For example, height 60 and textSize 30 give
        // (60 + 30) / 2 = 45, less half the font descent.
        float baseline = (height + textSize) / 2f - paint.descent() / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Each random channel stays between 0 and 159, well below the 238 of the background.
            paint.setColor(style == 0 ? Color.DKGRAY : Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            canvas.drawText(String.valueOf(code.charAt(i)), step * (i + 0.5f), baseline, paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
