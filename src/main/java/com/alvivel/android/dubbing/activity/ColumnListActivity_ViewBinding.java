/*
 * Fills the column list activity's three view fields from the source view: the grid recycler view,
 * the drop-down menu button and the load-more layout, in that order.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class ColumnListActivity_ViewBinding implements Unbinder {
  @UiThread
  public ColumnListActivity_ViewBinding(ColumnListActivity target, View source) {
    // Each lookup fails fast: a missing id or a wrong view type throws at once, so no field after
    // the failing one gets assigned.
    target.columnRecyclerView = Utils.findRequiredViewAsType(source, R.id.column_grid_recyclerview, "field 'columnRecyclerView'", Alo7RecyclerView.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", DropDownButton.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptr_layout, "field 'ptrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
  }
}
