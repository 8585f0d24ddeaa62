/*
 * Wraps image_operation_message_layout, a FrameLayout root with one ImageView, for typed access.
 * Callers inflate it with or without a parent, or bind an existing tree. Every path ends in bind,
 * which confirms operation_message_image exists before creating the holder.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ImageOperationMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView operationMessageImage;

  private ImageOperationMessageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView operationMessageImage) {
    this.rootView = rootView;
    this.operationMessageImage = operationMessageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageOperationMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageOperationMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // must receive and cast. Attaching, when requested, is a separate addView that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.image_operation_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageOperationMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.operation_message_image;
      ImageView operationMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (operationMessageImage == null) {
        break missingId;
      }

      return new ImageOperationMessageLayoutBinding((FrameLayout) rootView, operationMessageImage);
    }
    // Reached only if the single lookup failed, so the message always names
    // operation_message_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
