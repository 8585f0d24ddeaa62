/*
 * Finds the six views of a media-item card by resource id and stores them in a
 * VideoItemViewHolder: count, cover, name, for-sale badge, play icon and mask. Each required
 * lookup fails with the quoted field name when the id is missing from the layout.
 */
package com.alvivel.android.student.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.android.student.R;

public class VideoItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public VideoItemViewHolder_ViewBinding(VideoItemViewHolder videoItemViewHolder, View source) {
        videoItemViewHolder.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_item_count, "field 'mTvCount'", TextView.class);
        videoItemViewHolder.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_item_cover, "field 'mIvCover'", ImageView.class);
        videoItemViewHolder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvName'", TextView.class);
        // The generic mImageView field holds the view with id iv_for_sale, which
        // VideoItemViewHolder shows or hides for the sale state.
        videoItemViewHolder.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_for_sale, "field 'mImageView'", ImageView.class);
        videoItemViewHolder.mIvPlayIcon = Utils.findRequiredViewAsType(source, R.id.play_icon, "field 'mIvPlayIcon'", ImageView.class);
        // The mask is taken as a plain View with no type check.
        videoItemViewHolder.mView = Utils.findRequiredView(source, R.id.view_mask, "field 'mView'");
    }

    /**
     * Leaves all fields set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
