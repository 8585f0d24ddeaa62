package com.alvivel.android.student.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * The app's Glide entry point (the API Glide's annotation processor generates for ASGlideModule;
 * the build runs no annotation processor, so it is written out here). Requests made through it
 * offer the app's own option, genderPlaceholder.
 */
public final class GlideImageLoader {

    private GlideImageLoader() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    public static GlideRequests with(Activity activity) {
        return new GlideRequests(Glide.with(activity));
    }

    public static GlideRequests with(FragmentActivity activity) {
        return new GlideRequests(Glide.with(activity));
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment));
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view));
    }
}
