/*
 * Wraps the aoc_layout_one_class_pad_self_view layout, a ConstraintLayout holding fifteen required
 * child views. These include animation views, NiceImageView images, a NetworkStatusView, a nested
 * ConstraintLayout, a CardView, labels and buttons. Callers inflate the layout, optionally adding
 * it to a parent, or bind an existing view; both paths end in bind, which resolves every child by
 * resource ID before any instance exists. A missing child aborts with an exception naming it, so a
 * returned instance never has a null field.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NetworkStatusView;
import com.alvivel.android.aoc.view.NiceImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutOneClassPadSelfViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aigeMask;

  @NonNull
  public final FrameLayout animationTarget;

  @NonNull
  public final LottieAnimationView answerImg;

  @NonNull
  public final NiceImageView backView;

  @NonNull
  public final NetworkStatusView networkStatusView;

  @NonNull
  public final NiceImageView place;

  @NonNull
  public final ConstraintLayout selfLabel;

  @NonNull
  public final LottieAnimationView speakingView;

  @NonNull
  public final ImageView starImageView;

  @NonNull
  public final TextView starLabel;

  @NonNull
  public final TextView startIncreaseCount;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CardView videoViewRenderContainer;

  @NonNull
  public final ImageView voiceButton;

  @NonNull
  public static AocLayoutOneClassPadSelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so its own layout
    // attributes take effect only after a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutOneClassPadSelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the root gets params from the parent's type
    // while staying detached. addView then attaches it only on request, and that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_one_class_pad_self_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout by the cast in bind.
    return rootView;
  }

  /**
   * Parameters are positional and several share a type: three LottieAnimationView, two
   * NiceImageView, four TextView and two ImageView. Swapping two of the same type still compiles
   * but binds the wrong view to a field, so keep the order matching the call at the end of bind.
   */
  private AocLayoutOneClassPadSelfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aigeMask, @NonNull FrameLayout animationTarget,
      @NonNull LottieAnimationView answerImg, @NonNull NiceImageView backView,
      @NonNull NetworkStatusView networkStatusView, @NonNull NiceImageView place,
      @NonNull ConstraintLayout selfLabel, @NonNull LottieAnimationView speakingView,
      @NonNull ImageView starImageView, @NonNull TextView starLabel,
      @NonNull TextView startIncreaseCount, @NonNull TextView tipsView,
      @NonNull TextView titleLabel, @NonNull CardView videoViewRenderContainer,
      @NonNull ImageView voiceButton) {
    this.rootView = rootView;
    this.aigeMask = aigeMask;
    this.animationTarget = animationTarget;
    this.answerImg = answerImg;
    this.backView = backView;
    this.networkStatusView = networkStatusView;
    this.place = place;
    this.selfLabel = selfLabel;
    this.speakingView = speakingView;
    this.starImageView = starImageView;
    this.starLabel = starLabel;
    this.startIncreaseCount = startIncreaseCount;
    this.tipsView = tipsView;
    this.titleLabel = titleLabel;
    this.videoViewRenderContainer = videoViewRenderContainer;
    this.voiceButton = voiceButton;
  }

  @NonNull
  public static AocLayoutOneClassPadSelfViewBinding bind(@NonNull View rootView) {
    // id is set before each search and not changed after it, so leaving the labeled block early
    // leaves id on the view that was not found. Lookups run in field order and stop at the first
    // gap, so only one missing view is ever reported.
    int id;
    missingId: {
      id = R.id.aigeMask;
      LottieAnimationView aigeMask = ViewBindings.findChildViewById(rootView, id);
      if (aigeMask == null) {
        break missingId;
      }

      id = R.id.animationTarget;
      FrameLayout animationTarget = ViewBindings.findChildViewById(rootView, id);
      if (animationTarget == null) {
        break missingId;
      }

      id = R.id.answerImg;
      LottieAnimationView answerImg = ViewBindings.findChildViewById(rootView, id);
      if (answerImg == null) {
        break missingId;
      }

      id = R.id.backView;
      NiceImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.networkStatusView;
      NetworkStatusView networkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusView == null) {
        break missingId;
      }

      id = R.id.place;
      NiceImageView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.selfLabel;
      // selfLabel is a ConstraintLayout of its own inside the layout, separate from the root that
      // getRoot() returns.
      ConstraintLayout selfLabel = ViewBindings.findChildViewById(rootView, id);
      if (selfLabel == null) {
        break missingId;
      }

      id = R.id.speakingView;
      LottieAnimationView speakingView = ViewBindings.findChildViewById(rootView, id);
      if (speakingView == null) {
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

      id = R.id.tipsView;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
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

      id = R.id.voiceButton;
      ImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      // When adding a child, add its field, constructor parameter, assignment, lookup and argument
      // here in the same position. The cast also needs a ConstraintLayout root, or
      // ClassCastException escapes after all fifteen lookups have passed.
      return new AocLayoutOneClassPadSelfViewBinding((ConstraintLayout) rootView, aigeMask,
          animationTarget, answerImg, backView, networkStatusView, place, selfLabel, speakingView,
          starImageView, starLabel, startIncreaseCount, tipsView, titleLabel, videoViewRenderContainer,
          voiceButton);
    }
    // Turns the failing numeric ID into its resource name. For example, a layout lacking only
    // voiceButton gives a message ending in ":id/voiceButton", even though the other fourteen were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
