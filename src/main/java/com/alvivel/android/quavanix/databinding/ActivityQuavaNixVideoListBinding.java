/*
 * Binds the activity_center_show_video_list layout, whose FrameLayout root doubles as
 * flQuavaNix, and finds the pull-to-refresh layout and the Alo7RecyclerView inside it. inflate
 * builds the tree and passes it to bind, which creates the holder only when both children are
 * found.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityQuavaNixVideoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flQuavaNix;

  @NonNull
  public final PtrClassicLayout ptrCenterVideoList;

  @NonNull
  public final Alo7RecyclerView rvCenterVideoList;

  @NonNull
  public static ActivityQuavaNixVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes layout parameters; the addView below does
    // the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityQuavaNixVideoListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flQuavaNix, @NonNull PtrClassicLayout ptrCenterVideoList,
      @NonNull Alo7RecyclerView rvCenterVideoList) {
    this.rootView = rootView;
    this.flQuavaNix = flQuavaNix;
    this.ptrCenterVideoList = ptrCenterVideoList;
    this.rvCenterVideoList = rvCenterVideoList;
  }

  /**
   * Casts the root before any lookup, so a root that is not a FrameLayout fails with
   * ClassCastException even when both child IDs exist; otherwise the first missing of
   * ptr_center_video_list and rv_center_video_list is reported.
   */
  @NonNull
  public static ActivityQuavaNixVideoListBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as flQuavaNix.
    FrameLayout flQuavaNix = (FrameLayout) rootView;

    int id;
    // Breaking out leaves id at the first missing child, checked in the order refresh layout, then
    // list.
    missingId: {
      id = R.id.ptr_center_video_list;
      PtrClassicLayout ptrCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (ptrCenterVideoList == null) {
        break missingId;
      }

      id = R.id.rv_center_video_list;
      Alo7RecyclerView rvCenterVideoList = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterVideoList == null) {
        break missingId;
      }

      return new ActivityQuavaNixVideoListBinding((FrameLayout) rootView, flQuavaNix,
          ptrCenterVideoList, rvCenterVideoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
