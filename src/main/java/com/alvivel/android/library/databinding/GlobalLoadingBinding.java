/*
 * Holds the two image views of an inflated loading layout rooted in a FrameLayout. The inflate
 * overloads create the view tree and pass it to bind. bind looks up the image first and its shadow
 * second, and throws on the first one that is absent.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GlobalLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView globalLoadingImage;

  @NonNull
  public final ImageView globalLoadingImageShadow;

  private GlobalLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView globalLoadingImage,
      @NonNull ImageView globalLoadingImageShadow) {
    this.rootView = rootView;
    this.globalLoadingImage = globalLoadingImage;
    this.globalLoadingImageShadow = globalLoadingImageShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the returned root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      // A null from ViewFinder is treated as the id being absent under rootView; id keeps this
      // value so the message after the block names this view.
      id = R.id.global_loading_image;
      ImageView globalLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingImage == null) {
        break missingId;
      }

      id = R.id.global_loading_image_shadow;
      ImageView globalLoadingImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingImageShadow == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both children are found, so a wrong root type
      // shows up here as ClassCastException.
      return new GlobalLoadingBinding((FrameLayout) rootView, globalLoadingImage,
          globalLoadingImageShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
