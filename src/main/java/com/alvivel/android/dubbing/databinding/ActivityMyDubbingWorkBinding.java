/*
 * Binds the work list layout to three typed view references under a FrameLayout root. inflate
 * builds the tree from the layout resource and hands its root to bind, which looks up empty_view,
 * video_grid_list and work_list_ptr_layout in that order. The holder is built only when all three
 * are present; the first missing one is reported by resource name in an unchecked exception.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.PtrClassicLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyDubbingWorkBinding implements ViewBinding {
  public final EmptyView emptyView;

  public final RecyclerView videoGridList;

  public final PtrClassicLayout workListPtrLayout;

  /**
   * The root is a FrameLayout here, so getRoot returns that type rather than a LinearLayout.
   */
  private final FrameLayout rootView;

  private ActivityMyDubbingWorkBinding(FrameLayout rootView, EmptyView emptyView,
      RecyclerView videoGridList, PtrClassicLayout workListPtrLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  public static ActivityMyDubbingWorkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMyDubbingWorkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the new root is returned; attaching is left to addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(
    com.alvivel.android.dubbing.R.layout.activity_my_dubbing_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout; another root class fails with ClassCastException only after
   * all three lookups succeed.
   */
  public static ActivityMyDubbingWorkBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves id naming the first view not found, e.g. video_grid_list when it and
    // work_list_ptr_layout are both absent.
    missingId: {
      id = com.alvivel.android.dubbing.R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.video_grid_list;
      RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }
      id = com.alvivel.android.dubbing.R.id.work_list_ptr_layout;
      PtrClassicLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }
      // Reached only when all three views were found, so every field is non-null.
      return new ActivityMyDubbingWorkBinding((FrameLayout) rootView, emptyView, videoGridList, workListPtrLayout);
    }
    // The message carries the full resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
