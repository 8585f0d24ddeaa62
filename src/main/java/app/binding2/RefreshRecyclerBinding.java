/*
 * Wraps a layout whose root is a pull-to-refresh container holding a recycler list. bind casts the
 * root, looks up the list by ID, and throws with that ID's resource name when the list is absent.
 * The same root object is stored as both root and refreshLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Pull-to-refresh layout as root, holding an {@link Alo7RecyclerView}.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout root;

  @NonNull
  public final PtrClassicLayout refreshLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private RefreshRecyclerBinding(@NonNull final PtrClassicLayout root,
      @NonNull final PtrClassicLayout refreshLayout,
      @NonNull final Alo7RecyclerView recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull final View rootView) {
    // The cast runs before the lookup, so a root of the wrong type throws ClassCastException even
    // if the list is present.
    final PtrClassicLayout root = (PtrClassicLayout) rootView;
    final int recyclerViewId = R.id.recycler_view;
    // There is only one required child, so a single check replaces the nested chain, and the ID
    // goes in a final local.
    final Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, recyclerViewId);
    if (recyclerView == null) {
      // This message is built the same way as in the other bindings, from the resource name of the
      // missing ID.
      final String missingId = rootView.getResources().getResourceName(recyclerViewId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so getRoot() and refreshLayout return the same object.
    return new RefreshRecyclerBinding(root, root, recyclerView);
  }

  /**
   * The inflater receives the parent only for layout params and never attaches. When
   * attachToParent is true, the view is added here, so parent must then be non-null.
   */
  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.vp_smart_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }
}
