/*
 * Binds the loading dialog layout. inflate builds the tree from aoc_dialog_loading, and bind finds
 * the loading image, its shadow and the message text among the root's children. The root itself is
 * exposed twice, as rootView and as progressDialogRoot. A binding exists only when all three child
 * views are present; otherwise bind throws with the missing view's resource name.
 */
package com.alvivel.android.aoc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.aoc.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AocDialogLoadingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires the inflated root to be one; any other root type fails
   * in the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView globalLoadingImage;

  @NonNull
  public final ImageView globalLoadingImageShadow;

  @NonNull
  public final TextView globalLoadingMessage;

  /**
   * Same object as rootView, taken from the root rather than from a child lookup.
   */
  @NonNull
  public final LinearLayout progressDialogRoot;

  private AocDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView globalLoadingImage, @NonNull ImageView globalLoadingImageShadow,
      @NonNull TextView globalLoadingMessage, @NonNull LinearLayout progressDialogRoot) {
    this.rootView = rootView;
    this.globalLoadingImage = globalLoadingImage;
    this.globalLoadingImageShadow = globalLoadingImageShadow;
    this.globalLoadingMessage = globalLoadingMessage;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AocDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller, such as dialog setup code, must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AocDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching waits for the check below, which needs a
    // non-null parent when it is true.
    View root = inflater.inflate(R.layout.aoc_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AocDialogLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.global_loading_message;
      TextView globalLoadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingMessage == null) {
        break missingId;
      }

      // The root carries this reference, so it is cast directly instead of being looked up among
      // the children.
      LinearLayout progressDialogRoot = (LinearLayout) rootView;

      return new AocDialogLoadingBinding((LinearLayout) rootView, globalLoadingImage,
          globalLoadingImageShadow, globalLoadingMessage, progressDialogRoot);
    }
    // Maps the ID held at the break to its resource name. For example, a missing message view
    // yields a message ending in <package>:id/global_loading_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
