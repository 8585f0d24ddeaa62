/*
 * Binds the work list activity's grid list and empty-state view from the source view onto its
 * fields.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;

public class DubbingWorkListActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingWorkListActivity_ViewBinding(DubbingWorkListActivity target, View source) {
    // This screen checks for a plain AndroidX RecyclerView, unlike the show list, which binds the
    // same id as an Alo7RecyclerView.
    target.workListView = Utils.findRequiredViewAsType(source, R.id.video_grid_list, "field 'workListView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
  }
}
