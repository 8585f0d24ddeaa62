/*
 * Butter Knife binding for DubbingShowListActivity: the constructor finds the list, title layout
 * and load-more layout by id and assigns them to the activity's fields, and unbind nulls all
 * three. A second unbind throws IllegalStateException because target has already been cleared.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DummyTitleLayout;
import com.alvivel.android.student.view.LoadMoreLayout;

public class DubbingShowListActivity_ViewBinding implements Unbinder {
  private DubbingShowListActivity target;

  public DubbingShowListActivity_ViewBinding(DubbingShowListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the view is missing or has
    // another type.
    target.workListView = Utils.findRequiredViewAsType(source, R.id.video_grid_list, "field 'workListView'", Alo7RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dummy_title_layout, "field 'titleLayout'", DummyTitleLayout.class);
    target.workListPtrLayout = Utils.findRequiredViewAsType(source, R.id.work_list_ptr_layout, "field 'workListPtrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
    DubbingShowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workListView = null;
    target.titleLayout = null;
    target.workListPtrLayout = null;
  }
}
