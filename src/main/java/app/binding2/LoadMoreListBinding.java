/*
 * Gives typed access to a list screen made of a recycler list, a load button, an empty-state page
 * with an icon and text, and a load-more view. inflate creates the layout detached and optionally
 * attaches it, then calls bind. bind finds the six children in a fixed order inside nested null
 * checks and casts the root last. A missing child ends binding with a NullPointerException that
 * names its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * List layout with {@link Alo7RecyclerView}, a button, an empty page and a {@link LoadMoreLayout}.
 */
public final class LoadMoreListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final Button loadButton;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LoadMoreLayout loadMoreLayout;

  private LoadMoreListBinding(@NonNull final LinearLayout root,
      @NonNull final Alo7RecyclerView recyclerView, @NonNull final Button loadButton,
      @NonNull final ImageView emptyIcon, @NonNull final LinearLayout emptyLayout,
      @NonNull final TextView emptyText, @NonNull final LoadMoreLayout loadMoreLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.loadButton = loadButton;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
    this.loadMoreLayout = loadMoreLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The id variable always holds the ID of the latest lookup, so the shared failure path below
   * reports the exact view that was absent. For example, a layout lacking empty_text stops at that
   * lookup and never searches for loadmore.
   */
  @NonNull
  public static LoadMoreListBinding bind(@NonNull final View rootView) {
    int id = R.id.list_view;
    final Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.dasf_load_button;
      final Button loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton != null) {
        id = R.id.empty_icon;
        final ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
        if (emptyIcon != null) {
          id = R.id.empty_page;
          final LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
          if (emptyLayout != null) {
            id = R.id.empty_text;
            final TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText != null) {
              id = R.id.loadmore;
              final LoadMoreLayout loadMoreLayout = ViewBindings.findChildViewById(rootView, id);
              if (loadMoreLayout != null) {
                // The root is cast only after all six lookups succeed. It must be a LinearLayout
                // or this throws ClassCastException.
                return new LoadMoreListBinding((LinearLayout) rootView, recyclerView, loadButton, emptyIcon, emptyLayout, emptyText, loadMoreLayout);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the stored ID into a name
    // for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from its own
   * layout attributes.
   */
  @NonNull
  public static LoadMoreListBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent but is never told to attach; the view is added here instead, and
   * only when attachToParent is true. That requires a non-null parent.
   */
  @NonNull
  public static LoadMoreListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.load_more_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
