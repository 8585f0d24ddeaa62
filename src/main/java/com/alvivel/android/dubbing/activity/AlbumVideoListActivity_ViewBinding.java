/*
 * Looks up the album video list screen's recycler view and title bar inside the given source view
 * and assigns them straight onto the activity's fields when the binding object is constructed.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class AlbumVideoListActivity_ViewBinding implements Unbinder {
  @UiThread
  public AlbumVideoListActivity_ViewBinding(AlbumVideoListActivity target, View source) {
    // Throws IllegalStateException naming the field if the id is absent from source or the view
    // found is not an Alo7RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_album, "field 'mRecyclerView'", Alo7RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dummy_title_layout, "field 'titleLayout'", DummyTitleLayout.class);
  }

  @Override
  public void unbind() {
  }
}
