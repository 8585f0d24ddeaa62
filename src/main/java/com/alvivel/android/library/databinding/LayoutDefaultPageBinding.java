/*
 * Binds a layout that inflates directly into a container supplied by the caller, exposing its
 * button, image and text views. Because the container itself becomes the root, getRoot returns the
 * parent that was passed to inflate.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDefaultPageBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was bound, not a view declared by
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnDefault;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvDefault;

  private LayoutDefaultPageBinding(@NonNull View rootView, @NonNull Button btnDefault,
      @NonNull ImageView ivDefault, @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.btnDefault = btnDefault;
    this.ivDefault = ivDefault;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with a
    // named exception before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so binding parent finds
    // the three views; the returned view is ignored.
    inflater.inflate(R.layout.layout_default_page, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDefaultPageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.btn_default;
      Button btnDefault = ViewBindings.findChildViewById(rootView, id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains the three ids is accepted.
      return new LayoutDefaultPageBinding(rootView, btnDefault, ivDefault, tvDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
