/*
 * Binds the appbar layout, whose AppBarLayout root is exposed both as getRoot() and as the appbar
 * field. inflate builds the tree and passes its root to bind. bind requires a title divider and a
 * toolbar beneath the root.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.alvivel.android.library.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppbarBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final AppBarLayout appbar;

  public final View titleDivider;

  public final Toolbar toolbar;

  private AppbarBinding(AppBarLayout rootView, AppBarLayout appbar,
      View titleDivider, Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.titleDivider = titleDivider;
    this.toolbar = toolbar;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static AppbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AppbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppbarBinding bind(View rootView) {
    // The cast comes before any lookup, so a root of the wrong type fails with ClassCastException
    // before a missing child could be reported. appbar and rootView end up as one object.
    AppBarLayout appbar = (AppBarLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.title_divider;
      // Kept as a plain View, so any view type with this id passes; only non-null is checked.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppbarBinding((AppBarLayout) rootView, appbar, titleDivider, toolbar);
    }
    // Reached only via break. id holds whichever lookup failed, for example toolbar when
    // title_divider was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
