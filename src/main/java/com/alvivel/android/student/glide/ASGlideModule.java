/*
 * Sets Glide-wide options: debug logging only when DebugFlags is enabled, and a new, unmodified
 * RequestOptions as the default for requests.
 */
package com.alvivel.android.student.glide;

import com.bumptech.glide.module.AppGlideModule;

import debug.DebugFlags;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.request.RequestOptions;

public class ASGlideModule extends AppGlideModule {

  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    if (DebugFlags.isEnabled()) {
      builder.setLogLevel(Log.DEBUG);
    }
    builder.setDefaultRequestOptions(new RequestOptions());
  }
}
