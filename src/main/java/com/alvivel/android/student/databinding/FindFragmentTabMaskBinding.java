/*
 * Holds typed references into the find_fragment_tab_mask layout: a ConstraintLayout root and one
 * ImageView child. The root is also exposed as maskImage. inflate builds the root and passes it to
 * bind. bind finds the image, casts the root and returns the holder, or throws naming the missing
 * id.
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

public final class FindFragmentTabMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maskContent;

  /**
   * Not looked up by id. bind fills it by casting the root, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout maskImage;

  private FindFragmentTabMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView maskContent, @NonNull ConstraintLayout maskImage) {
    this.rootView = rootView;
    this.maskContent = maskContent;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentTabMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the parent must be non-null, or addView throws after inflation.
   */
  @NonNull
  public static FindFragmentTabMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_tab_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentTabMaskBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.mask_content;
      ImageView maskContent = ViewBindings.findChildViewById(rootView, id);
      if (maskContent == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. It runs after mask_content is found, so a
      // missing image is reported first.
      ConstraintLayout maskImage = (ConstraintLayout) rootView;

      return new FindFragmentTabMaskBinding((ConstraintLayout) rootView, maskContent, maskImage);
    }
    // Only mask_content can fail, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
