/*
 * Wraps the recycler_page layout, whose FrameLayout root contains an Alo7RecyclerView, a
 * DefaultPage and a PtrClassicLayout. Both inflate overloads end in bind, which finds the three
 * children by ID in that order. bind throws a NullPointerException naming the first child that is
 * missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public final class RecyclerPageBinding2 implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Looked up under R.id.pageRecyclerView, not R.id.recyclerView.
   */
  public final Alo7RecyclerView recyclerView;

  public final DefaultPage defaultPage;

  public final PtrClassicLayout refreshLayout;

  private RecyclerPageBinding2(FrameLayout rootView, Alo7RecyclerView recyclerView,
      DefaultPage defaultPage, PtrClassicLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.defaultPage = defaultPage;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static RecyclerPageBinding2 bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks past the constructor call while id still names that view. When all
    // three views are found, the block returns and the throw below is never reached.
    missingId: {
      id = R.id.pageRecyclerView;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.defaultPage;
      DefaultPage defaultPage = ViewBindings.findChildViewById(rootView, id);
      if (defaultPage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PtrClassicLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new RecyclerPageBinding2((FrameLayout) rootView, recyclerView, defaultPage, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RecyclerPageBinding2 inflate(LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the page is returned without a parent.
    return inflate(inflater, null, false);
  }

  public static RecyclerPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the FrameLayout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.recycler_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
