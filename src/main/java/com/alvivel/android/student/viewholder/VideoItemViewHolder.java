/*
 * Shows a media item as a card with its name, a formatted reading count and a cover that Glide
 * loads with rounded corners. bind also toggles a for-sale badge and switches the play icon's
 * drawable level depending on whether the item is free or already paid. The view fields are
 * assigned by VideoItemViewHolder_ViewBinding and must be set before bind.
 */
package com.alvivel.android.student.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.MediaItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class VideoItemViewHolder extends BaseViewHolder<MediaItem> {

    TextView mTvCount;

    ImageView mIvCover;

    TextView mTvName;

    ImageView mImageView;

    ImageView mIvPlayIcon;

    View mView;

    public VideoItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MediaItem mediaItem) {
        // CountFormatter turns the raw reading count into the displayed text.
        mTvCount.setText(CountFormatter.format(mediaItem.getReadingCount()));
        mTvName.setText(mediaItem.getName());

        // The error drawable appears if loading fails and the placeholder appears while it loads.
        // The ObjectKey signature adds the item id to Glide's cache key, so two items with the
        // same cover address are cached separately.
        RequestOptions options = new RequestOptions()
            .error(R.drawable.album_cover_holder)
            .placeholder(R.drawable.common_cover_placeholder)
            .fitCenter()
            .signature(new ObjectKey(mediaItem.getId()));

        // The radius is read from resources in pixels for the current screen density and applied
        // after fitCenter in the same options.
        int cornerRadius =
            itemView.getResources().getDimensionPixelSize(R.dimen.common_corner_radius);
        options = options.transform(new RoundedCorners(cornerRadius));

        // An item needs buying only when it is neither free nor paid; then the badge shows and the
        // play icon uses level 1. Otherwise it uses level 0 and the badge is hidden.
        final boolean isNeedSale = !(mediaItem.isFree() || mediaItem.isPaid());
        if (isNeedSale) {
            mImageView.setVisibility(View.VISIBLE);
            mIvPlayIcon.setImageLevel(1);
        } else {
            mImageView.setVisibility(View.GONE);
            mIvPlayIcon.setImageLevel(0);
        }

        // Requests a BitmapDrawable result and loads it into the cover view; a later request for
        // the same view replaces this one.
        Glide.with(itemView.getContext())
            .as(BitmapDrawable.class)
            .load(mediaItem.getCover())
            .apply(options)
            .into(mIvCover);
    }
}
