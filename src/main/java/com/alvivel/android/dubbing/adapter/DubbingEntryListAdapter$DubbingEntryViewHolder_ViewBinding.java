/*
 * Looks up the album item view inside a dubbing entry row and stores it in the holder's
 * albumItemView field. It fails with the quoted field name if the row layout lacks
 * R.id.album_list_item.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.AlbumItemView;

public class DubbingEntryListAdapter$DubbingEntryViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingEntryListAdapter$DubbingEntryViewHolder_ViewBinding(DubbingEntryListAdapter.DubbingEntryViewHolder target, View source) {
        target.albumItemView = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'albumItemView'", AlbumItemView.class);
    }

    
    /**
     * Has no work, since the constructor only assigns a field.
     */
    public void unbind() {
    }
}
