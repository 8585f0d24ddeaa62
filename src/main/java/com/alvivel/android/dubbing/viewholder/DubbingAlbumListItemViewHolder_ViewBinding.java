/*
 * Finds the album row's cover image and name text by id and stores them on the holder, so bind can
 * use them.
 */
package com.alvivel.android.dubbing.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingAlbumListItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingAlbumListItemViewHolder_ViewBinding(DubbingAlbumListItemViewHolder target, View source) {
        // Each lookup throws IllegalStateException if the id is missing or the view is of another
        // type, naming the field in the message.
        target.albumCover = Utils.findRequiredViewAsType(source, R.id.album_cover, "field 'albumCover'", ImageView.class);
        target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
