/*
 * Binds the show list screen's grid recycler view, title bar and load-more layout from the source
 * view onto the activity, one required lookup each.
 */
package com.alvivel.android.dubbing.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public class DubbingShowListActivity_ViewBinding implements Unbinder {
  @UiThread
  public DubbingShowListActivity_ViewBinding(DubbingShowListActivity target, View source) {
    // The quoted description string is used only in the exception message when the view is missing
    // or of the wrong type.
    target.workListView = Utils.findRequiredViewAsType(source, R.id.video_grid_list, "field 'workListView'", Alo7RecyclerView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.dummy_title_layout, "field 'titleLayout'", DummyTitleLayout.class);
    // This layout wraps the grid list; binding it last means a failure on either earlier lookup
    // leaves it unassigned.
    target.workListPtrLayout = Utils.findRequiredViewAsType(source, R.id.work_list_ptr_layout, "field 'workListPtrLayout'", LoadMoreLayout.class);
  }

  @Override
  public void unbind() {
  }
}
