/*
 * Shows one video in a row: its formatted reading count, its title, a cover with rounded corners
 * loaded through Glide, and a flag shown only when the video has a work.
 */
package com.alvivel.android.dubbing.viewholder;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.util.CountFormatter;
import com.alvivel.android.library.view.recyclerview.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

public class DubbingVideoItemViewHolder extends BaseViewHolder<Video> {

    ImageView mImageViewCover;

    TextView mTextViewCount;

    TextView mTextViewName;

    ImageView mImageViewFlag;

    public DubbingVideoItemViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(Video show) {
        // There is no null check here, so bind must receive a video.
        mTextViewCount.setText(CountFormatter.format(show.getReadingCount()));
        mTextViewName.setText(show.getTitle());


        // The video id is part of the cache key, so two videos with the same cover URL are cached
        // apart. A failed load shows a different image from the placeholder.
        RequestOptions circleRequestOptions = new RequestOptions()
                .error(R.drawable.album_cover_holder)
                .placeholder(R.drawable.common_cover_placeholder)
                .fitCenter()
                .signature(new ObjectKey(show.getId()))
                .transform(new RoundedCorners(itemView.getResources().getDimensionPixelSize(R.dimen.common_corner_radius)));


        Glide.with(itemView.getContext())
                .as(BitmapDrawable.class)
                .load(show.getCoverUrl())
                .apply(circleRequestOptions)
                .into(mImageViewCover);


        // The flag is visible only when isHasWork is true; otherwise it is GONE and takes no
        // space.
        mImageViewFlag.setVisibility(show.isHasWork() ? View.VISIBLE : View.GONE);
    }
}
