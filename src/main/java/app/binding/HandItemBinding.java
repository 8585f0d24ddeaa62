/*
 * Binds an eighteen-view item layout to typed public fields. The static bind method checks each
 * required child under a given root in a fixed order. It then either constructs the binding or
 * throws, naming the first id that had no view. Unlike the other bindings in this package,
 * backView is typed as a plain ImageView, and handHolder is required while groupIcon and
 * handButton are not. Every field is final, and getRoot returns the root given to bind, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NetworkStatusView;
import com.alvivel.android.aoc.view.NiceImageView;

/**
 * Instances come only from bind, which refuses to construct one while any lookup returned null, so
 * each public field is set to a real view.
 */
public final class HandItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView aigeMask;

  public final FrameLayout animationTarget;

  public final LottieAnimationView answerImg;

  /**
   * Declared as ImageView rather than the NiceImageView used for backView elsewhere, so the lookup
   * accepts any view assignable to ImageView under this id.
   */
  public final ImageView backView;

  public final ImageView handHolder;

  public final NetworkStatusView networkStatusView;

  public final FrameLayout parentPanel;

  public final NiceImageView place;

  public final ConstraintLayout selfLabel;

  public final LottieAnimationView speakingView;

  public final ImageView starImageView;

  public final TextView starLabel;

  public final TextView startIncreaseCount;

  public final TextView tipsView;

  public final TextView titleLabel;

  public final Guideline vGuideline;

  public final CardView videoViewRenderContainer;

  public final ImageView voiceButton;

  /**
   * Copies the eighteen views into fields in the order bind supplies them; same-typed neighbours,
   * such as backView and handHolder, would swap silently if the two orders drifted apart.
   */
  private HandItemBinding(ConstraintLayout rootView, LottieAnimationView aigeMask,
      FrameLayout animationTarget, LottieAnimationView answerImg, ImageView backView,
      ImageView handHolder, NetworkStatusView networkStatusView, FrameLayout parentPanel,
      NiceImageView place, ConstraintLayout selfLabel, LottieAnimationView speakingView,
      ImageView starImageView, TextView starLabel, TextView startIncreaseCount, TextView tipsView,
      TextView titleLabel, Guideline vGuideline, CardView videoViewRenderContainer,
      ImageView voiceButton) {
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

  /**
   * Returns the stored root already typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Tries the eighteen ids in field order and leaves the block at the first missing one. If, say,
   * everything up to parentPanel is found but place is not, id ends as the place id, and only that
   * view is named, even if views further down are absent too.
   */
  public static HandItemBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // With the labeled block, each null check needs only a break to reach the shared error path
    // below; when all views are found, the method returns from inside the block.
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
      // The helper searches descendants of the root only; the declared ImageView type is what the
      // result is cast to at this assignment, so an unrelated view class with this id throws
      // ClassCastException.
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

      // The id is v_guideline while the field is vGuideline; the id must match the layout, and the
      // field name can differ.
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

      // Reached only when all eighteen lookups succeeded; the root must itself be a
      // ConstraintLayout, or this cast throws ClassCastException before any binding exists.
      return new HandItemBinding((ConstraintLayout) rootView, aigeMask, animationTarget, answerImg,
          backView, handHolder, networkStatusView, parentPanel, place, selfLabel, speakingView,
          starImageView, starLabel, startIncreaseCount, tipsView, titleLabel, vGuideline,
          videoViewRenderContainer, voiceButton);
    }
    // id still holds the value set just before the failed lookup; getResourceName maps it to its
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message is the fixed prefix plus that name, reporting the first required view the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
