/*
 * Binds the singing-dancing guide layout, which has a background image, a guide button and a close
 * icon inside a ConstraintLayout root. bind checks the three children in order and wraps them with
 * the root. The inflate overloads create the layout and reuse bind.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSingingDancingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideBg;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final ImageView ivCloseDialog;

  private ViewSingingDancingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideBg, @NonNull Button guideButton, @NonNull ImageView ivCloseDialog) {
    this.rootView = rootView;
    this.guideBg = guideBg;
    this.guideButton = guideButton;
    this.ivCloseDialog = ivCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingingDancingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached instance, and the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingingDancingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens by hand so that the inflated root reaches bind. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_singing_dancing_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingingDancingGuideBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the exception below.
    int id;
    // Order matters for the message: with both guideButton and ivCloseDialog absent, guideButton
    // is reported and ivCloseDialog is never looked up.
    missingId: {
      id = R.id.guideBg;
      ImageView guideBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideBg == null) {
        break missingId;
      }

      id = R.id.guideButton;
      Button guideButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all lookups, so a wrong root type throws
      // ClassCastException instead of the missing-view exception.
      return new ViewSingingDancingGuideBinding((ConstraintLayout) rootView, guideBg, guideButton,
          ivCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
