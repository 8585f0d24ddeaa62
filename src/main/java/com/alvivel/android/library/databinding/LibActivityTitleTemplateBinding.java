/*
 * Binds a screen template rooted in a CoordinatorLayout, giving out its main content frame and the
 * root itself. The inflate overloads produce the view tree and pass it to bind. bind does a single
 * id lookup and throws, naming the id, if the frame is absent.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibActivityTitleTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout libTitleMainContentLayout;

  /**
   * Refers to the very object stored in rootView; no separate view is looked up for it.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorlayout;

  private LibActivityTitleTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout libTitleMainContentLayout,
      @NonNull CoordinatorLayout rootCoordinatorlayout) {
    this.rootView = rootView;
    this.libTitleMainContentLayout = libTitleMainContentLayout;
    this.rootCoordinatorlayout = rootCoordinatorlayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params only; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lib_activity_title_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityTitleTemplateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.lib_title_main_content_layout;
      // A null result skips the return below and reaches the throw, with id still holding this
      // frame's resource id.
      FrameLayout libTitleMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMainContentLayout == null) {
        break missingId;
      }

      CoordinatorLayout rootCoordinatorlayout = (CoordinatorLayout) rootView;

      return new LibActivityTitleTemplateBinding((CoordinatorLayout) rootView,
          libTitleMainContentLayout, rootCoordinatorlayout);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
