/*
 * Binds the dubbing sign layout: a toolbar, a ptr layout and a recycler view inside a
 * CoordinatorLayout root. bind resolves the three children by ID in order and passes them to the
 * private constructor only if all are found. Callers therefore get either a complete binding or a
 * NullPointerException naming the first missing ID. The field set matches the sign ranking
 * binding; only the inflated layout resource differs.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityDubbingSignBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The dummy_title_layout ID must sit on a view of this toolbar class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Alo7Toolbar dummyTitleLayout;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public static ActivityDubbingSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is manual, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_dubbing_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  private ActivityDubbingSignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Alo7Toolbar dummyTitleLayout, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dummyTitleLayout = dummyTitleLayout;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDubbingSignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first of the three views that
    // was absent.
    missingId: {
      id = R.id.dummy_title_layout;
      Alo7Toolbar dummyTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyTitleLayout == null) {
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

      // The root must be a CoordinatorLayout, or this cast throws.
      return new ActivityDubbingSignBinding((CoordinatorLayout) rootView, dummyTitleLayout,
          ptrLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
