/*
 * Binds the work list screen from dubbing_work_list, whose root is a CoordinatorLayout, exposing
 * its toolbar, empty-state view, grid list and load-more container. inflate is the entry point
 * that takes no parent and delegates to inflateAttached. inflateAttached inflates the layout,
 * optionally attaches it and passes the root to bind, which does the four id lookups.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

/**
 * This class holds reference to the R.layout.dubbing_work_list views in a type-safe way.
 */
@SuppressWarnings("all")
public final class DubbingWorkListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Bound from the id dummy_title_layout, not from an id named toolbar; bind fails on that id if
   * it is absent.
   */
  @NonNull
  public final Alo7Toolbar toolbar;

  public final EmptyView emptyView;

  public final Alo7RecyclerView videoGridList;

  public final LoadMoreLayout workListPtrLayout;

  private DubbingWorkListBinding(CoordinatorLayout rootView, Alo7Toolbar toolbar,
      EmptyView emptyView, Alo7RecyclerView videoGridList, LoadMoreLayout workListPtrLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout_ attributes are not applied; attachToParent false keeps parent from being
    // touched.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DubbingWorkListBinding inflateAttached(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is used only for layout params, and the root view itself is
    // returned.
    View root = inflater.inflate(R.layout.dubbing_work_list, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingWorkListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order; the first absent one leaves its id in id and skips past the
    // return.
    missingId: {
      id = R.id.dummy_title_layout;
      Alo7Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.video_grid_list;
      Alo7RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }

      id = R.id.work_list_ptr_layout;
      LoadMoreLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout.
      return new DubbingWorkListBinding((CoordinatorLayout) rootView, toolbar, emptyView,
          videoGridList, workListPtrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
