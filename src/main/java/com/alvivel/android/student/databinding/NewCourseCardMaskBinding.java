/*
 * Wraps the new_course_card_mask layout, whose only bound view is its own FrameLayout root, so
 * bind performs no child lookups and never reports a missing id.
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

public final class NewCourseCardMaskBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskImage;

  private NewCourseCardMaskBinding(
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
  public static NewCourseCardMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCourseCardMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation; attaching depends on the flag
    // alone.
    View root = inflater.inflate(R.layout.new_course_card_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCourseCardMaskBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException carrying the name rootView, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // maskImage is the root itself, so the binding's two fields always hold the same view. A root
    // of any other type throws ClassCastException here.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new NewCourseCardMaskBinding((FrameLayout) rootView, maskImage);
  }
}
