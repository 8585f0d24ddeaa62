/*
 * Holds typed references to the eight required views of the activity_star_show_album_list layout,
 * whose root is a RelativeLayout, so callers can reach them without repeated id lookups. Both
 * inflate overloads create the view tree and pass its root to bind. bind looks up every id in a
 * fixed order and builds the instance through the private constructor. bind can also be called
 * directly on a tree that was inflated elsewhere. Every field is final and set once, so an
 * instance always describes exactly one inflated tree.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityStarShowAlbumListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the BindingRoot return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llPop;

  @NonNull
  public final LinearLayout llSelector;

  @NonNull
  public final RecyclerView popRecycler;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvType;

  @NonNull
  public static ActivityStarShowAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false leaves the root detached and without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStarShowAlbumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always false here and is done by hand below, so bind runs the same way whether or not the
    // root ends up attached.
    View root = inflater.inflate(R.layout.activity_star_show_album_list, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ActivityStarShowAlbumListBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull LinearLayout llPop, @NonNull LinearLayout llSelector,
      @NonNull RecyclerView popRecycler, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull TextView tvLevel,
      @NonNull TextView tvType) {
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

  @NonNull
  public static ActivityStarShowAlbumListBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup. When a lookup returns null and control
    // leaves the block, the message below names exactly that view. Lookups stop at the first
    // missing view, so later ids are never checked.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout llPop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPop == null) {
        break missingId;
      }

      id = R.id.ll_selector;
      LinearLayout llSelector = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelector == null) {
        break missingId;
      }

      id = R.id.pop_recycler;
      RecyclerView popRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (popRecycler == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = (PtrClassicLayout) ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = (Alo7RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // a ClassCastException, not with the missing-view error.
      return new ActivityStarShowAlbumListBinding((RelativeLayout) rootView, line, llPop,
          llSelector, popRecycler, ptrLayout, recyclerView, tvLevel, tvType);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // message is readable instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
