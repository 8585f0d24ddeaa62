/*
 * Binds the activity_singing_dancing layout, whose FrameLayout root is also exposed as
 * flSingingDancing, and finds the pull-to-refresh layout and the Alo7RecyclerView inside it.
 * inflate creates the tree and passes it to bind. bind builds the holder only when both children
 * exist and otherwise throws, naming the first absent ID.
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

public final class ActivitySingingDancingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSingingDancing;

  @NonNull
  public final PtrClassicLayout ptrSingingDancing;

  @NonNull
  public final Alo7RecyclerView rvSingingDancing;

  @NonNull
  public static ActivitySingingDancingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the tree detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingingDancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent set layout parameters; the manual addView below runs
    // only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_singing_dancing, parent, false);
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

  private ActivitySingingDancingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSingingDancing, @NonNull PtrClassicLayout ptrSingingDancing,
      @NonNull Alo7RecyclerView rvSingingDancing) {
    this.rootView = rootView;
    this.flSingingDancing = flSingingDancing;
    this.ptrSingingDancing = ptrSingingDancing;
    this.rvSingingDancing = rvSingingDancing;
  }

  /**
   * The root cast runs before any lookup, so a root that is not a FrameLayout throws
   * ClassCastException even when both child IDs are present.
   */
  @NonNull
  public static ActivitySingingDancingBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as flSingingDancing.
    FrameLayout flSingingDancing = (FrameLayout) rootView;

    int id;
    // The refresh layout is checked before the list, so a tree missing both reports
    // ptr_singing_dancing.
    missingId: {
      id = R.id.ptr_singing_dancing;
      PtrClassicLayout ptrSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (ptrSingingDancing == null) {
        break missingId;
      }

      id = R.id.rv_singing_dancing;
      Alo7RecyclerView rvSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (rvSingingDancing == null) {
        break missingId;
      }

      return new ActivitySingingDancingBinding((FrameLayout) rootView, flSingingDancing,
          ptrSingingDancing, rvSingingDancing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
