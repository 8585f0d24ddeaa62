/*
 * Holds typed references into the find_fragment_item_dubbing_small layout: a LinearLayout root
 * with a cover image, a name, a flag image, a mask view and a count. inflate builds the root and
 * hands it to bind. bind resolves the five children in a fixed order and throws on the first that
 * is missing.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FindFragmentItemDubbingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridVideoCover;

  @NonNull
  public final TextView gridVideoName;

  @NonNull
  public final ImageView ivVipFlag;

  /**
   * Typed as a plain View, so any view class under R.id.maskView satisfies the lookup.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView readCount;

  private FindFragmentItemDubbingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridVideoCover, @NonNull TextView gridVideoName,
      @NonNull ImageView ivVipFlag, @NonNull View maskView, @NonNull TextView readCount) {
    this.rootView = rootView;
    this.gridVideoCover = gridVideoCover;
    this.gridVideoName = gridVideoName;
    this.ivVipFlag = ivVipFlag;
    this.maskView = maskView;
    this.readCount = readCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindFragmentItemDubbingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is attached only when attachToParent is true. A null parent in that case makes
   * addView throw a NullPointerException.
   */
  @NonNull
  public static FindFragmentItemDubbingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.find_fragment_item_dubbing_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindFragmentItemDubbingSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    missingId: {
      // Lookups run gridVideoCover, gridVideoName, ivVipFlag, maskView, readCount. If ivVipFlag
      // and readCount are both absent, the message names ivVipFlag.
      id = R.id.gridVideoCover;
      ImageView gridVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoCover == null) {
        break missingId;
      }

      id = R.id.gridVideoName;
      TextView gridVideoName = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoName == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.readCount;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here. That only happens after
      // all five children were found.
      return new FindFragmentItemDubbingSmallBinding((LinearLayout) rootView, gridVideoCover,
          gridVideoName, ivVipFlag, maskView, readCount);
    }
    // id holds the id of the lookup that returned null, so the error names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
