/*
 * Holds typed references to the five child views of the custom_task_grid_item layout, whose root
 * is a ConstraintLayout. The inflate overloads build the layout detached, optionally add it to a
 * parent, and then call bind. bind verifies each child in a fixed order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTaskGridItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View; bind applies no cast to it.
   */
  public final View contentCover;

  public final ImageView contentImage;

  public final ImageView playIcon;

  public final TextView videoDuration;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together. It
   * must still be present for bind to succeed.
   */
  public final Group videoInfoGroup;

  private CustomTaskGridItemBinding(ConstraintLayout rootView, View contentCover,
      ImageView contentImage, ImageView playIcon, TextView videoDuration, Group videoInfoGroup) {
    this.rootView = rootView;
    this.contentCover = contentCover;
    this.contentImage = contentImage;
    this.playIcon = playIcon;
    this.videoDuration = videoDuration;
    this.videoInfoGroup = videoInfoGroup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CustomTaskGridItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CustomTaskGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the item root is returned. When attachToParent is true, addView
    // runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.custom_task_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomTaskGridItemBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves the missing view's id in place.
    // Example: if only video_duration is absent, the first three checks pass and the message names
    // video_duration.
    missingId: {
      id = R.id.content_cover;
      View contentCover = ViewBindings.findChildViewById(rootView, id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_info_group;
      // The cast throws ClassCastException if the view with this id is not a Group.
      Group videoInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (videoInfoGroup == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than the missing-view
      // error.
      return new CustomTaskGridItemBinding((ConstraintLayout) rootView, contentCover, contentImage,
          playIcon, videoDuration, videoInfoGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
