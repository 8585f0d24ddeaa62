/*
 * Binds the activity_center_show_work_list layout, whose root is itself the PtrClassicLayout and
 * is exposed both through getRoot and through the workListPtrLayout field. Only the RecyclerView
 * needs a lookup, and bind throws naming recycler_view when it is absent.
 */
package com.alvivel.android.quavanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.quavanix.R;
import com.alvivel.android.library.view.PtrClassicLayout;

public final class ActivityQuavaNixWorkListBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PtrClassicLayout workListPtrLayout;

  @NonNull
  public static ActivityQuavaNixWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; when asked, the addView below does the
    // attach, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  /**
   * bind passes the same PtrClassicLayout as both rootView and workListPtrLayout.
   */
  private ActivityQuavaNixWorkListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PtrClassicLayout workListPtrLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.workListPtrLayout = workListPtrLayout;
  }

  @NonNull
  public static ActivityQuavaNixWorkListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after the RecyclerView was found, so a root of another type fails with
      // ClassCastException instead of the missing-view error.
      PtrClassicLayout workListPtrLayout = (PtrClassicLayout) rootView;

      return new ActivityQuavaNixWorkListBinding((PtrClassicLayout) rootView, recyclerView,
          workListPtrLayout);
    }
    // Only R.id.recycler_view can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
