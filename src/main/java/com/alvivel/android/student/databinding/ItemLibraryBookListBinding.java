/*
 * Binds the item_library_book_list layout, a RelativeLayout root holding a CornerImageView cover
 * and two text views for book name and study status. inflate builds the hierarchy and passes it to
 * bind. bind resolves the three IDs in order and returns a holder only when all of them exist;
 * otherwise it throws, naming the first missing ID.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.CornerImageView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLibraryBookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvStudyStatus;

  private ItemLibraryBookListBinding(@NonNull RelativeLayout rootView,
      @NonNull CornerImageView ivCover, @NonNull TextView tvBookName,
      @NonNull TextView tvStudyStatus) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvBookName = tvBookName;
    this.tvStudyStatus = tvStudyStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLibraryBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLibraryBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens through addView
    // afterwards, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_library_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLibraryBookListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so the code after the block reports the
    // exact view that was absent.
    missingId: {
      id = R.id.iv_cover;
      // Casting to CornerImageView means a view of another class under iv_cover throws
      // ClassCastException here rather than returning null.
      CornerImageView ivCover = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_study_status;
      TextView tvStudyStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStudyStatus == null) {
        break missingId;
      }

      // The cast requires the root of the given view to be a RelativeLayout.
      return new ItemLibraryBookListBinding((RelativeLayout) rootView, ivCover, tvBookName,
          tvStudyStatus);
    }
    // Converts the failing ID to its resource name and throws a NullPointerException, so no
    // binding with a missing view is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
