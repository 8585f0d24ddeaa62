/*
 * Wraps the view_center_show_video_play layout. It inflates the layout, looks up six required
 * child views by id, and keeps them in public final fields next to the FrameLayout root. Both
 * inflate overloads end in bind, which is the only place where lookup and checking happen, so a
 * binding object exists only when every child was found. If a child is missing, no binding is
 * built: bind throws a NullPointerException whose message names the missing resource.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.quavanix.view.Alo7VideoPlayer;
import com.alvivel.android.quavanix.view.QuavaNixVideoView;
import com.alvivel.android.library.view.CornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewQuavaNixVideoPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view given to bind, so that view must be a
   * FrameLayout or bind throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final QuavaNixVideoView quavaNixVideoView;

  public final ImageView ivQuavaNixVideoPlay;

  public final CornerImageView ivVideoCover;

  public final FrameLayout llQuavaNixVideoCover;

  public final TextView tvInvalidVideo;

  public final Alo7VideoPlayer vvCenter;

  private ViewQuavaNixVideoPlayBinding(FrameLayout rootView,
      QuavaNixVideoView quavaNixVideoView, ImageView ivQuavaNixVideoPlay,
      CornerImageView ivVideoCover, FrameLayout llQuavaNixVideoCover,
      TextView tvInvalidVideo, Alo7VideoPlayer vvCenter) {
    this.rootView = rootView;
    this.quavaNixVideoView = quavaNixVideoView;
    this.ivQuavaNixVideoPlay = ivQuavaNixVideoPlay;
    this.ivVideoCover = ivVideoCover;
    this.llQuavaNixVideoCover = llQuavaNixVideoCover;
    this.tvInvalidVideo = tvInvalidVideo;
    this.vvCenter = vvCenter;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewQuavaNixVideoPlayBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflater does not turn the layout's root attributes into
    // LayoutParams, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ViewQuavaNixVideoPlayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams from it, while
    // attaching is done by hand below. Because of this, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_center_show_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewQuavaNixVideoPlayBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found. Checks run in field order, and that order decides which id is reported when several
    // views are absent.
    int id;
    missingId: {
      id = R.id.center_show_video_view;
      QuavaNixVideoView quavaNixVideoView =
          (QuavaNixVideoView) ViewBindings.findChildViewById(rootView, id);
      if (quavaNixVideoView == null) {
        break missingId;
      }

      id = R.id.iv_center_show_video_play;
      ImageView ivQuavaNixVideoPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivQuavaNixVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      CornerImageView ivVideoCover = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_center_show_video_cover;
      FrameLayout llQuavaNixVideoCover = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuavaNixVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_invalid_video;
      TextView tvInvalidVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidVideo == null) {
        break missingId;
      }

      id = R.id.vv_center;
      Alo7VideoPlayer vvCenter = (Alo7VideoPlayer) ViewBindings.findChildViewById(rootView, id);
      if (vvCenter == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so no field of the binding is
      // ever null.
      return new ViewQuavaNixVideoPlayBinding((FrameLayout) rootView, quavaNixVideoView,
          ivQuavaNixVideoPlay, ivVideoCover, llQuavaNixVideoCover, tvInvalidVideo, vvCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
