/*
 * Binds the fragment_find layout, a FrameLayout root, to typed fields for its PtrClassicLayout and
 * Alo7RecyclerView children. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up find_ptr_layout and then find_recycler_view, and builds the instance through
 * the private constructor. bind also accepts a root inflated elsewhere, as long as it has both
 * children.
 */
package com.alvivel.android.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrClassicLayout findPtrLayout;

  @NonNull
  public final Alo7RecyclerView findRecyclerView;

  private FragmentFindBinding(@NonNull FrameLayout rootView,
      @NonNull PtrClassicLayout findPtrLayout, @NonNull Alo7RecyclerView findRecyclerView) {
    this.rootView = rootView;
    this.findPtrLayout = findPtrLayout;
    this.findRecyclerView = findRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching and adds the root itself below, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.find_ptr_layout;
      PtrClassicLayout findPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (findPtrLayout == null) {
        break missingId;
      }

      id = R.id.find_recycler_view;
      Alo7RecyclerView findRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (findRecyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new FragmentFindBinding((FrameLayout) rootView, findPtrLayout, findRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
