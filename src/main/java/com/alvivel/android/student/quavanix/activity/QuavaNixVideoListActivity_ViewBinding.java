/*
 * Assigns QuavaNixVideoListActivity's recycler view and frame layout from the inflated layout. A
 * missing rv_center_video_list or fl_center_show id, or a view of the wrong type, makes the
 * ButterKnife helper throw when binding runs.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class QuavaNixVideoListActivity_ViewBinding implements Unbinder {
    @UiThread
    public QuavaNixVideoListActivity_ViewBinding(QuavaNixVideoListActivity target, View view) {
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_center_video_list, "field 'mRecyclerView'", Alo7RecyclerView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(view, R.id.fl_center_show, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
    }
}
