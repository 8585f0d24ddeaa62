/*
 * Binds the dubbing sign ranking layout with the same three views and lookup order as the sign
 * binding: toolbar, ptr layout and recycler view in a CoordinatorLayout. Only the layout resource
 * it inflates differs, so a view renamed in one XML file but not the other breaks just one of the
 * two bindings. Every path ends in bind, which returns a complete binding or throws naming the
 * first missing ID.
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

public final class ActivityDubbingSignRankingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Alo7Toolbar dummyTitleLayout;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public static ActivityDubbingSignRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is created without a container's layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDubbingSignRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps one bind path for both cases; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_dubbing_sign_ranking, parent, false);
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

  private ActivityDubbingSignRankingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Alo7Toolbar dummyTitleLayout, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dummyTitleLayout = dummyTitleLayout;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityDubbingSignRankingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run toolbar, ptr layout, recycler view; the first null breaks out with id still
    // holding its ID.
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

      // The root must be a CoordinatorLayout, or the cast throws ClassCastException.
      return new ActivityDubbingSignRankingBinding((CoordinatorLayout) rootView, dummyTitleLayout,
          ptrLayout, recyclerView);
    }
    // Reached only after a break, when id holds the failing lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
