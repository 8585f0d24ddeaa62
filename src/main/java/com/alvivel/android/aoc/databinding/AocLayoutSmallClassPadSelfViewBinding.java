/*
 * Binds aoc_layout_small_class_pad_self_view to an unchanging object that holds its
 * ConstraintLayout root and eighteen required children. It follows the same flow as the pad
 * self-view binding, with three differences: backView is a plain ImageView, a handHolder id
 * replaces handButton, and there is no groupIcon. Inflating always ends in bind. bind checks each
 * id in order and either builds the object or throws a NullPointerException naming the first
 * missing id.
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
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NetworkStatusView;
import com.alvivel.android.aoc.view.NiceImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutSmallClassPadSelfViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, so a layout whose top element has a
   * different type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView aigeMask;

  @NonNull
  public final FrameLayout animationTarget;

  @NonNull
  public final LottieAnimationView answerImg;

  /**
   * Typed as plain ImageView here, while the other three bindings declare backView as
   * NiceImageView. Code that needs the NiceImageView type cannot take it from this layout.
   */
  @NonNull
  public final ImageView backView;

  /**
   * Present only in this layout. Code shared with the pad self-view binding, which has handButton
   * and groupIcon, cannot treat the two classes the same way.
   */
  @NonNull
  public final ImageView handHolder;

  @NonNull
  public final NetworkStatusView networkStatusView;

  @NonNull
  public final FrameLayout parentPanel;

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

  /**
   * Bound from R.id.v_guideline; the field name differs from the id by the underscore.
   */
  @NonNull
  public final Guideline vGuideline;

  @NonNull
  public final CardView videoViewRenderContainer;

  @NonNull
  public final ImageView voiceButton;

  private AocLayoutSmallClassPadSelfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aigeMask, @NonNull FrameLayout animationTarget,
      @NonNull LottieAnimationView answerImg, @NonNull ImageView backView,
      @NonNull ImageView handHolder, @NonNull NetworkStatusView networkStatusView,
      @NonNull FrameLayout parentPanel, @NonNull NiceImageView place,
      @NonNull ConstraintLayout selfLabel, @NonNull LottieAnimationView speakingView,
      @NonNull ImageView starImageView, @NonNull TextView starLabel,
      @NonNull TextView startIncreaseCount, @NonNull TextView tipsView,
      @NonNull TextView titleLabel, @NonNull Guideline vGuideline,
      @NonNull CardView videoViewRenderContainer, @NonNull ImageView voiceButton) {
    this.rootView = rootView;
    this.aigeMask = aigeMask;
    this.animationTarget = animationTarget;
    this.answerImg = answerImg;
    this.backView = backView;
    this.handHolder = handHolder;
    this.networkStatusView = networkStatusView;
    this.parentPanel = parentPanel;
    this.place = place;
    this.selfLabel = selfLabel;
    this.speakingView = speakingView;
    this.starImageView = starImageView;
    this.starLabel = starLabel;
    this.startIncreaseCount = startIncreaseCount;
    this.tipsView = tipsView;
    this.titleLabel = titleLabel;
    this.vGuideline = vGuideline;
    this.videoViewRenderContainer = videoViewRenderContainer;
    this.voiceButton = voiceButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutSmallClassPadSelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The caller must then supply layout params when adding the root to a
    // container, because the root's own layout_ attributes had nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutSmallClassPadSelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the returned view is the layout root bind must cast.
    // Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.aoc_layout_small_class_pad_self_view, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or this line throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutSmallClassPadSelfViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups stop at the first null in the listed order. For example, with handHolder and
    // tipsView both missing, the error names handHolder, because its check runs first.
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
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.handHolder;
      ImageView handHolder = ViewBindings.findChildViewById(rootView, id);
      if (handHolder == null) {
        break missingId;
      }

      id = R.id.networkStatusView;
      NetworkStatusView networkStatusView = ViewBindings.findChildViewById(rootView, id);
      if (networkStatusView == null) {
        break missingId;
      }

      id = R.id.parentPanel;
      FrameLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      id = R.id.place;
      NiceImageView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.selfLabel;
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

      // The id uses an underscore while the field is vGuideline, so a renamed or removed
      // v_guideline id fails here.
      id = R.id.v_guideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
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

      // Reached only when every lookup succeeded; the cast of the root is the last step that can
      // throw.
      return new AocLayoutSmallClassPadSelfViewBinding((ConstraintLayout) rootView, aigeMask,
          animationTarget, answerImg, backView, handHolder, networkStatusView, parentPanel, place,
          selfLabel, speakingView, starImageView, starLabel, startIncreaseCount, tipsView,
          titleLabel, vGuideline, videoViewRenderContainer, voiceButton);
    }
    // The int id is turned into its package:type/entry resource name so the message identifies the
    // view, for example one ending in id/handHolder.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException thrown by bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
