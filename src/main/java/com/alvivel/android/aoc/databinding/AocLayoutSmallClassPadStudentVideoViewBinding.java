/*
 * Binds aoc_layout_small_class_pad_student_video_view to an unchanging object that holds its
 * ConstraintLayout root and eight required children. It matches the pad student-video binding
 * except that there is no activatedLabel. Both inflate overloads delegate to bind. bind checks
 * each id in order and throws a NullPointerException naming the first one absent; only when all
 * are present does it construct the object.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NiceImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutSmallClassPadStudentVideoViewBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout; any other root type fails with a
   * ClassCastException after the child checks.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A NiceImageView here, unlike the small-class self-view binding, where the same backView id is
   * a plain ImageView.
   */
  @NonNull
  public final NiceImageView backView;

  @NonNull
  public final RelativeLayout selfLabel;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final TextView starLabel;

  @NonNull
  public final TextView startIncreaseCount;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CardView videoViewRenderContainer;

  @NonNull
  public final LottieAnimationView voiceImage;

  /**
   * Private; bind calls it only after confirming that all eight views are non-null.
   */
  private AocLayoutSmallClassPadStudentVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NiceImageView backView, @NonNull RelativeLayout selfLabel,
      @NonNull ImageView starImageView, @NonNull TextView starLabel,
      @NonNull TextView startIncreaseCount, @NonNull TextView titleLabel,
      @NonNull CardView videoViewRenderContainer, @NonNull LottieAnimationView voiceImage) {
    this.rootView = rootView;
    this.backView = backView;
    this.selfLabel = selfLabel;
    this.starImageView = starImageView;
    this.starLabel = starLabel;
    this.startIncreaseCount = startIncreaseCount;
    this.titleLabel = titleLabel;
    this.videoViewRenderContainer = videoViewRenderContainer;
    this.voiceImage = voiceImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutSmallClassPadStudentVideoViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied, and the caller must
    // provide them when attaching getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutSmallClassPadStudentVideoViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root for bind. The parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.aoc_layout_small_class_pad_student_video_view, parent, false);
    // A null parent combined with attachToParent true throws a NullPointerException at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutSmallClassPadStudentVideoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // The first null in the listed order ends the lookups. For example, if starLabel and
    // voiceImage are both absent, only starLabel appears in the error.
    missingId: {
      id = R.id.backView;
      NiceImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.selfLabel;
      RelativeLayout selfLabel = ViewBindings.findChildViewById(rootView, id);
      if (selfLabel == null) {
        break missingId;
      }

      id = R.id.starImageView;
      ImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.starLabel;
      TextView starLabel = ViewBindings.findChildViewById(rootView, id);
      if (starLabel == null) {
        break missingId;
      }

      id = R.id.startIncreaseCount;
      TextView startIncreaseCount = ViewBindings.findChildViewById(rootView, id);
      if (startIncreaseCount == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.videoViewRenderContainer;
      CardView videoViewRenderContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoViewRenderContainer == null) {
        break missingId;
      }

      id = R.id.voiceImage;
      LottieAnimationView voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      // Runs only when every one of the eight lookups returned a view.
      return new AocLayoutSmallClassPadStudentVideoViewBinding((ConstraintLayout) rootView,
          backView, selfLabel, starImageView, starLabel, startIncreaseCount, titleLabel,
          videoViewRenderContainer, voiceImage);
    }
    // Converts the failing id into a package:type/entry name, such as one ending in id/voiceImage,
    // so the NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
