/*
 * Binds a layout inflated straight into a caller's container, exposing its progress bar and a
 * linear layout. inflate requires a parent, attaches the content to it and then binds that parent.
 * The parent is therefore what getRoot returns.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout loadingLayout;

  private LayoutVideoLoadingBinding(@NonNull View rootView, @NonNull ProgressBar loading,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly because the annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the content, which is why bind can then search
    // parent for both ids.
    inflater.inflate(R.layout.layout_video_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // There is no cast on rootView, so the root may be any View that holds both ids.
      return new LayoutVideoLoadingBinding(rootView, loading, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
