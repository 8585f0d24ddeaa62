/*
 * Looks up the DubbingListItem inside a work row and stores it in the holder. It fails with the
 * quoted field name if R.id.dubbing_list_item is missing or is not a DubbingListItem.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingListItem;

public class DubbingWorkListAdapter$DubbingWorkItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingWorkListAdapter$DubbingWorkItemViewHolder_ViewBinding(DubbingWorkListAdapter.DubbingWorkItemViewHolder target, View source) {
        target.dubbingListItem = Utils.findRequiredViewAsType(source, R.id.dubbing_list_item, "field 'dubbingListItem'", DubbingListItem.class);
    }

    
    public void unbind() {
    }
}
