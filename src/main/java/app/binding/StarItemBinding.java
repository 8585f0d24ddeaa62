/*
 * Binds a nine-view item layout to typed public fields. The static bind method looks up each
 * required child under a given root in order. It then either builds the binding or throws an
 * exception naming the first absent id. Here selfLabel is a RelativeLayout, and voiceImage takes
 * the place of voiceButton. The root returned by getRoot is the view passed to bind, cast to
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.NiceImageView;

/**
 * Built only by bind after all nine lookups return non-null, so no public field of an instance is
 * null.
 */
public final class StarItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView activatedLabel;

  public final NiceImageView backView;

  /**
   * Typed as RelativeLayout, where the first three bindings use ConstraintLayout for the same id,
   * so this binding fits only layouts where that view is assignable to RelativeLayout.
   */
  public final RelativeLayout selfLabel;

  public final ImageView starImageView;

  public final TextView starLabel;

  public final TextView startIncreaseCount;

  public final TextView titleLabel;

  public final CardView videoViewRenderContainer;

  public final LottieAnimationView voiceImage;

  /**
   * Stores the nine views as passed; four TextView parameters sit among them, so the argument
   * order in bind must keep matching this list.
   */
  private StarItemBinding(ConstraintLayout rootView, TextView activatedLabel,
      NiceImageView backView, RelativeLayout selfLabel, ImageView starImageView, TextView starLabel,
      TextView startIncreaseCount, TextView titleLabel, CardView videoViewRenderContainer,
      LottieAnimationView voiceImage) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the nine ids in field order, starting with activatedLabel. The first null ends the
   * search with id set to that view's id. For example, if activatedLabel is missing, nothing else
   * is looked up, and the message names activatedLabel.
   */
  public static StarItemBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The lookup covers the root's descendants, not the root, and casts to the declared TextView
      // type at assignment.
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

      // Reached with all nine views found; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new StarItemBinding((ConstraintLayout) rootView, activatedLabel, backView, selfLabel,
          starImageView, starLabel, startIncreaseCount, titleLabel, videoViewRenderContainer,
          voiceImage);
    }
    // Only reached by a break, so id is the failed lookup's id; its resource name in
    // package:type/name form follows the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
