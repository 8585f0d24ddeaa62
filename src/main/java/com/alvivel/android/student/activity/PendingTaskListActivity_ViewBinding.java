/*
 * Binds PendingTaskListActivity's pull-to-refresh frame, recycler view and the DefaultPage held in
 * emptyView, all by id. Each lookup throws if the view is missing or has another type. unbind
 * clears all three fields and throws if called again after the bindings are cleared.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PendingTaskListActivity_ViewBinding implements Unbinder {
  private PendingTaskListActivity target;

  @UiThread
  public PendingTaskListActivity_ViewBinding(PendingTaskListActivity target, View source) {
    this.target = target;

    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pending_task_ptrlayout, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pending_task_recyclerview, "field 'recyclerView'", Alo7RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'emptyView'", DefaultPage.class);
  }

  @Override
  public void unbind() {
    PendingTaskListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the shared reference before clearing the fields through the local copy is what turns
    // a second unbind into the exception above.
    this.target = null;

    target.mPtrFrameLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }

}
