/*
 * Binds the video item list screen by looking up the recycler view and the title layout under
 * source by id and storing them in target.mRecyclerView and target.mTitleLayout. A missing or
 * wrongly typed view fails in the constructor.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class VideoItemListActivity_ViewBinding implements Unbinder {
    @UiThread
    public VideoItemListActivity_ViewBinding(VideoItemListActivity target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_theatre_list, "field 'mRecyclerView'", Alo7RecyclerView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout_theatre, "field 'mTitleLayout'", DummyTitleLayout.class);
    }

    public void unbind() {
    }
}
