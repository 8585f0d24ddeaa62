/*
 * Binds the recycler view of DailyKnowledgeListActivity by id. unbind clears it and the target
 * once; a later unbind returns quietly instead of throwing.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class DailyKnowledgeListActivity_ViewBinding implements Unbinder {
  private DailyKnowledgeListActivity target;

  @UiThread
  public DailyKnowledgeListActivity_ViewBinding(DailyKnowledgeListActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second call finds target null and does nothing.
    if (target == null) return;
    target.recyclerView = null;
    target = null;
  }

}
