/*
 * Collects the activity_sign_list views under a CoordinatorLayout root: an AppBarLayout, a
 * CollapsingToolbarLayout, a header ImageView, a Toolbar, a pull-to-refresh layout, two recycler
 * views, an empty-state DefaultPage and a check-in TextView. inflate creates the tree, and bind
 * resolves all nine by id before casting the root. Here ptrLayout is found as a descendant rather
 * than taken from the root, so it and the root are separate views.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivitySignListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DefaultPage emptyView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Looked up by ptr_layout among the root's descendants, so it is never the same object as the
   * root.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  /**
   * Declared as Alo7RecyclerView, whereas recyclerViewCheckIn is a plain RecyclerView. The two are
   * found under different ids, recycler_view and recycler_view_check_in.
   */
  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewCheckIn;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarMall;

  @NonNull
  public final TextView tvCheckIn;

  private ActivitySignListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull DefaultPage emptyView, @NonNull ImageView ivHeader,
      @NonNull PtrClassicLayout ptrLayout, @NonNull Alo7RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewCheckIn, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull Toolbar toolbarMall, @NonNull TextView tvCheckIn) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyView = emptyView;
    this.ivHeader = ivHeader;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewCheckIn = recyclerViewCheckIn;
    this.toolbarLayout = toolbarLayout;
    this.toolbarMall = toolbarMall;
    this.tvCheckIn = tvCheckIn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), leaving the root detached with no parent layout
   * parameters.
   */
  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters to the inflater. attachToParent true needs a
   * non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivitySignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The nine lookups run in declared field order, with id tracking the current one. The first null
   * breaks out, so the NullPointerException names that view and nothing after it is checked.
   * findChildViewById searches each child's whole subtree, so views nested at any depth below the
   * root are found.
   */
  @NonNull
  public static ActivitySignListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      DefaultPage emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_check_in;
      RecyclerView recyclerViewCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCheckIn == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_mall;
      Toolbar toolbarMall = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMall == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, so a root of another type throws ClassCastException
      // only after all nine views have been found.
      return new ActivitySignListBinding((CoordinatorLayout) rootView, appBar, emptyView, ivHeader,
          ptrLayout, recyclerView, recyclerViewCheckIn, toolbarLayout, toolbarMall, tvCheckIn);
    }
    // Only a break reaches here; id holds the first view that was not found, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
