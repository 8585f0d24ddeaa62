/*
 * Glide transformation that pads a bitmap with a solid background until it reaches a target
 * width-to-height ratio, keeping the original pixels centred and unscaled. equals, hashCode and
 * updateDiskCacheKey all depend on the same three fields, which lets Glide tell apart the cached
 * results of different instances.
 */
package com.alvivel.android.alo7share.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 自定义实现按照ratio为图片补边的转换类
 */
public class RatioBitmap extends BitmapTransformation {


    private static final int WHITE = 0xFFFFFFFF;
    private static final String ID = "com.alvivel.android.alo7share.transform.RatioBitmap";

    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    // 设置目标比例宽
    private int widthRatio;
    // 设置目标比例高
    private int heightRatio;
    // 背景颜色
    private int backgroundColor;

    public RatioBitmap(int widthRatio, int heightRatio) {
        this(widthRatio, heightRatio, WHITE);
    }

    public RatioBitmap(int widthRatio, int heightRatio, int backgroundColor) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.backgroundColor = backgroundColor;
    }

    /**
     * RatioBitmaps compare equal when ratio and colour match, so caching keeps them apart.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RatioBitmap)) {
            return false;
        }
        RatioBitmap other = (RatioBitmap) o;
        return widthRatio == other.widthRatio && heightRatio == other.heightRatio
                && backgroundColor == other.backgroundColor;
    }

    @Override
    public int hashCode() {
        // Combines the class id's hash with the three fields using a 31 multiplier, consistent
        // with equals.
        return ((ID.hashCode() * 31 + widthRatio) * 31 + heightRatio) * 31 + backgroundColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int currentWidth = toTransform.getWidth();
        int currentHeight = toTransform.getHeight();
        float currentRatio = (float) currentWidth / currentHeight;
        float destRatio = (float) widthRatio / heightRatio;
        // Exact float comparison: for a 4:3 target, a 400x300 source is returned as is, with no
        // new bitmap.
        if (currentRatio == destRatio) {
            return toTransform;
        }

        // getConfig can return null, in which case ARGB_8888 is used for the pooled bitmap.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;

        Bitmap bitmap = null;
        float offsetX = 0;
        float offsetY = 0;
        // 目标宽高比小于当前
        if (destRatio < currentRatio) {
            // 根据宽确定高
            int height = (int) ((float) currentWidth / widthRatio * heightRatio);
            // Example: a 400x300 source with a 1:1 target gives a height of 400/1*1 = 400, a
            // 400x400 bitmap, and offsetY = round(100/2) = 50.
            bitmap = pool.get(currentWidth, height, config);
            // 原图在目标图中垂直居中
            offsetY = Math.round((height - currentHeight) / 2f);
        } else {
            // 根据高确定宽， 原图在目标图中水平居中
            int width = (int) ((float) currentHeight / heightRatio * widthRatio);
            // Example: a 300x400 source with a 1:1 target gives a width of 400, a 400x400 bitmap,
            // and offsetX = 50.
            bitmap = pool.get(width, currentHeight, config);
            offsetX = Math.round((width - currentWidth) / 2f);
        }

        Canvas canvas = new Canvas(bitmap);
        // The background is painted first, so it covers any stale pixels in the pooled bitmap and
        // fills the padding before the source is drawn on top.
        canvas.drawColor(backgroundColor);
        canvas.drawBitmap(toTransform, offsetX, offsetY, null);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key has the class id, the ratio and the colour, so different ratios keep apart.
        messageDigest.update(ID_BYTES);
        // Each int takes 4 bytes, so the three fields need exactly 12.
        messageDigest.update(ByteBuffer.allocate(12).putInt(widthRatio).putInt(heightRatio)
                .putInt(backgroundColor).array());
    }

}
