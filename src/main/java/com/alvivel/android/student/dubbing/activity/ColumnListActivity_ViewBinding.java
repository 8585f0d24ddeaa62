/*
 * Binds ColumnListActivity's grid, sort menu and pull layout to views in the given root, and
 * clears them on unbind.
 */
package com.alvivel.android.student.dubbing.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DropDownButton;
import com.alvivel.android.student.view.LoadMoreLayout;

public class ColumnListActivity_ViewBinding implements Unbinder {
  private ColumnListActivity target;

  public ColumnListActivity_ViewBinding(ColumnListActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent or of another type.
    target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_grid_recyclerview, "field 'columnRecyclerView'", Alo7RecyclerView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", DropDownButton.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
    ColumnListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on the inflated views.
    target.columnRecyclerView = null;
    target.menuView = null;
    target.ptrLayout = null;
  }
}
