/*
 * Binds one user session item layout, holding a background image and two text views, one for a
 * class-over count and one for replace-teacher text. inflate builds the tree from
 * aoc_item_user_session and passes its root to bind. bind requires all three views and throws,
 * naming the first one missing. It casts the root to ConstraintLayout without a check.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.aoc.R;
import com.alvivel.android.aoc.view.BaseBackgroundImg;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocItemUserSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a BaseBackgroundImg in the layout for the typed lookup to match it.
   */
  @NonNull
  public final BaseBackgroundImg backView;

  @NonNull
  public final TextView classOverCountView;

  @NonNull
  public final TextView replaceTeacherText;

  private AocItemUserSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseBackgroundImg backView, @NonNull TextView classOverCountView,
      @NonNull TextView replaceTeacherText) {
    this.rootView = rootView;
    this.backView = backView;
    this.classOverCountView = classOverCountView;
    this.replaceTeacherText = replaceTeacherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocItemUserSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item that has no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocItemUserSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while false leaves attaching to the check below. A true
    // flag with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.aoc_item_user_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocItemUserSessionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks proceed in field order, and the first null ends the block with id still pointing at
      // that view.
      id = R.id.backView;
      BaseBackgroundImg backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.classOverCountView;
      TextView classOverCountView = ViewBindings.findChildViewById(rootView, id);
      if (classOverCountView == null) {
        break missingId;
      }

      id = R.id.replaceTeacherText;
      TextView replaceTeacherText = ViewBindings.findChildViewById(rootView, id);
      if (replaceTeacherText == null) {
        break missingId;
      }

      return new AocItemUserSessionBinding((ConstraintLayout) rootView, backView,
          classOverCountView, replaceTeacherText);
    }
    // For example, a missing replace-teacher text gives a message ending in
    // <package>:id/replaceTeacherText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
