/*
 * Wraps the view tree of the coordinator_list layout, whose root must be a CoordinatorLayout, and
 * exposes three required children as final fields. inflate builds the tree and hands it to bind.
 * bind looks up each child by ID, stops at the first one absent and throws; otherwise it builds an
 * instance whose fields never change. getRoot returns the same view that bind received.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class CoordinatorListBinding implements ViewBinding {
  /**
   * The exact view given to bind, kept with its concrete type so getRoot needs no cast.
   */
  private final CoordinatorLayout rootView;

  public final PtrClassicLayout refreshLayout;

  public final Alo7RecyclerView recyclerView;

  public final Alo7Toolbar toolbar;

  private CoordinatorListBinding(CoordinatorLayout rootView, PtrClassicLayout refreshLayout,
      Alo7RecyclerView recyclerView, Alo7Toolbar toolbar) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public static CoordinatorListBinding bind(View view) {
    int id;
    // Each id is set just before its lookup, so after a break it holds the first ID not found;
    // with only the toolbar absent, the message ends in "<package>:id/toolbar".
    missingId: {
      id = R.id.refreshLayout;
      PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(view, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Alo7Toolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CoordinatorListBinding((CoordinatorLayout) view, refreshLayout, recyclerView,
          toolbar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CoordinatorListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CoordinatorListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but attachment is left
    // false here and done below, so the same view reaches bind either way; attachToParent true
    // with a null parent fails on addView.
    View view = inflater.inflate(R.layout.coordinator_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
