package com.alvivel.android.student.glide;

import D4.a_2;

import debug.DebugFlags;

import android.content.Context;

import com.bumptech.glide.d_2;

import imageloader.GlideDefaults;

public class ASGlideModule extends a_2 {

  @Override
  public void b(Context context, d_2 builder) {
    // Extra image-loader logging only when the debug flag is set.
    if (DebugFlags.isEnabled()) {
      builder.c(5);
    }
    builder.b(new GlideDefaults());
  }
}
