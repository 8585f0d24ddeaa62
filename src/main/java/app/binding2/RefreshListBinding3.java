/*
 * Gives typed access to a pull-to-refresh container and the list inside it, under a LinearLayout
 * root. inflate creates the layout detached, optionally adds it to the parent, and calls bind.
 * bind finds the refresh layout and then the list, and reports the first missing one by resource
 * name in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * List layout with a pull-to-refresh layout and an {@link Alo7RecyclerView}.
 */
public final class RefreshListBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final PtrClassicLayout refreshLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private RefreshListBinding3(@NonNull final LinearLayout root,
      @NonNull final PtrClassicLayout refreshLayout,
      @NonNull final Alo7RecyclerView recyclerView) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The list is searched only when the refresh layout was found. When both are missing, the error
   * therefore names ptr_layout.
   */
  @NonNull
  public static RefreshListBinding3 bind(@NonNull final View rootView) {
    int id = R.id.ptr_layout;
    final PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout != null) {
      id = R.id.ptr_list;
      final Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
        // only after both lookups succeed.
        return new RefreshListBinding3((LinearLayout) rootView, refreshLayout, recyclerView);
      }
    }
    // id holds whichever of the two IDs was being looked up when the null appeared, and
    // getResourceName makes it readable.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument form exists. A parent is required whenever attachToParent is true,
   * because the view is then added to it by hand.
   */
  @NonNull
  public static RefreshListBinding3 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.ptr_pull_to_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
