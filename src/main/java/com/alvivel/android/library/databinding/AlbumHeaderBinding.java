/*
 * Binds the album_header layout, which is inflated straight into a caller-given parent rather than
 * into a root of its own. inflate requires that parent, attaches the layout's views to it, and
 * then binds against the parent. getRoot() therefore returns the parent, and the five required
 * children (top layout, menu button, background image, category and description text) are found
 * beneath it.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.DropDownButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AlbumHeaderBinding implements ViewBinding {
  private final View rootView;

  public final ConstraintLayout albumHeaderTopLayout;

  public final DropDownButton btnAlbumMenu;

  public final ImageView ivAlbumBg;

  public final TextView tvAlbumCategory;

  public final TextView tvAlbumDescribe;

  private AlbumHeaderBinding(View rootView,
      ConstraintLayout albumHeaderTopLayout, DropDownButton btnAlbumMenu,
      ImageView ivAlbumBg, TextView tvAlbumCategory,
      TextView tvAlbumDescribe) {
    this.rootView = rootView;
    this.albumHeaderTopLayout = albumHeaderTopLayout;
    this.btnAlbumMenu = btnAlbumMenu;
    this.ivAlbumBg = ivAlbumBg;
    this.tvAlbumCategory = tvAlbumCategory;
    this.tvAlbumDescribe = tvAlbumDescribe;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the content would have no container to go into, so a
   * null parent is rejected up front.
   */
  public static AlbumHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, two-argument inflate attaches the content to parent and returns
    // parent, which is why bind receives parent and not a fresh root.
    inflater.inflate(R.layout.album_header, parent);
    return bind(parent);
  }

  public static AlbumHeaderBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.album_header_top_layout;
      ConstraintLayout albumHeaderTopLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (albumHeaderTopLayout == null) {
        break missingId;
      }

      id = R.id.btn_album_menu;
      DropDownButton btnAlbumMenu = (DropDownButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumMenu == null) {
        break missingId;
      }

      id = R.id.iv_album_bg;
      ImageView ivAlbumBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.tv_album_category;
      TextView tvAlbumCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCategory == null) {
        break missingId;
      }

      id = R.id.tv_album_describe;
      TextView tvAlbumDescribe = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDescribe == null) {
        break missingId;
      }

      // rootView is stored as given, so it is the container passed to inflate or whatever view the
      // caller passed to bind.
      return new AlbumHeaderBinding(rootView, albumHeaderTopLayout, btnAlbumMenu, ivAlbumBg,
          tvAlbumCategory, tvAlbumDescribe);
    }
    // For example, a missing menu button yields "Missing required view with ID: " followed by a
    // name ending in id/btn_album_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
