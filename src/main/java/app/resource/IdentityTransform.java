package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import n4.ResourceTransform;
import p4.LoadedResource;

/**
 * A single shared instance that returns its input unchanged.
 */
public final class IdentityTransform implements ResourceTransform {
    private static final ResourceTransform INSTANCE = new IdentityTransform();

    private IdentityTransform() {
    }

    public static IdentityTransform getInstance() {
        return (IdentityTransform) INSTANCE;
    }

    @NonNull
    @Override
    public LoadedResource transform(@NonNull Context context, @NonNull LoadedResource resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Adds nothing to the digest, so using this transform leaves cache keys identical to those of
     * an untransformed load.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
