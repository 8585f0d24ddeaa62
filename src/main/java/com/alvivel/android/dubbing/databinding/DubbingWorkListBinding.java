/*
 * Binds the work list screen layout: a CoordinatorLayout root with an Alo7Toolbar, an EmptyView,
 * an Alo7RecyclerView and a LoadMoreLayout. Both inflate overloads end in bind, which resolves the
 * four children by id in order. The holder is constructed only if none of the four is null.
 * Callers then reach every child through final public fields, and reach the root through getRoot.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingWorkListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final Alo7Toolbar dummyTitleLayout;

  public final EmptyView emptyView;

  public final Alo7RecyclerView videoGridList;

  public final LoadMoreLayout workListPtrLayout;

  public static DubbingWorkListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DubbingWorkListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned view the CoordinatorLayout
    // itself, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dubbing_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private DubbingWorkListBinding(CoordinatorLayout rootView,
      Alo7Toolbar dummyTitleLayout, EmptyView emptyView,
      Alo7RecyclerView videoGridList, LoadMoreLayout workListPtrLayout) {
    this.rootView = rootView;
    this.dummyTitleLayout = dummyTitleLayout;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  public static DubbingWorkListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.dummy_title_layout;
      Alo7Toolbar dummyTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyTitleLayout == null) {
        break missingId;
      }

      // Each id assignment comes before its lookup. If dummy_title_layout resolves but empty_view
      // does not, the break leaves id at empty_view, and the message names it.
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.video_grid_list;
      Alo7RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }

      id = R.id.work_list_ptr_layout;
      LoadMoreLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }

      // All four children are non-null here, and the root cast demands a CoordinatorLayout top
      // element.
      return new DubbingWorkListBinding((CoordinatorLayout) rootView, dummyTitleLayout, emptyView,
          videoGridList, workListPtrLayout);
    }
    // Only break paths reach this point, so getResourceName turns the failing id into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
