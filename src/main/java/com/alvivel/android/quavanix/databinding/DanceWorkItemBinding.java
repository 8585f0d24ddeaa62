/*
 * Binds the dance_work_item layout, a ConstraintLayout holding a CornerImageView and four text
 * views. inflate builds the tree and forwards it to bind. bind finds each of the five children by
 * id before constructing the binding, so the public fields are never null. If any lookup fails,
 * construction stops and an exception reports the first missing resource.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.library.view.CornerImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DanceWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraInfo;

  @NonNull
  public final CornerImageView videoCover;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView workLikeCount;

  @NonNull
  public static DanceWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanceWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, addView attaches the
    // row, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dance_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DanceWorkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraInfo,
      @NonNull CornerImageView videoCover, @NonNull TextView videoName,
      @NonNull TextView videoTime, @NonNull TextView workLikeCount) {
    this.rootView = rootView;
    this.extraInfo = extraInfo;
    this.videoCover = videoCover;
    this.videoName = videoName;
    this.videoTime = videoTime;
    this.workLikeCount = workLikeCount;
  }

  @NonNull
  public static DanceWorkItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order extra_info, video_cover, video_name, video_time, work_like_count,
    // and this order decides which id is reported when several are missing.
    missingId: {
      id = R.id.extra_info;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.video_cover;
      CornerImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.work_like_count;
      TextView workLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (workLikeCount == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new DanceWorkItemBinding((ConstraintLayout) rootView, extraInfo, videoCover, videoName, videoTime, workLikeCount);
    }
    // Example: if video_time is absent, the first three lookups succeed, id holds R.id.video_time,
    // and getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
