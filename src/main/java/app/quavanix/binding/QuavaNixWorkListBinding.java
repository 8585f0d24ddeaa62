/*
 * Binds the activity_center_show_work_list layout, whose root is a PtrClassicLayout also exposed
 * as refreshLayout, to its single RecyclerView child. inflate builds the tree unattached, adds it
 * to a parent on request, and calls bind.
 */
package app.quavanix.binding;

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

public final class QuavaNixWorkListBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView; bind takes it by cast, since lookups search only the root's
   * children.
   */
  @NonNull
  public final PtrClassicLayout refreshLayout;

  private QuavaNixWorkListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PtrClassicLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  @Override
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuavaNixWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuavaNixWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only gives layout parameters, so addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_center_show_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuavaNixWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so recycler_view is the only ID the exception can name.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a PtrClassicLayout, or this cast throws a ClassCastException.
      PtrClassicLayout refreshLayout = (PtrClassicLayout) rootView;

      return new QuavaNixWorkListBinding((PtrClassicLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
