/*
 * Holds typed references to an image and a text view that the find_fragment_tab_item_view layout
 * places directly inside a caller-supplied parent. The parent itself becomes the binding's root.
 * inflate adds the layout's contents to the parent and then binds against the parent. bind can
 * also be used on a parent that already holds those views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentTabItemViewBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific layout class, because it is whatever parent was passed
   * in. getRoot() returns that parent, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView itemImage;

  @NonNull
  public final TextView itemText;

  private FindFragmentTabItemViewBinding(@NonNull View rootView, @NonNull ImageView itemImage,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no overload without a parent, because the layout's views must go into an existing
   * container.
   */
  @NonNull
  public static FindFragmentTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the parent, which is why no addView
    // call follows.
    inflater.inflate(R.layout.find_fragment_tab_item_view, parent);
    // Binds against the parent. item_image and item_text are then searched for beneath it.
    return bind(parent);
  }

  @NonNull
  public static FindFragmentTabItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.item_image;
      ImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.item_text;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // Stores rootView without a cast, so any View type is accepted as the root.
      return new FindFragmentTabItemViewBinding(rootView, itemImage, itemText);
    }
    // id is item_image or item_text, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
