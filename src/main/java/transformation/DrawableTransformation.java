/*
 * Copies the loaded bitmap into a pool bitmap of the same size and draws the overlay over it,
 * stretched to cover the whole bitmap; outWidth and outHeight are not used. Equality, hash code
 * and disk cache key all come from one overlay key, so transformations with equal keys share
 * cached results.
 */
package transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that draws a drawable (such as a translucent colour mask) over the loaded
 * image, stretched to the image's size.
 */
public class DrawableTransformation extends BitmapTransformation {

    /**
     * Prefixed to the overlay key in both the hash code and the disk cache key.
     */
    private static final String ID = "transformation.DrawableTransformation";

    private final Drawable overlay;

    public DrawableTransformation(Drawable overlay) {
        this.overlay = overlay;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can return null, so ARGB_8888 stands in to give pool.get a concrete config.
        Bitmap.Config config =
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(width, height, config);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        if (overlay != null) {
            // Bounds are set on every call, so the overlay always covers the whole bitmap.
            overlay.setBounds(0, 0, width, height);
            overlay.draw(canvas);
        }
        return result;
    }

    /** A colour overlay is keyed by its colour, so the cached result survives a restart. */
    private String overlayKey() {
        // Opaque black (0xFF000000) gives "color:-16777216".
        if (overlay instanceof ColorDrawable) {
            return "color:" + ((ColorDrawable) overlay).getColor();
        }
        // Other drawables are keyed by object identity, so only the same instance gives an equal
        // key.
        return "drawable:" + System.identityHashCode(overlay);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrawableTransformation
                && ((DrawableTransformation) o).overlayKey().equals(overlayKey());
    }

    @Override
    public int hashCode() {
        return (ID + overlayKey()).hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + overlayKey()).getBytes(Charset.forName("UTF-8")));
    }
}
