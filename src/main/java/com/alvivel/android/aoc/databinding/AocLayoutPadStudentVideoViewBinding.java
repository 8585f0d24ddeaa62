/*
 * Binds aoc_layout_pad_student_video_view to an unchanging object that holds its ConstraintLayout
 * root and nine required children, among them a Lottie voiceImage and a RelativeLayout selfLabel.
 * Both inflate overloads end in bind. bind looks up each id in a fixed order, throws a
 * NullPointerException naming the first one it cannot find, and otherwise passes every view to the
 * private constructor.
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

public final class AocLayoutPadStudentVideoViewBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to ConstraintLayout. A root of any other type throws a
   * ClassCastException once all nine lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activatedLabel;

  @NonNull
  public final NiceImageView backView;

  /**
   * A RelativeLayout here, while the pad self-view layout binds the same id as a ConstraintLayout.
   */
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
   * Only bind calls this, and only with views it has already checked against null.
   */
  private AocLayoutPadStudentVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activatedLabel, @NonNull NiceImageView backView,
      @NonNull RelativeLayout selfLabel, @NonNull ImageView starImageView,
      @NonNull TextView starLabel, @NonNull TextView startIncreaseCount,
      @NonNull TextView titleLabel, @NonNull CardView videoViewRenderContainer,
      @NonNull LottieAnimationView voiceImage) {
    this.rootView = rootView;
    this.activatedLabel = activatedLabel;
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
  public static AocLayoutPadStudentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its own XML attributes, so the caller
    // must set them when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutPadStudentVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root that bind expects. The parent
    // only supplies layout params at this point.
    View root = inflater.inflate(R.layout.aoc_layout_pad_student_video_view, parent, false);
    // A true flag together with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutPadStudentVideoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Order matters for the error message: if starLabel and voiceImage are both absent, only
    // starLabel is named, because the block exits at the first null.
    missingId: {
      id = R.id.activatedLabel;
      TextView activatedLabel = ViewBindings.findChildViewById(rootView, id);
      if (activatedLabel == null) {
        break missingId;
      }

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

      // Runs only after all nine views were found. The root cast happens here, after the children
      // were checked.
      return new AocLayoutPadStudentVideoViewBinding((ConstraintLayout) rootView, activatedLabel,
          backView, selfLabel, starImageView, starLabel, startIncreaseCount, titleLabel,
          videoViewRenderContainer, voiceImage);
    }
    // getResourceName turns the failing int id into a readable package:type/entry name, such as
    // one ending in id/activatedLabel, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
