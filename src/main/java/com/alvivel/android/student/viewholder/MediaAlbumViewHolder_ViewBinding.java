/*
 * Attaches the album cover, album name and study status views to a MediaAlbumViewHolder by
 * resource id. A missing id or a view of another type makes the constructor throw an exception
 * naming the field.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class MediaAlbumViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public MediaAlbumViewHolder_ViewBinding(MediaAlbumViewHolder target, View source) {
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.album_cover, "field 'mIvCover'", ImageView.class);
        target.mTvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'mTvAlbumName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.study_status, "field 'mTvStatus'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
