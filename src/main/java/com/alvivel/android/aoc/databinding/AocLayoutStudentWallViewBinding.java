/*
 * Binds R.layout.aoc_layout_student_wall_view, whose root is a CardView holding a FrameLayout and
 * a TextView. inflate builds the tree and passes the root to bind, which finds the two children by
 * id and keeps them, with the root, in final fields for direct access.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unused")
public final class AocLayoutStudentWallViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout selfLabel;

  @NonNull
  public final TextView titleLabel;

  private AocLayoutStudentWallViewBinding(@NonNull CardView rootView,
      @NonNull FrameLayout selfLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.selfLabel = selfLabel;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AocLayoutStudentWallViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutStudentWallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added to parent here,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.aoc_layout_student_wall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocLayoutStudentWallViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // selfLabel is checked before titleLabel, so if both are missing the error names selfLabel and
    // titleLabel is never searched.
    missingId: {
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

      // A root that is not a CardView fails this cast with ClassCastException, after both children
      // have been found.
      return new AocLayoutStudentWallViewBinding((CardView) rootView, selfLabel, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
