/*
 * Gives typed access to activity_awj_lesson_detail_mask, a ConstraintLayout root holding one
 * ImageView, mask_content. inflate builds the layout and passes its root to bind, which checks
 * only for that one child and throws, naming it, if it is absent.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAwjLessonDetailMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maskContent;

  private ActivityAwjLessonDetailMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView maskContent) {
    this.rootView = rootView;
    this.maskContent = maskContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwjLessonDetailMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwjLessonDetailMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_awj_lesson_detail_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwjLessonDetailMaskBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block or id variable; the id is written out both here
    // and in the message, and the cast only fixes the generic return type.
    ImageView maskContent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.mask_content);
    if (maskContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.mask_content)));
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityAwjLessonDetailMaskBinding((ConstraintLayout) rootView, maskContent);
  }
}
