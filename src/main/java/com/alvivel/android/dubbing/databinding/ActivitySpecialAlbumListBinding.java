/*
 * Binds the special album list layout to three typed view references under a CoordinatorLayout
 * root. inflate builds the tree from the layout resource and passes its root to bind, which looks
 * up recycler_view_album, smart_refresh_layout and tool_bar in that order. Only when all three are
 * found does it construct the holder, so the public fields are never null; the first missing id is
 * named in an unchecked exception.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySpecialAlbumListBinding implements ViewBinding {
  public final Alo7RecyclerView recyclerViewAlbum;

  public final SmartRefreshLayout smartRefreshLayout;

  public final Alo7Toolbar toolBar;

  /**
   * The root is a CoordinatorLayout, which getRoot returns with that type.
   */
  private final CoordinatorLayout rootView;

  private ActivitySpecialAlbumListBinding(CoordinatorLayout rootView,
      Alo7RecyclerView recyclerViewAlbum, SmartRefreshLayout smartRefreshLayout,
      Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolBar = toolBar;
  }

  public static ActivitySpecialAlbumListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySpecialAlbumListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; when attachToParent is true,
    // addView attaches it and parent must be non-null.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_special_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout; the cast happens only after all three lookups succeed.
   */
  public static ActivitySpecialAlbumListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the failed view; with
    // smart_refresh_layout and tool_bar both missing, smart_refresh_layout is reported.
    missingId: {
      id = com.alvivel.android.dubbing.R.id.recycler_view_album;
      Alo7RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // All three views are present here, and the root is stored privately.
      return new ActivitySpecialAlbumListBinding((CoordinatorLayout) rootView, recyclerViewAlbum, smartRefreshLayout, toolBar);
    }
    // getResourceName gives the package:type/entry form of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
