package com.alvivel.android.student.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Starts loads on the RequestManager of the given host (so they follow its lifecycle) and hands
 * them out as GlideRequest.
 */
public class GlideRequests {

    private final RequestManager requestManager;

    GlideRequests(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public GlideRequest<Drawable> load(Object model) {
        return new GlideRequest<>(Drawable.class, requestManager.load(model));
    }
}
