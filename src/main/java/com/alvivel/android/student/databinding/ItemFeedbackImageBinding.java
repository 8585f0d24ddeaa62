/*
 * Binds the item_feedback_image layout, whose root is a FrameLayout, to two ImageView fields,
 * ivDelete and ivPic. Both inflate methods funnel into bind, which looks up each ID in turn and
 * throws with the resource name of the first one it cannot find.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFeedbackImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPic;

  private ItemFeedbackImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then adds the view itself only
    // on request. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the failure path after the block reports exactly the
    // view that was missing. ivPic is not searched if ivDelete is absent.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the given view is not a FrameLayout.
      return new ItemFeedbackImageBinding((FrameLayout) rootView, ivDelete, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
