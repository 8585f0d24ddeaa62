/*
 * Wraps the video item list layout: a CoordinatorLayout root holding a pull-to-refresh container,
 * the recycler list inside it and a toolbar. inflate produces the root and bind turns it into an
 * instance. bind finds the three required children in a fixed order and throws, naming the first
 * missing one, if any lookup fails. All fields are assigned once in the private constructor.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class ActivityVideoItemListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PtrClassicLayout ptrTheatreList;

  @NonNull
  public final Alo7RecyclerView rvTheatreList;

  @NonNull
  public final Alo7Toolbar toolBar;

  /**
   * Private, so bind is the only path to an instance. This guarantees the three fields are
   * non-null as annotated.
   */
  private ActivityVideoItemListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PtrClassicLayout ptrTheatreList, @NonNull Alo7RecyclerView rvTheatreList,
      @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.ptrTheatreList = ptrTheatreList;
    this.rvTheatreList = rvTheatreList;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a non-null parent still shapes the root's layout params without
    // adding it.
    View root = inflater.inflate(R.layout.activity_video_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is ptr_theatre_list, rv_theatre_list, toolBar. A layout missing both the list
      // and the toolbar therefore reports rv_theatre_list.
      id = R.id.ptr_theatre_list;
      PtrClassicLayout ptrTheatreList = ViewBindings.findChildViewById(rootView, id);
      if (ptrTheatreList == null) {
        break missingId;
      }

      id = R.id.rv_theatre_list;
      Alo7RecyclerView rvTheatreList = ViewBindings.findChildViewById(rootView, id);
      if (rvTheatreList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView has to be the CoordinatorLayout itself. Passing a child of it would fail both the
      // child lookups and this cast.
      return new ActivityVideoItemListBinding((CoordinatorLayout) rootView, ptrTheatreList,
          rvTheatreList, toolBar);
    }
    // The name comes from the resources of rootView's context, so the id must belong to those
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
