/*
 * Binds a video item layout with a ConstraintLayout root to typed references for five children:
 * two ImageViews, a FrameLayout, a TextView and a CardView. The static bind method resolves each
 * child by resource id in a fixed order and builds the binding only when none is missing, throwing
 * NullPointerException with the first missing id's resource name otherwise. The instance only
 * holds the references, and getRoot returns the root given to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView cameraOffHolder;

  @NonNull
  public final FrameLayout selfLabel;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final CardView videoViewRenderContainer;

  private VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backView,
      @NonNull ImageView cameraOffHolder, @NonNull FrameLayout selfLabel,
      @NonNull TextView titleLabel, @NonNull CardView videoViewRenderContainer) {
    this.rootView = rootView;
    this.backView = backView;
    this.cameraOffHolder = cameraOffHolder;
    this.selfLabel = selfLabel;
    this.titleLabel = titleLabel;
    this.videoViewRenderContainer = videoViewRenderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order of lookups is backView, cameraOffHolder, selfLabel, titleLabel,
   * videoViewRenderContainer. Only the first absent view is reported, even if several are missing.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Each failed lookup breaks out of this block; the return at its end is reached only when
    // every child was found.
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.cameraOffHolder;
      ImageView cameraOffHolder = ViewBindings.findChildViewById(rootView, id);
      if (cameraOffHolder == null) {
        break missingId;
      }

      id = R.id.selfLabel;
      // selfLabel is typed as a FrameLayout, so the layout must declare a view with this id whose
      // class can be assigned to FrameLayout.
      FrameLayout selfLabel = ViewBindings.findChildViewById(rootView, id);
      if (selfLabel == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout, or else ClassCastException
      // is thrown after all the child lookups have succeeded.
      return new VideoItemBinding((ConstraintLayout) rootView, backView, cameraOffHolder, selfLabel,
          titleLabel, videoViewRenderContainer);
    }
    // getResourceName throws if id is not a valid resource, which cannot happen here since id
    // always comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
