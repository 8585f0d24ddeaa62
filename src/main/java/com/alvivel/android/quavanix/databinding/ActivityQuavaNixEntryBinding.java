/*
 * Wraps the activity_center_show_entry layout so callers get its FrameLayout root, the
 * pull-to-refresh container and the list view without calling findViewById themselves. Both
 * inflate overloads build the view tree and hand it to bind. bind checks each required child in
 * turn and creates the immutable holder through the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere.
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

public final class ActivityQuavaNixEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrClassicLayout ptrQuavaNixEntry;

  @NonNull
  public final Alo7RecyclerView rvQuavaNixList;

  @NonNull
  public static ActivityQuavaNixEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuavaNixEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters while the attach
    // is done by hand below; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_center_show_entry, parent, false);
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

  private ActivityQuavaNixEntryBinding(@NonNull FrameLayout rootView,
      @NonNull PtrClassicLayout ptrQuavaNixEntry, @NonNull Alo7RecyclerView rvQuavaNixList) {
    this.rootView = rootView;
    this.ptrQuavaNixEntry = ptrQuavaNixEntry;
    this.rvQuavaNixList = rvQuavaNixList;
  }

  @NonNull
  public static ActivityQuavaNixEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If the refresh layout exists but the list view does not, id is left at
    // R.id.rv_center_show_list and the thrown message names that resource.
    missingId: {
      id = R.id.ptr_center_show_entry;
      PtrClassicLayout ptrQuavaNixEntry = ViewBindings.findChildViewById(rootView, id);
      if (ptrQuavaNixEntry == null) {
        break missingId;
      }

      id = R.id.rv_center_show_list;
      Alo7RecyclerView rvQuavaNixList = ViewBindings.findChildViewById(rootView, id);
      if (rvQuavaNixList == null) {
        break missingId;
      }

      return new ActivityQuavaNixEntryBinding((FrameLayout) rootView, ptrQuavaNixEntry,
          rvQuavaNixList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
