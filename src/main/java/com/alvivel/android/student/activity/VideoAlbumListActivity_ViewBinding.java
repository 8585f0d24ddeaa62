/*
 * Binds the album list screen's only field: the view with id album_recycler_view is looked up
 * under source and stored in target.recyclerView, and a missing or wrongly typed view fails in the
 * constructor.
 */
package com.alvivel.android.student.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.student.R;

public class VideoAlbumListActivity_ViewBinding implements Unbinder {
    @UiThread
    public VideoAlbumListActivity_ViewBinding(VideoAlbumListActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.album_recycler_view, "field 'recyclerView'", Alo7RecyclerView.class);
    }

    public void unbind() {
    }
}
