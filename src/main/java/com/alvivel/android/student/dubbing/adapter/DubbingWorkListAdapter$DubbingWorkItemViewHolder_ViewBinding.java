/*
 * Binds a DubbingWorkItemViewHolder's dubbingListItem to the DubbingListItem with id
 * dubbing_list_item in source. unbind nulls it again, so the holder drops its reference to the
 * view.
 */
package com.alvivel.android.student.dubbing.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.view.DubbingListItem;

public class DubbingWorkListAdapter$DubbingWorkItemViewHolder_ViewBinding implements Unbinder {
  private DubbingWorkListAdapter.DubbingWorkItemViewHolder target;

  public DubbingWorkListAdapter$DubbingWorkItemViewHolder_ViewBinding(
      DubbingWorkListAdapter.DubbingWorkItemViewHolder target, View source) {
    this.target = target;

    target.dubbingListItem = Utils.findRequiredViewAsType(source, R.id.dubbing_list_item, "field 'dubbingListItem'", DubbingListItem.class);
  }

  @Override
  public void unbind() {
    DubbingWorkListAdapter.DubbingWorkItemViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dubbingListItem = null;
  }
}
