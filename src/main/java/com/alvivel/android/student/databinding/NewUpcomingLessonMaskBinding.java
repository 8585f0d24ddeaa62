/*
 * Wraps the new_upcoming_lesson_mask layout, which exposes only its FrameLayout root as maskImage,
 * so binding needs no child lookups and cannot fail on a missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;

public final class NewUpcomingLessonMaskBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskImage;

  private NewUpcomingLessonMaskBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUpcomingLessonMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUpcomingLessonMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added to the parent only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.new_upcoming_lesson_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUpcomingLessonMaskBinding bind(@NonNull View rootView) {
    // This explicit null check gives a NullPointerException naming rootView rather than a failure
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast reuses the root as maskImage, so getRoot and maskImage return one and the same
    // FrameLayout. A non-FrameLayout root throws ClassCastException.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new NewUpcomingLessonMaskBinding((FrameLayout) rootView, maskImage);
  }
}
