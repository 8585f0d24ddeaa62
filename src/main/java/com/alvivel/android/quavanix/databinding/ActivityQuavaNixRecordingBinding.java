/*
 * Binds the activity_center_show_recording layout and exposes its back controls, loading
 * ViewAnimator, progress bar, retry button and retry layout. The included video layout is wrapped
 * in its own QuavaNixVideoLayoutBinding. inflate creates the tree and delegates to bind, which
 * looks up each required ID in order and throws on the first missing one. The ConstraintLayout
 * root is held twice: privately as rootLayout for getRoot and publicly as rootView, both pointing
 * at the same object.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;

public final class ActivityQuavaNixRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final QuavaNixVideoLayoutBinding quavaNixVideoLayout;

  @NonNull
  public final ViewAnimator loadingAnimator;

  @NonNull
  public final ProgressBar recordingProgress;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout retryLayout;

  /**
   * Public alias of the root; bind sets it to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public static ActivityQuavaNixRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point parent only supplies layout parameters; the addView below does the attach and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_center_show_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  private ActivityQuavaNixRecordingBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backButton, @NonNull FrameLayout backLayout,
      @NonNull QuavaNixVideoLayoutBinding quavaNixVideoLayout,
      @NonNull ViewAnimator loadingAnimator, @NonNull ProgressBar recordingProgress,
      @NonNull Button retryBtn, @NonNull LinearLayout retryLayout,
      @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.quavaNixVideoLayout = quavaNixVideoLayout;
    this.loadingAnimator = loadingAnimator;
    this.recordingProgress = recordingProgress;
    this.retryBtn = retryBtn;
    this.retryLayout = retryLayout;
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityQuavaNixRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.back_layout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.center_show_video_layout;
      // The included layout is found as a plain View by its include ID, and this null check runs
      // first, so a missing include is reported here before any of its inner views are examined.
      View quavaNixVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (quavaNixVideoLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method instead of
      // going through the missing-ID message below.
      QuavaNixVideoLayoutBinding binding_quavaNixVideoLayout = QuavaNixVideoLayoutBinding.bind(quavaNixVideoLayout);

      id = R.id.loading_animator;
      ViewAnimator loadingAnimator = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimator == null) {
        break missingId;
      }

      id = R.id.recording_progress;
      ProgressBar recordingProgress = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgress == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The same cast feeds both the rootLayout and the rootView constructor arguments, so
      // getRoot() and the public rootView field always return one object.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;
      return new ActivityQuavaNixRecordingBinding((ConstraintLayout) rootView, backButton, backLayout, binding_quavaNixVideoLayout, loadingAnimator, recordingProgress, retryBtn, retryLayout, rootView1);
    }
    // Reached only through break, with id holding the first absent required view; for example, it
    // is R.id.retry_btn when everything before it exists but the retry button does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
