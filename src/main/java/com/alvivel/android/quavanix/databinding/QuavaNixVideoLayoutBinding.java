/*
 * Gives typed, final references to the views of the center_show_video_layout tree, whose root is a
 * ConstraintLayout holding buttons, an image, a frame container, a text view and two TextureViews.
 * Either inflate overload builds the tree and passes it to bind. bind resolves each child by id in
 * a fixed order and builds the binding only when every lookup succeeds. A child that cannot be
 * found aborts bind with an exception naming its resource, so callers never get a binding with a
 * null field.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.quavanix.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuavaNixVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGotoRecord;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Button btnStartRecord;

  @NonNull
  public final ImageView btnSwitchCamera;

  @NonNull
  public final FrameLayout cameraPreviewContainer;

  /**
   * This is not a child lookup: bind stores the root view itself here, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout quavaNixVideoLayout;

  @NonNull
  public final TextView textViewCountDown;

  @NonNull
  public final TextureView textureViewBackgroundVideo;

  @NonNull
  public final TextureView textureViewCameraPreview;

  @NonNull
  public static QuavaNixVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.center_show_video_layout, parent, false);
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

  private QuavaNixVideoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotoRecord, @NonNull Button btnPublish, @NonNull Button btnStartRecord,
      @NonNull ImageView btnSwitchCamera, @NonNull FrameLayout cameraPreviewContainer,
      @NonNull ConstraintLayout quavaNixVideoLayout, @NonNull TextView textViewCountDown,
      @NonNull TextureView textureViewBackgroundVideo,
      @NonNull TextureView textureViewCameraPreview) {
    this.rootView = rootView;
    this.btnGotoRecord = btnGotoRecord;
    this.btnPublish = btnPublish;
    this.btnStartRecord = btnStartRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.quavaNixVideoLayout = quavaNixVideoLayout;
    this.textViewCountDown = textViewCountDown;
    this.textureViewBackgroundVideo = textureViewBackgroundVideo;
    this.textureViewCameraPreview = textureViewCameraPreview;
  }

  @NonNull
  public static QuavaNixVideoLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; the block
    // itself always ends in a return.
    missingId: {
      id = R.id.btn_goto_record;
      Button btnGotoRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoRecord == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.btn_start_record;
      Button btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      FrameLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so this step cannot miss. A root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout quavaNixVideoLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_count_down;
      TextView textViewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountDown == null) {
        break missingId;
      }

      id = R.id.texture_view_background_video;
      TextureView textureViewBackgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureViewBackgroundVideo == null) {
        break missingId;
      }

      id = R.id.texture_view_camera_preview;
      TextureView textureViewCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (textureViewCameraPreview == null) {
        break missingId;
      }

      // Reached only when all seven child lookups returned views.
      return new QuavaNixVideoLayoutBinding((ConstraintLayout) rootView, btnGotoRecord, btnPublish, btnStartRecord, btnSwitchCamera, cameraPreviewContainer, quavaNixVideoLayout, textViewCountDown, textureViewBackgroundVideo, textureViewCameraPreview);
    }
    // For example, if btn_publish is absent, id still holds R.id.btn_publish and the message ends
    // with its name in package:id/btn_publish form. Later lookups are skipped, so only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
