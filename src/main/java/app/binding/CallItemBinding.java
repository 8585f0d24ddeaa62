/*
 * Binds the views of one item layout to typed public fields so callers can reach them without
 * repeated lookups. The static bind method searches a given root for fifteen required children in
 * a fixed order. It then either passes every found view, plus the root, to the private
 * constructor, or throws an exception naming the first id it could not find. The resulting object
 * holds only final references, and getRoot returns the same root that bind received, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NetworkStatusView;
import com.alvivel.android.aoc.view.NiceImageView;

/**
 * Instances are created only through bind, which rejects every null lookup, so each public field
 * of a reachable instance refers to a non-null view.
 */
public final class CallItemBinding implements ViewBinding {
  /**
   * The same object passed to bind; it is private so callers reach it through getRoot, which
   * returns it already typed as ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView aigeMask;

  public final FrameLayout animationTarget;

  public final LottieAnimationView answerImg;

  public final NiceImageView backView;

  public final NetworkStatusView networkStatusView;

  public final NiceImageView place;

  public final ConstraintLayout selfLabel;

  public final LottieAnimationView speakingView;

  public final ImageView starImageView;

  public final TextView starLabel;

  public final TextView startIncreaseCount;

  public final TextView tipsView;

  public final TextView titleLabel;

  public final CardView videoViewRenderContainer;

  public final ImageView voiceButton;

  /**
   * Stores each reference as given, with no checks of its own; bind has already ruled out nulls,
   * and the parameter order must match the argument order in bind's return statement or views
   * would land in the wrong fields.
   */
  private CallItemBinding(ConstraintLayout rootView, LottieAnimationView aigeMask,
      FrameLayout animationTarget, LottieAnimationView answerImg, NiceImageView backView,
      NetworkStatusView networkStatusView, NiceImageView place, ConstraintLayout selfLabel,
      LottieAnimationView speakingView, ImageView starImageView, TextView starLabel,
      TextView startIncreaseCount, TextView tipsView, TextView titleLabel,
      CardView videoViewRenderContainer, ImageView voiceButton) {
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

  /**
   * Narrows the interface's View return type to ConstraintLayout, so callers that need
   * layout-specific methods on the root need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the fifteen children in field order and stops at the first absent one. For example,
   * if aigeMask is found but animationTarget is not, control leaves the block with id still set to
   * the animationTarget id, and the exception names that view. When several views are missing,
   * only the first in this order is reported.
   */
  public static CallItemBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below with one
    // break; a complete set of lookups never leaves the block, because it returns from inside it.
    missingId: {
      id = R.id.aigeMask;
      // The helper searches the root's descendants, not the root itself. Its generic return type
      // is inferred from the variable, so a child with this id but an incompatible view class
      // fails with a ClassCastException at this assignment, not with null.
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

      // The cast runs only after every child was found; a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new CallItemBinding((ConstraintLayout) rootView, aigeMask, animationTarget, answerImg,
          backView, networkStatusView, place, selfLabel, speakingView, starImageView, starLabel,
          startIncreaseCount, tipsView, titleLabel, videoViewRenderContainer, voiceButton);
    }
    // Reached only through a break, so id is the first id whose lookup returned null; the resource
    // name turns that number into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so a layout lacking a
    // required view fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
