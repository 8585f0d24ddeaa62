/*
 * Binds the ptr_layout, recycler_view_album and tool_bar views of activity_special_album_list
 * under a CoordinatorLayout root. inflate and inflateWithParent build the tree and pass the root
 * to bind. bind looks the three views up by id in order, throws naming the first missing one, and
 * otherwise hands them to the private constructor. getRoot returns that root.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class SpecialAlbumListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final PtrClassicLayout ptrLayout;

  public final Alo7RecyclerView recyclerViewAlbum;

  public final Alo7Toolbar toolBar;

  private SpecialAlbumListBinding(CoordinatorLayout rootView, PtrClassicLayout ptrLayout,
      Alo7RecyclerView recyclerViewAlbum, Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.ptrLayout = ptrLayout;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.toolBar = toolBar;
  }

  /**
   * ptr_layout is searched first, then recycler_view_album, then tool_bar; because each child's
   * whole subtree is searched, a view nested inside another child is still found.
   */
  public static SpecialAlbumListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_album;
      Alo7RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SpecialAlbumListBinding((CoordinatorLayout) rootView, ptrLayout, recyclerViewAlbum, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SpecialAlbumListBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * With attachToParent false, parent only shapes the root's layout parameters and the root is
   * returned unattached.
   */
  public static SpecialAlbumListBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_special_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
