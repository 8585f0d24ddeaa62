/*
 * Binds the dubbing_album_list_item layout, a ConstraintLayout root with a required cover image
 * and name text. Both inflate overloads build the tree and pass its root to bind. bind checks both
 * ids in order before the private constructor stores them.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvivel.android.dubbing.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView albumName;

  @NonNull
  public static DubbingAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done separately and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dubbing_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DubbingAlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumCover, @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumName = albumName;
  }

  @NonNull
  public static DubbingAlbumListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // album_cover is checked before album_name, so when both are missing only album_cover is
      // reported.
      id = R.id.album_cover;
      ImageView albumCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DubbingAlbumListItemBinding((ConstraintLayout) rootView, albumCover, albumName);
    }
    // id still holds whichever of the two lookups returned null, and getResourceName turns it into
    // the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
