/*
 * ButterKnife binding for AudioAlbumListActivity: the constructor looks up the album list view in
 * the given root view and stores it on the activity, and unbind clears that reference.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class AudioAlbumListActivity_ViewBinding implements Unbinder {
    private AudioAlbumListActivity target;

    @UiThread
    public AudioAlbumListActivity_ViewBinding(AudioAlbumListActivity audioAlbumListActivity, View view) {
        this.target = audioAlbumListActivity;
        audioAlbumListActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.album_recycler_view, "field 'recyclerView'", Alo7RecyclerView.class);
    }

    @Override
    public void unbind() {
        AudioAlbumListActivity audioAlbumListActivity = this.target;
        // A second unbind finds target already null and does nothing, so calling it twice is
        // harmless.
        if (audioAlbumListActivity != null) {
            this.target = null;
            audioAlbumListActivity.recyclerView = null;
        }
    }
}
