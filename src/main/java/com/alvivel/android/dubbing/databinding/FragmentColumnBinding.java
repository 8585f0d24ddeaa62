/*
 * Binds the column fragment layout, whose PtrClassicLayout root also serves as the ptrLayout
 * field, plus a required Alo7RecyclerView child. inflate builds the tree and passes it to bind.
 * bind performs one lookup and reuses the root for the second field.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentColumnBinding implements ViewBinding {
  private final PtrClassicLayout rootView;

  public final Alo7RecyclerView dubbingAlbumList;

  /**
   * This is the same object as rootView, assigned in bind without a lookup.
   */
  public final PtrClassicLayout ptrLayout;

  public static FragmentColumnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentColumnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added manually, so the returned root is the
    // PtrClassicLayout and not parent.
    View root = inflater.inflate(R.layout.fragment_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  private FragmentColumnBinding(PtrClassicLayout rootView,
      Alo7RecyclerView dubbingAlbumList, PtrClassicLayout ptrLayout) {
    this.rootView = rootView;
    this.dubbingAlbumList = dubbingAlbumList;
    this.ptrLayout = ptrLayout;
  }

  public static FragmentColumnBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.dubbing_album_list;
      Alo7RecyclerView dubbingAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (dubbingAlbumList == null) {
        break missingId;
      }

      // ptrLayout needs no lookup because it is the root itself. ptrLayout and getRoot() therefore
      // return the same object, and only dubbing_album_list can trigger the missing-view
      // exception.
      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      return new FragmentColumnBinding((PtrClassicLayout) rootView, dubbingAlbumList, ptrLayout);
    }
    // Only the break path reaches this, and id is then always dubbing_album_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
