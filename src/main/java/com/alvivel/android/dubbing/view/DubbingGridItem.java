/*
 * Shows one video as a grid tile: a cover with rounded corners, a title, and a read count over a
 * mask view. bindVideo fills the tile, while a null video hides only the count and the mask.
 */
package com.alvivel.android.dubbing.view;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.utils.Utils;
import com.bumptech.glide.Glide;

import app.util.NumberFormatter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DubbingGridItem extends FrameLayout{

    ImageView coverImage;
    TextView readCountText;
    TextView nameText;

    View maskView;

    public DubbingGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.dubbing_grid_item, this);

        coverImage = findViewById(R.id.grid_video_cover);
        nameText = findViewById(R.id.grid_video_name);
        readCountText = findViewById(R.id.read_count);
        maskView = findViewById(R.id.mask_view);
    }

    public void bindVideo(Video video) {

        // With a null video, the title and cover keep whatever an earlier bind set.
        if (video == null) {
            readCountText.setVisibility(GONE);
            maskView.setVisibility(GONE);
        } else {
            readCountText.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            readCountText.setText(NumberFormatter.format(video.getReadingCount()));
            nameText.setText(video.getTitle());
            // Crops the cover to fill the view, then rounds its corners using the
            // common_corner_radius dimension truncated to whole pixels. DiskCacheStrategy.ALL
            // keeps both the source image and the transformed image in Glide's disk cache.
            RequestOptions options = new RequestOptions();
            options.centerCrop()
                    .transform(new CenterCrop(), new RoundedCorners(
                            (int) Utils.getAppContext().getResources()
                                    .getDimension(R.dimen.common_corner_radius)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Glide.with(this) ties the request to this view's lifecycle, and loading into
            // coverImage replaces any earlier request for that image view.
            Glide.with(this).load(video.getCoverUrl()).apply(options).into(coverImage);
        }
    }
}
