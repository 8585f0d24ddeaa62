/*
 * Binds the aoc_layout_pad_self_view layout to one object that holds the ConstraintLayout root and
 * a typed reference to each of nineteen required child views. Callers either inflate the layout
 * through an inflate overload, which always ends in bind, or pass an already inflated view
 * straight to bind. bind looks up every child id in a fixed order and builds the object only when
 * all of them are present. The first absent id aborts the whole call with a NullPointerException
 * that names that id. Once built, the object never changes: every field is final and is set once
 * by the private constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutPadSelfViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same view handed to bind, cast to
   * ConstraintLayout, so the layout's top element must be a ConstraintLayout. Otherwise bind
   * throws a ClassCastException, and it does so only after every child lookup has already
   * succeeded.
   */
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
  public final CircleImageView groupIcon;

  @NonNull
  public final ImageView handButton;

  @NonNull
  public final NetworkStatusView networkStatusView;

  @NonNull
  public final FrameLayout parentPanel;

  @NonNull
  public final NiceImageView place;

  /**
   * Typed as ConstraintLayout in this layout, while both student-video bindings look up the same
   * selfLabel id as a RelativeLayout. The class behind an id therefore depends on which layout is
   * being bound.
   */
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
   * Looked up under R.id.v_guideline. The field drops the underscore, so search for the id rather
   * than the field name when matching it to the layout resource.
   */
  @NonNull
  public final Guideline vGuideline;

  @NonNull
  public final CardView videoViewRenderContainer;

  @NonNull
  public final ImageView voiceButton;

  private AocLayoutPadSelfViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView aigeMask, @NonNull FrameLayout animationTarget,
      @NonNull LottieAnimationView answerImg, @NonNull NiceImageView backView,
      @NonNull CircleImageView groupIcon, @NonNull ImageView handButton,
      @NonNull NetworkStatusView networkStatusView, @NonNull FrameLayout parentPanel,
      @NonNull NiceImageView place, @NonNull ConstraintLayout selfLabel,
      @NonNull LottieAnimationView speakingView, @NonNull ImageView starImageView,
      @NonNull TextView starLabel, @NonNull TextView startIncreaseCount, @NonNull TextView tipsView,
      @NonNull TextView titleLabel, @NonNull Guideline vGuideline,
      @NonNull CardView videoViewRenderContainer, @NonNull ImageView voiceButton) {
    this.rootView = rootView;
    this.aigeMask = aigeMask;
    this.animationTarget = animationTarget;
    this.answerImg = answerImg;
    this.backView = backView;
    this.groupIcon = groupIcon;
    this.handButton = handButton;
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

  /**
   * Returns the same object on every call; it never inflates again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's own layout_ attributes then have no parent layout to
   * resolve against, so whoever later adds getRoot() to a container must give it layout params.
   */
  @NonNull
  public static AocLayoutPadSelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutPadSelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params are applied to the root. Attach is
    // always false here so that inflate returns the layout root itself, which bind needs;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.aoc_layout_pad_self_view, parent, false);
    // Precondition: when attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Neither inflates nor attaches. Any view whose subtree carries all nineteen ids can be bound,
   * including one inflated elsewhere.
   */
  @NonNull
  public static AocLayoutPadSelfViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Checks run in the order listed and stop at the first null. For example, if both place and
    // tipsView are absent, only place is reported, because its check comes first.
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

      id = R.id.groupIcon;
      CircleImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.handButton;
      ImageView handButton = ViewBindings.findChildViewById(rootView, id);
      if (handButton == null) {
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

      // Reached only when all nineteen lookups returned views. The root cast is the last check
      // that can still fail.
      return new AocLayoutPadSelfViewBinding((ConstraintLayout) rootView, aigeMask, animationTarget,
          answerImg, backView, groupIcon, handButton, networkStatusView, parentPanel, place,
          selfLabel, speakingView, starImageView, starLabel, startIncreaseCount, tipsView,
          titleLabel, vGuideline, videoViewRenderContainer, voiceButton);
    }
    // Converts the int id into its package:type/entry name, so a missing voiceButton is reported
    // by a name ending in id/voiceButton rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required id therefore surfaces as a NullPointerException from bind,
    // not as an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
