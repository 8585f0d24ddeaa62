/*
 * Wraps aoc_layout_one_student_list, whose whole layout is a single ImageView with no children to
 * look up. inflate creates that view, optionally adds it to a parent, and hands it to bind, which
 * only checks and casts it.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;

public final class AocLayoutOneStudentListBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public static AocLayoutOneStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocLayoutOneStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.aoc_layout_one_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private AocLayoutOneStudentListBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static AocLayoutOneStudentListBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an ImageView.
    return new AocLayoutOneStudentListBinding((ImageView) rootView);
  }
}
