/*
 * Holds the ConstraintLayout root and the five required child views of the
 * aoc_layout_custom_service_dialog layout. An instance comes either from inflate, which inflates
 * the layout and can add it to a parent, or from bind on an already inflated view. Both paths end
 * in bind, which finds every child by resource ID. If any child is absent, bind throws instead of
 * returning a partly filled holder, so every public field of a returned instance is non-null.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocLayoutCustomServiceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBut;

  @NonNull
  public final ImageButton customerServiceImage;

  @NonNull
  public final TextView customerServiceText;

  @NonNull
  public final TextView emergencyBut;

  @NonNull
  public final ImageButton emergencyImage;

  @NonNull
  public static AocLayoutCustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached shortcut: no parent is used, and attaching getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutCustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true and a null parent, the
    // addView call below fails.
    View root = inflater.inflate(R.layout.aoc_layout_custom_service_dialog, parent, false);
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

  private AocLayoutCustomServiceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBut, @NonNull ImageButton customerServiceImage,
      @NonNull TextView customerServiceText, @NonNull TextView emergencyBut,
      @NonNull ImageButton emergencyImage) {
    this.rootView = rootView;
    this.closeBut = closeBut;
    this.customerServiceImage = customerServiceImage;
    this.customerServiceText = customerServiceText;
    this.emergencyBut = emergencyBut;
    this.emergencyImage = emergencyImage;
  }

  @NonNull
  public static AocLayoutCustomServiceDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching, so leaving the labeled block early leaves
    // id on exactly the missing view. Lookups run in field order and stop at the first gap, so
    // only one missing view is reported.
    int id;
    missingId: {
      id = R.id.closeBut;
      ImageView closeBut = ViewBindings.findChildViewById(rootView, id);
      if (closeBut == null) {
        break missingId;
      }

      id = R.id.customerServiceImage;
      ImageButton customerServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceImage == null) {
        break missingId;
      }

      id = R.id.customerServiceText;
      TextView customerServiceText = ViewBindings.findChildViewById(rootView, id);
      if (customerServiceText == null) {
        break missingId;
      }

      id = R.id.emergencyBut;
      TextView emergencyBut = ViewBindings.findChildViewById(rootView, id);
      if (emergencyBut == null) {
        break missingId;
      }

      id = R.id.emergencyImage;
      ImageButton emergencyImage = ViewBindings.findChildViewById(rootView, id);
      if (emergencyImage == null) {
        break missingId;
      }

      return new AocLayoutCustomServiceDialogBinding((ConstraintLayout) rootView, closeBut,
          customerServiceImage, customerServiceText, emergencyBut, emergencyImage);
    }
    // getResourceName turns the numeric ID into its resource name; for example, a missing
    // emergencyBut gives a message ending in ":id/emergencyBut".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
