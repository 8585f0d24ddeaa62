/*
 * Binds AlbumVideoListActivity's five view fields to views found in the given root, and clears
 * them on unbind.
 */
package com.alvivel.android.student.dubbing.activity;

import androidx.core.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.DubbingListHeader;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DummyTitleLayout;
import com.alvivel.android.student.view.LoadMoreLayout;

public class AlbumVideoListActivity_ViewBinding implements Unbinder {
  private AlbumVideoListActivity target;

  /**
   * Each lookup fails with the quoted field name if the id is missing or the view has another
   * type, so the layout must contain all five ids.
   */
  public AlbumVideoListActivity_ViewBinding(AlbumVideoListActivity target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", NestedScrollView.class);
    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_grid_recyclerview, "field 'albumRecyclerView'", Alo7RecyclerView.class);
    target.dubbingListHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'dubbingListHeader'", DubbingListHeader.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dummy_title_layout, "field 'titleLayout'", DummyTitleLayout.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
    AlbumVideoListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the inflated views.
    target.scrollView = null;
    target.albumRecyclerView = null;
    target.dubbingListHeader = null;
    target.titleLayout = null;
    target.ptrLayout = null;
  }
}
