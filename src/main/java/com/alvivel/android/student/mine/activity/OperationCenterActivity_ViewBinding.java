/*
 * Fills an OperationCenterActivity's event list, typed as Alo7RecyclerView, and its DefaultPage
 * from the layout. Both lookups are required and typed, so a missing id or a wrong class throws;
 * nothing here attaches listeners.
 */
package com.alvivel.android.student.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class OperationCenterActivity_ViewBinding implements Unbinder {
    @UiThread
    public OperationCenterActivity_ViewBinding(OperationCenterActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.operation_event_list, "field 'recyclerView'", Alo7RecyclerView.class);
        target.mDefaultPage = Utils.findRequiredViewAsType(source, R.id.default_page, "field 'mDefaultPage'", DefaultPage.class);
    }

    @Override
    public void unbind() {
    }
}
