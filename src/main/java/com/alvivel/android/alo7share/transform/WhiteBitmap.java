/*
 * Glide bitmap transformation for share images. transform fills a pooled bitmap with white and
 * paints the source over it. The fixed ID backs its disk cache key, equality and hash, so Glide
 * treats all instances as one transformation.
 */
package com.alvivel.android.alo7share.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Draws the image over a white background, so transparent parts show white.
 */
public class WhiteBitmap extends BitmapTransformation {

    private static final String ID = "com.alvivel.android.alo7share.transform.WhiteBitmap";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Sized to the source, not to outWidth/outHeight, and ARGB_8888 whatever the source's
        // config.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White has to be drawn first; drawing it after the image would cover the image.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(toTransform, 0, 0, null);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * All instances are equal and share ID's hash, which keeps Glide's memory cache keys
     * consistent with the disk key.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof WhiteBitmap;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
