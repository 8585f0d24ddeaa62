/*
 * Supplies typed fields for the item_album_list row: a RelativeLayout root with an ImageView,
 * albumCover, and two TextViews, studyStatus and tvAlbumName. inflate creates the tree and passes
 * it to bind. bind checks the three children in that order and builds the holder only when all are
 * present; otherwise it throws with the name of the first missing id.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.student.R;

public final class ItemAlbumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView albumCover;

  @NonNull
  public final TextView studyStatus;

  @NonNull
  public final TextView tvAlbumName;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private ItemAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumCover,
      @NonNull TextView studyStatus, @NonNull TextView tvAlbumName) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.studyStatus = studyStatus;
    this.tvAlbumName = tvAlbumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the row root. Attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_cover;
      ImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.study_status;
      TextView studyStatus = ViewBindings.findChildViewById(rootView, id);
      if (studyStatus == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type raises a ClassCastException
      // before a holder is returned.
      return new ItemAlbumListBinding((RelativeLayout) rootView, albumCover, studyStatus,
          tvAlbumName);
    }
    // Example: if album_cover is found but study_status is missing, id is R.id.study_status here
    // and tv_album_name is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
