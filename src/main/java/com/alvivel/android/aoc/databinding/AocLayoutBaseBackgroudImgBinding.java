/*
 * Wraps the aoc_layout_base_backgroud_img layout in a holder for its ConstraintLayout root and
 * three required children, so callers reach them through fields instead of repeated lookups. Both
 * inflate overloads pass their inflated view to bind. bind finds each child by resource ID, then
 * either builds the holder or throws with the name of the first view it could not find. An
 * instance never changes after it is built and shares no state with other instances.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutBaseBackgroudImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView describe;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public static AocLayoutBaseBackgroudImgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutBaseBackgroudImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can make layout params for the
    // root without attaching it. Attaching happens only on the next lines, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_base_backgroud_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private AocLayoutBaseBackgroudImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull TextView describe, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.describe = describe;
    this.guideline = guideline;
  }

  @NonNull
  public static AocLayoutBaseBackgroudImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AocLayoutBaseBackgroudImgBinding((ConstraintLayout) rootView, backImage, describe,
          guideline);
    }
    // id still holds the last ID searched, which is the one found missing. For example, if
    // backImage is found but describe is not, the message ends in ":id/describe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
