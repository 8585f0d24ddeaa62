/*
 * Assigns the gold record screen's RecyclerView and its empty layout to a GoldRecordActivity
 * through required lookups. A missing id throws, and no listeners are set.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class GoldRecordActivity_ViewBinding implements Unbinder {
    @UiThread
    public GoldRecordActivity_ViewBinding(GoldRecordActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.record_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    }

    @Override
    public void unbind() {
    }
}
