/*
 * Binds a nineteen-view item layout to typed public fields. The static bind method finds each
 * required child under a given root in a fixed order. It either builds an instance through the
 * private constructor or throws an exception naming the first id that was not found. Compared with
 * the other item bindings, it also requires groupIcon, handButton, parentPanel and vGuideline. All
 * references are final, and getRoot hands back the root that bind received, cast to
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind can create an instance, and bind returns one only after every lookup succeeded, so no
 * public field of a live instance is null.
 */
public final class GroupItemBinding implements ViewBinding {
  /**
   * Holds the view that bind was called with; it is exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final LottieAnimationView aigeMask;

  public final FrameLayout animationTarget;

  public final LottieAnimationView answerImg;

  public final NiceImageView backView;

  public final CircleImageView groupIcon;

  public final ImageView handButton;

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
   * Assigns the nineteen views in the order bind passes them. Because several parameters share a
   * type, such as the five TextView and three ImageView arguments, a reordering on either side
   * still compiles but swaps fields silently.
   */
  private GroupItemBinding(ConstraintLayout rootView, LottieAnimationView aigeMask,
      FrameLayout animationTarget, LottieAnimationView answerImg, NiceImageView backView,
      CircleImageView groupIcon, ImageView handButton, NetworkStatusView networkStatusView,
      FrameLayout parentPanel, NiceImageView place, ConstraintLayout selfLabel,
      LottieAnimationView speakingView, ImageView starImageView, TextView starLabel,
      TextView startIncreaseCount, TextView tipsView, TextView titleLabel, Guideline vGuideline,
      CardView videoViewRenderContainer, ImageView voiceButton) {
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
   * Returns the stored root typed as ConstraintLayout, which the interface allows because the
   * return type is narrower than View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs the nineteen lookups top to bottom and gives up at the first null. For instance, with
   * aigeMask through backView present but groupIcon absent, four lookups succeed, the fifth breaks
   * out with id set to the groupIcon id, and the thrown message carries that name. Any later
   * missing views go unreported until this one is present.
   */
  public static GroupItemBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A single labeled block gives all nineteen null checks one shared exit to the error code
    // after it; success leaves by the return inside the block instead.
    missingId: {
      id = R.id.aigeMask;
      // The search covers the root's descendants but skips the root itself. The target type comes
      // from the declared variable, so a matching id on a view of an unrelated class raises
      // ClassCastException at this assignment.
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

      // This lookup and those for handButton, parentPanel and vGuideline are the ones the smaller
      // item bindings lack; a layout inflated for them would fail here.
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

      // The field vGuideline is looked up under the id v_guideline, so renaming the id in the
      // layout means changing this line, not the field name.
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

      // Every lookup has succeeded by this point; the cast then requires the root itself to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new GroupItemBinding((ConstraintLayout) rootView, aigeMask, animationTarget, answerImg,
          backView, groupIcon, handButton, networkStatusView, parentPanel, place, selfLabel,
          speakingView, starImageView, starLabel, startIncreaseCount, tipsView, titleLabel,
          vGuideline, videoViewRenderContainer, voiceButton);
    }
    // Only a break reaches here, so id holds the failing lookup's id, and getResourceName gives
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the fixed prefix joined to the resource name, so the missing view is
    // identified without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
