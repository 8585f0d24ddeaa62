/*
 * Binds eight child views of activity_star_show_album_list, under a RelativeLayout root, to typed
 * fields. The inflate methods build the tree and forward the root to bind. bind looks up line,
 * ll_pop, ll_selector, pop_recycler, ptr_layout, recycler_view, tv_level and tv_type in that
 * order. A missing id stops the search and raises an exception naming it; otherwise the private
 * constructor stores all of them.
 */
package dubbing.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class StarShowAlbumListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class at R.id.line and only checks that it
   * exists.
   */
  public final View line;

  public final LinearLayout llPop;

  public final LinearLayout llSelector;

  /**
   * Typed as the platform RecyclerView, unlike recyclerView, which is bound as Alo7RecyclerView.
   * The lookup's generic result takes whichever type is declared, so a view of an unrelated class
   * at that id fails with ClassCastException instead of returning null.
   */
  public final RecyclerView popRecycler;

  public final PtrClassicLayout ptrLayout;

  public final Alo7RecyclerView recyclerView;

  public final TextView tvLevel;

  public final TextView tvType;

  private StarShowAlbumListBinding(RelativeLayout rootView, View line, LinearLayout llPop,
      LinearLayout llSelector, RecyclerView popRecycler, PtrClassicLayout ptrLayout,
      Alo7RecyclerView recyclerView, TextView tvLevel, TextView tvType) {
    this.rootView = rootView;
    this.line = line;
    this.llPop = llPop;
    this.llSelector = llSelector;
    this.popRecycler = popRecycler;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
    this.tvLevel = tvLevel;
    this.tvType = tvType;
  }

  /**
   * Example: if tv_level is missing, six lookups succeed, id is R.id.tv_level at the break, and
   * tv_type is never searched.
   */
  public static StarShowAlbumListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.ll_selector;
      LinearLayout llSelector = ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.pop_recycler;
      RecyclerView popRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popRecycler == null) {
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

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new StarShowAlbumListBinding((RelativeLayout) rootView, line, llPop, llSelector,
          popRecycler, ptrLayout, recyclerView, tvLevel, tvType);
    }
    // getResourceName runs only on the failure path, so a successful bind does no resource-name
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StarShowAlbumListBinding inflate(LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is then called on it.
   */
  public static StarShowAlbumListBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_star_show_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
