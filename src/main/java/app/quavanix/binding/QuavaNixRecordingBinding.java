/*
 * Binds the activity_center_show_recording layout under a ConstraintLayout root: a back button and
 * its frame, a loading ViewAnimator, a progress bar, a retry button and its layout. The
 * center_show_video_layout child is passed to QuavaNixVideoBinding.bind, so the binding exposes
 * that nested binding instead of a raw view. inflate builds the tree unattached, adds it to the
 * parent only on request, and calls bind. bind checks the IDs in sequence and throws at the first
 * one missing.
 */
package app.quavanix.binding;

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

/**
 * Holds the views of activity_center_show_recording, including a nested QuavaNixVideoBinding.
 * The constructor takes containerLayout last, even though it is declared as the fourth field.
 */
public final class QuavaNixRecordingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Holds the nested binding; its getRoot is the center_show_video_layout view, which
   * QuavaNixVideoBinding requires to be a ConstraintLayout.
   */
  @NonNull
  public final QuavaNixVideoBinding videoLayout;

  @NonNull
  public final ViewAnimator loadingAnimator;

  @NonNull
  public final ProgressBar recordingProgress;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout retryLayout;

  private QuavaNixRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout backLayout,
      @NonNull QuavaNixVideoBinding videoLayout, @NonNull ViewAnimator loadingAnimator,
      @NonNull ProgressBar recordingProgress, @NonNull Button retryButton,
      @NonNull LinearLayout retryLayout, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.videoLayout = videoLayout;
    this.loadingAnimator = loadingAnimator;
    this.recordingProgress = recordingProgress;
    this.retryButton = retryButton;
    this.retryLayout = retryLayout;
    this.containerLayout = containerLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_center_show_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixRecordingBinding bind(@NonNull View rootView) {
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
      // The view is fetched as a plain View because its concrete type is only checked by the cast
      // inside the nested bind.
      View videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A view missing inside the video layout
      // throws with that inner ID before loading_animator or the retry views are checked, and that
      // exception leaves this method directly rather than through the break.
      QuavaNixVideoBinding binding_videoLayout = QuavaNixVideoBinding.bind(videoLayout);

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
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.retry_layout;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only the root's children, so
      // containerLayout is the root itself taken by cast. Both references point to one object.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new QuavaNixRecordingBinding((ConstraintLayout) rootView, backButton, backLayout,
          binding_videoLayout, loadingAnimator, recordingProgress, retryButton, retryLayout,
          containerLayout);
    }
    // Reached only by a break, so id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
