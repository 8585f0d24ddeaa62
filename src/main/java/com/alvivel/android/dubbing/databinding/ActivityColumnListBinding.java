/*
 * Gives typed access to the column list layout: a grid recycler view, a drop-down menu button and
 * a load-more wrapper under a LinearLayout root. inflate builds the tree unattached, optionally
 * adds it to the parent, and then calls bind. bind resolves each child and throws if any one is
 * missing.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityColumnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Alo7RecyclerView columnGridRecyclerview;

  @NonNull
  public final DropDownButton menuView;

  /**
   * Here the ptr_layout ID is typed as LoadMoreLayout, while the sign layouts bind the same ID as
   * PtrClassicLayout; the type follows each XML file.
   */
  @NonNull
  public final LoadMoreLayout ptrLayout;

  @NonNull
  public static ActivityColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; with attachToParent true it must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.activity_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityColumnListBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7RecyclerView columnGridRecyclerview, @NonNull DropDownButton menuView,
      @NonNull LoadMoreLayout ptrLayout) {
    this.rootView = rootView;
    this.columnGridRecyclerview = columnGridRecyclerview;
    this.menuView = menuView;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public static ActivityColumnListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run column grid, then menu, then ptr layout; the first null breaks out with id still
    // set to that view's ID.
    missingId: {
      id = R.id.column_grid_recyclerview;
      Alo7RecyclerView columnGridRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (columnGridRecyclerview == null) {
        break missingId;
      }

      id = R.id.menu_view;
      DropDownButton menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      LoadMoreLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityColumnListBinding((LinearLayout) rootView, columnGridRecyclerview,
          menuView, ptrLayout);
    }
    // Reached only after a break; a missing view is reported as a NullPointerException carrying
    // the resource name, not as a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
