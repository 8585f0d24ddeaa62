/*
 * Looks up the recycler and the frame layout by id in the given source view, and stores them on
 * the activity's package-private fields.
 */
package com.alvivel.android.student.quavanix.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class SingingDancingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SingingDancingActivity_ViewBinding(SingingDancingActivity target, View source) {
        target.mRecyclerView=Utils.findRequiredViewAsType(source, R.id.rv_singing_dancing, "field 'mRecyclerView'", Alo7RecyclerView.class);
        target.mFrameLayout=Utils.findRequiredViewAsType(source, R.id.fl_singing_dancing, "field 'mFrameLayout'", FrameLayout.class);
    }

    /**
     * Releases nothing; the activity keeps its view references after this call.
     */
    @Override
    public void unbind() {
    }
}
