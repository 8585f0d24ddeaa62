/*
 * Binds a layout fragment that inflates its views straight into a caller-supplied parent: a title
 * view, three required grid items and two optional views. Because the views join the parent
 * instead of getting their own root, there is no single-argument inflate. bind runs on the parent,
 * and getRoot returns that parent as a plain View. Required views are checked in order and throw
 * when missing. The fourth item and the row space may be absent, and they stay null in that case.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.dubbing.view.DubbingGridItem;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubbingAlbumGridLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind is given the parent that received the inflated views, not a
   * root of known class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DubbingGridItem first;

  /**
   * Nullable, unlike the other grid items, so callers must check it before use.
   */
  @Nullable
  public final DubbingGridItem fourth;

  @NonNull
  public final DubbingColumnTitleView listTitle;

  /**
   * Nullable. A layout without the row space still binds.
   */
  @Nullable
  public final Space rowSpace;

  @NonNull
  public final DubbingGridItem second;

  @NonNull
  public final DubbingGridItem third;

  private DubbingAlbumGridLayoutBinding(@NonNull View rootView, @NonNull DubbingGridItem first,
      @Nullable DubbingGridItem fourth, @NonNull DubbingColumnTitleView listTitle,
      @Nullable Space rowSpace, @NonNull DubbingGridItem second, @NonNull DubbingGridItem third) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.listTitle = listTitle;
    this.rowSpace = rowSpace;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingAlbumGridLayoutBinding bind(@NonNull View rootView) {
    // Only the required lookups below assign id. The optional lookups pass their ids directly and
    // never affect the exception message.
    int id;
    missingId: {
      id = R.id.first;
      DubbingGridItem first = (DubbingGridItem) ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      // Optional view: may be null.
      DubbingGridItem fourth = (DubbingGridItem) ViewBindings.findChildViewById(rootView, R.id.fourth);

      // If list_title is missing, the message names list_title even though the optional fourth
      // lookup ran in between.
      id = R.id.list_title;
      DubbingColumnTitleView listTitle = (DubbingColumnTitleView) ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      // Optional view: may be null.
      Space rowSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.row_space);

      id = R.id.second;
      DubbingGridItem second = (DubbingGridItem) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      DubbingGridItem third = (DubbingGridItem) ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View.
      return new DubbingAlbumGridLayoutBinding(rootView, first, fourth, listTitle, rowSpace, second,
          third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DubbingAlbumGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check gives a clear
    // exception naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. For that reason bind is called on
    // the parent and not on the value this call returns.
    inflater.inflate(R.layout.dubbing_album_grid_layout, parent);
    // Binding the parent means an id elsewhere under the same parent can also satisfy these
    // lookups.
    return bind(parent);
  }
}
