/*
 * Gives typed access to one work item layout: a ConstraintLayout root with four TextViews and one
 * ImageView. The static inflate overloads build the tree and pass it to bind. bind looks up the
 * five children in a fixed order and fails with a NullPointerException naming the first absent
 * one. Only after all five are found does it call the private constructor, so a holder is never
 * partly filled.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingWorkItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView dubbingWorkLikeCount;

  public final TextView publishVideo;

  public final ImageView videoCover;

  public final TextView videoName;

  public final TextView videoTime;

  public static DubbingWorkItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DubbingWorkItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, the view is added to parent here, and parent must then be
    // non-null. With false, the caller decides where the view goes.
    View root = inflater.inflate(R.layout.dubbing_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DubbingWorkItemBinding(ConstraintLayout rootView,
      TextView dubbingWorkLikeCount, TextView publishVideo,
      ImageView videoCover, TextView videoName, TextView videoTime) {
    this.rootView = rootView;
    this.dubbingWorkLikeCount = dubbingWorkLikeCount;
    this.publishVideo = publishVideo;
    this.videoCover = videoCover;
    this.videoName = videoName;
    this.videoTime = videoTime;
  }

  public static DubbingWorkItemBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.dubbing_work_like_count;
      TextView dubbingWorkLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (dubbingWorkLikeCount == null) {
        break missingId;
      }

      id = R.id.publish_video;
      TextView publishVideo = ViewBindings.findChildViewById(rootView, id);
      if (publishVideo == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      // video_time is tried last, so its absence is reported only when the other four ids
      // resolved.
      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException, which escapes
      // instead of the missing-view message.
      return new DubbingWorkItemBinding((ConstraintLayout) rootView, dubbingWorkLikeCount,
          publishVideo, videoCover, videoName, videoTime);
    }
    // Example: if video_cover's lookup returns null, the break leaves id equal to
    // R.id.video_cover, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
