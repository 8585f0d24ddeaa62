package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

/**
 * Binds the album list view from the inflated layout onto the activity's field; the field must
 * keep the name given in the message string.
 */
public class AudioAlbumListActivity_ViewBinding implements Unbinder {
    @UiThread
    public AudioAlbumListActivity_ViewBinding(AudioAlbumListActivity audioAlbumListActivity, View view) {
        audioAlbumListActivity.recyclerView = c_2.b(view, R.id.album_recycler_view, "field 'recyclerView'", Alo7RecyclerView.class);
    }
}
