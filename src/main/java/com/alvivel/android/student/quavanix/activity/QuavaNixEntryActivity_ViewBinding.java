/*
 * Binds the entry activity's mRecyclerView field to the rv_center_show_list view under the given
 * root, using Butter Knife's findRequiredViewAsType, which fails when the view is missing; unbind
 * releases nothing.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class QuavaNixEntryActivity_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixEntryActivity_ViewBinding(QuavaNixEntryActivity quavaNixEntryActivity, View view) {
        quavaNixEntryActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_center_show_list, "field 'mRecyclerView'", Alo7RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
