/*
 * Binds a screen template rooted in a CoordinatorLayout and exposes the FrameLayout for main
 * content. inflate creates the tree, with an optional parent and attachment, and passes it to
 * bind. bind finds the content frame and reuses the root as the second exposed view.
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

public final class LibActivityTitleExpandableTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout libTitleMainContentLayout;

  /**
   * Same instance as rootView; bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorlayout;

  private LibActivityTitleExpandableTemplateBinding(@NonNull CoordinatorLayout rootView,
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
  public static LibActivityTitleExpandableTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving layout params to whatever adds the root
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityTitleExpandableTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only provides layout params, and attachment, when
    // wanted, is the addView call below.
    View root = inflater.inflate(R.layout.lib_activity_title_expandable_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityTitleExpandableTemplateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its id.
    int id;
    missingId: {
      id = R.id.lib_title_main_content_layout;
      FrameLayout libTitleMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMainContentLayout == null) {
        break missingId;
      }

      // The root doubles as this field; if it is not a CoordinatorLayout, the cast throws
      // ClassCastException after the content frame has been found.
      CoordinatorLayout rootCoordinatorlayout = (CoordinatorLayout) rootView;

      return new LibActivityTitleExpandableTemplateBinding((CoordinatorLayout) rootView,
          libTitleMainContentLayout, rootCoordinatorlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
