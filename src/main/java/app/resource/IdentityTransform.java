/*
 * A Glide Transformation that returns each resource it receives unchanged. The private constructor
 * means the single shared instance, reached through getInstance, is the only one.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform implements Transformation {
    private static final Transformation INSTANCE = new IdentityTransform();

    private IdentityTransform() {
    }

    public static IdentityTransform getInstance() {
        return (IdentityTransform) INSTANCE;
    }

    @NonNull
    @Override
    public Resource transform(@NonNull Context context, @NonNull Resource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so applying this transformation leaves the disk cache key as it
     * was.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
