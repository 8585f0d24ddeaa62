/*
 * Binds a loading layout rooted in a FrameLayout and exposes the inner container alongside the
 * root. inflate builds the tree and passes it to bind. bind needs only one child lookup, because
 * the other exposed view is the root itself.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Holds the same FrameLayout as rootView; bind assigns both from the root.
   */
  @NonNull
  public final FrameLayout progressDialogRoot;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull FrameLayout progressDialogRoot) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root itself is taken as this view, so loading_container is
      // the only id that can be reported missing.
      FrameLayout progressDialogRoot = (FrameLayout) rootView;

      // Both casts act on one object, so they succeed or fail together; a root that is not a
      // FrameLayout throws ClassCastException after the container lookup.
      return new LayoutLoadingBinding((FrameLayout) rootView, loadingContainer, progressDialogRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
