/*
 * Connects DubbingWorkListActivity's three view fields to views found by id in the given source
 * view, and clears them again. The constructor looks up each view as required with its expected
 * type; unbind nulls the fields and may run only once.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.EmptyView;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.LoadMoreLayout;

public class DubbingWorkListActivity_ViewBinding implements Unbinder {
  private DubbingWorkListActivity target;

  public DubbingWorkListActivity_ViewBinding(DubbingWorkListActivity target, View source) {
    this.target = target;

    target.workListView =
        Utils.findRequiredViewAsType(source, R.id.video_grid_list, "field 'workListView'", Alo7RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.workListPtrLayout =
        Utils.findRequiredViewAsType(source, R.id.work_list_ptr_layout, "field 'workListPtrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
    DubbingWorkListActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workListView = null;
    target.emptyView = null;
    target.workListPtrLayout = null;
  }
}
