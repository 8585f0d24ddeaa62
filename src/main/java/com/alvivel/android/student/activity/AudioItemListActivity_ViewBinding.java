/*
 * ButterKnife binding for AudioItemListActivity: the constructor finds the story list and the
 * title layout in the root view and assigns both activity fields, throwing if either id is missing
 * or has another type, and unbind nulls them.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.DummyTitleLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class AudioItemListActivity_ViewBinding implements Unbinder {
    private AudioItemListActivity target;

    @UiThread
    public AudioItemListActivity_ViewBinding(AudioItemListActivity audioItemListActivity, View view) {
        this.target = audioItemListActivity;
        audioItemListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.story_list, "field 'recyclerView'", Alo7RecyclerView.class);
        audioItemListActivity.titleLayout = Utils.findRequiredViewAsType(view, R.id.dummy_title_layout, "field 'titleLayout'", DummyTitleLayout.class);
    }

    @Override
    public void unbind() {
        AudioItemListActivity target = this.target;
        // Here a second unbind throws instead of doing nothing, so the owner must call it exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.titleLayout = null;
    }
}
