/*
 * Binds an already inflated ConstraintLayout to typed references: go-to-record, publish and
 * start-record buttons, a camera-switch image, a preview container, a countdown text and two
 * TextureViews. It has no inflate methods; in this document its only caller is
 * QuavaNixRecordingBinding, which passes in its center_show_video_layout child. bind checks the
 * IDs in a fixed order and throws, naming the first one missing.
 */
package app.quavanix.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;

public final class QuavaNixVideoBinding implements ViewBinding {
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
   * Same object as rootView, because the root is taken by cast rather than looked up.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView countDownText;

  /**
   * Bound to texture_view_background_video; the next field is bound to
   * texture_view_camera_preview. Only the ID tells the two apart, since their types are the same.
   */
  @NonNull
  public final TextureView backgroundTextureView;

  @NonNull
  public final TextureView cameraTextureView;

  private QuavaNixVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGotoRecord, @NonNull Button btnPublish, @NonNull Button btnStartRecord,
      @NonNull ImageView btnSwitchCamera, @NonNull FrameLayout cameraPreviewContainer,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView countDownText,
      @NonNull TextureView backgroundTextureView, @NonNull TextureView cameraTextureView) {
    this.rootView = rootView;
    this.btnGotoRecord = btnGotoRecord;
    this.btnPublish = btnPublish;
    this.btnStartRecord = btnStartRecord;
    this.btnSwitchCamera = btnSwitchCamera;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.containerLayout = containerLayout;
    this.countDownText = countDownText;
    this.backgroundTextureView = backgroundTextureView;
    this.cameraTextureView = cameraTextureView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixVideoBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast falls between the lookups. A root that is not a ConstraintLayout passes the first
      // five checks and then throws a ClassCastException here, before the countdown text is
      // checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.text_view_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.texture_view_background_video;
      TextureView backgroundTextureView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTextureView == null) {
        break missingId;
      }

      id = R.id.texture_view_camera_preview;
      TextureView cameraTextureView = ViewBindings.findChildViewById(rootView, id);
      if (cameraTextureView == null) {
        break missingId;
      }

      // Both TextureView arguments share one type, as do the three Buttons, so swapping any of
      // them still compiles and binds the views to the wrong fields.
      return new QuavaNixVideoBinding((ConstraintLayout) rootView, btnGotoRecord, btnPublish,
          btnStartRecord, btnSwitchCamera, cameraPreviewContainer, containerLayout, countDownText,
          backgroundTextureView, cameraTextureView);
    }
    // The message names the first missing view by its resource name, resolved from the id set just
    // before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
