/*
 * Fills QuavaNixWorkListActivity's recyclerView from the recycler_view id. ButterKnife throws
 * during binding if the layout lacks that id or the view is not a RecyclerView.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class QuavaNixWorkListActivity_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixWorkListActivity_ViewBinding(QuavaNixWorkListActivity target, View view) {
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
