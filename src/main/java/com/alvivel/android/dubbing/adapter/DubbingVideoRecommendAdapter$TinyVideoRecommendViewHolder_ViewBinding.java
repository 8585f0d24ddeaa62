/*
 * Fills a recommendation holder's cover, read count and video name from the shared
 * dubbing_grid_item layout, using the same ids as the video grid binding. A missing id or a wrong
 * view type fails with the quoted field name.
 */
package com.alvivel.android.dubbing.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.dubbing.R;

public class DubbingVideoRecommendAdapter$TinyVideoRecommendViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public DubbingVideoRecommendAdapter$TinyVideoRecommendViewHolder_ViewBinding(DubbingVideoRecommendAdapter.TinyVideoRecommendViewHolder target, View source) {
        target.cover = Utils.findRequiredViewAsType(source, R.id.grid_video_cover, "field 'cover'", ImageView.class);
        target.readCount = Utils.findRequiredViewAsType(source, R.id.read_count, "field 'readCount'", TextView.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.grid_video_name, "field 'videoName'", TextView.class);
    }

    
    /**
     * Empty, as no listeners were attached.
     */
    public void unbind() {
    }
}
