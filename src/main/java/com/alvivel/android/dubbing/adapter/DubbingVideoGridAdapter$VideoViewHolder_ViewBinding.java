/*
 * Fills a video grid holder's cover image, title and read count views from the inflated
 * dubbing_grid_item row. Each lookup fails with the quoted field name if its id is missing or
 * belongs to another view type.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingVideoGridAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingVideoGridAdapter$VideoViewHolder_ViewBinding(DubbingVideoGridAdapter.VideoViewHolder target, View source) {
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.grid_video_cover, "field 'videoCover'", ImageView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'videoTitle'", TextView.class);
        target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
    }

    
    /**
     * Nothing to undo, since only fields were set.
     */
    public void unbind() {
    }
}
