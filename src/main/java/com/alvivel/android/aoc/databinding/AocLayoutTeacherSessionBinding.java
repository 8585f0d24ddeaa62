/*
 * Binds R.layout.aoc_layout_teacher_session. inflate builds the tree and passes its root to bind,
 * which finds two ImageViews, a FrameLayout, a TextView and a CardView and stores them with the
 * ConstraintLayout root. The private constructor is reached only from bind, so an instance always
 * carries all five views.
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

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class AocLayoutTeacherSessionBinding implements ViewBinding {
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

  /**
   * bind assigns the result of findChildViewById for this id straight to a CardView variable, so
   * the view in the layout must be a CardView or a subclass; any other type throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CardView videoViewRenderContainer;

  private AocLayoutTeacherSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backView, @NonNull ImageView cameraOffHolder,
      @NonNull FrameLayout selfLabel, @NonNull TextView titleLabel,
      @NonNull CardView videoViewRenderContainer) {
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

  @NonNull
  public static AocLayoutTeacherSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutTeacherSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent only provides layout params. Passing
    // attachToParent as true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.aoc_layout_teacher_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutTeacherSessionBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The five lookups run in field order. If backView and cameraOffHolder exist but selfLabel
    // does not, the third check breaks out with id set to R.id.selfLabel, and titleLabel and
    // videoViewRenderContainer are never searched.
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

      return new AocLayoutTeacherSessionBinding((ConstraintLayout) rootView, backView,
          cameraOffHolder, selfLabel, titleLabel, videoViewRenderContainer);
    }
    // The id is turned into its resource name, so the example above yields a message ending in
    // id/selfLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
