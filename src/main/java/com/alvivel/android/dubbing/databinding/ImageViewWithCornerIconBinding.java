/*
 * Inflates or wraps the image_view_with_corner_icon layout and exposes its bottom text, icon
 * frame, circular image and toggle image, plus the root again as mainLayout. Both inflate
 * overloads finish in bind, which checks four children by ID in order and throws naming the first
 * one absent; the root itself needs no lookup.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageViewWithCornerIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final FrameLayout iconLayout;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView ivToggle;

  /**
   * Holds the same LinearLayout object as rootView, so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public static ImageViewWithCornerIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it; with false
   * it only supplies layout params.
   */
  @NonNull
  public static ImageViewWithCornerIconBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root rather than the parent,
    // so the LinearLayout casts in bind hold.
    View root = inflater.inflate(R.layout.image_view_with_corner_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ImageViewWithCornerIconBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView bottomText,
                                         @NonNull FrameLayout iconLayout,
                                         @NonNull CircleImageView imageView,
                                         @NonNull ImageView ivToggle,
                                         @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.iconLayout = iconLayout;
    this.imageView = imageView;
    this.ivToggle = ivToggle;
    this.mainLayout = mainLayout;
  }

  /**
   * The failing ID is left in id when a lookup returns null, so the exception names that view.
   * Example: bottom_text present and icon_layout absent gives a message naming icon_layout, and
   * imageView and ivToggle are never looked up.
   */
  @NonNull
  public static ImageViewWithCornerIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_text;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivToggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // The root was already cast once for mainLayout, so a root that is not a LinearLayout fails
      // there with ClassCastException before this constructor call.
      return new ImageViewWithCornerIconBinding((LinearLayout) rootView, bottomText, iconLayout,
          imageView, ivToggle, mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
