/*
 * Binds an eight-view item layout to typed public fields. The static bind method resolves each
 * required child under a given root in a fixed order. It then either constructs the binding or
 * throws an exception naming the first missing id. It requires the same views as the nine-view
 * binding with voiceImage, except for activatedLabel. The root from getRoot is the view given to
 * bind, cast to ConstraintLayout.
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
 * bind is the only way to obtain an instance, and it constructs one only after every lookup
 * produced a view.
 */
public final class VoiceItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NiceImageView backView;

  /**
   * A RelativeLayout here, so a layout whose selfLabel has another class fails at this field's
   * lookup with ClassCastException.
   */
  public final RelativeLayout selfLabel;

  public final ImageView starImageView;

  public final TextView starLabel;

  public final TextView startIncreaseCount;

  public final TextView titleLabel;

  public final CardView videoViewRenderContainer;

  public final LottieAnimationView voiceImage;

  /**
   * Keeps the eight references exactly as bind passes them; the argument list there must follow
   * this parameter order.
   */
  private VoiceItemBinding(ConstraintLayout rootView, NiceImageView backView,
      RelativeLayout selfLabel, ImageView starImageView, TextView starLabel,
      TextView startIncreaseCount, TextView titleLabel, CardView videoViewRenderContainer,
      LottieAnimationView voiceImage) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the eight ids from backView to voiceImage and quits at the first null, so a layout
   * missing both titleLabel and voiceImage reports only titleLabel.
   */
  public static VoiceItemBinding bind(View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    missingId: {
      // The search covers the root's descendants, skipping the root itself, and the result is cast
      // to the declared type at assignment.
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

      // Runs only after all eight lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new VoiceItemBinding((ConstraintLayout) rootView, backView, selfLabel, starImageView,
          starLabel, startIncreaseCount, titleLabel, videoViewRenderContainer, voiceImage);
    }
    // id is the value stored before the lookup that returned null, so the message names exactly
    // that view by its package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
