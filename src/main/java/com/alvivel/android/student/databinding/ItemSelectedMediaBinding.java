/*
 * Binds the item_selected_media layout, a FrameLayout root holding a close container, a
 * CornerImageView picture, a start icon, a video cover container and a duration text view. inflate
 * creates the views and hands them to bind, and bind also accepts a view inflated elsewhere. bind
 * looks up the five IDs in order, casts each to its expected class and builds the holder only when
 * none is missing. The first absent ID ends the lookups with a NullPointerException carrying its
 * resource name.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSelectedMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child found by its own ID, a different view from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final CornerImageView ivPicture;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlVideoCover;

  @NonNull
  public final TextView videoDuration;

  private ItemSelectedMediaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose,
      @NonNull CornerImageView ivPicture, @NonNull ImageView ivStart,
      @NonNull RelativeLayout rlVideoCover, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivPicture = ivPicture;
    this.ivStart = ivStart;
    this.rlVideoCover = rlVideoCover;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params but left detached, and it is added
    // by hand only when attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.item_selected_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedMediaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the one view that was
    // missing. For example, if iv_start is absent, the error names iv_start, and rl_video_cover
    // and video_duration are never searched.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      // A view of another class under iv_picture throws ClassCastException here rather than
      // reaching the null check.
      CornerImageView ivPicture = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rl_video_cover;
      RelativeLayout rlVideoCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCover == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout, otherwise the cast throws ClassCastException.
      return new ItemSelectedMediaBinding((FrameLayout) rootView, flClose, ivPicture, ivStart,
          rlVideoCover, videoDuration);
    }
    // Only a break reaches this line. The resource name of the missing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
