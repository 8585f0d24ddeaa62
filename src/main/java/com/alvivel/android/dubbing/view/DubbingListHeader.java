/*
 * Builds a list header with an album's background image and name, plus a count line that uses
 * either a videos string or a works string.
 */
package com.alvivel.android.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;

import com.bumptech.glide.Glide;

public class DubbingListHeader extends FrameLayout {

    TextView videoNumberText;
    TextView titleText;
    ImageView titleBackground;

    public DubbingListHeader(Context context) {
        this(context, null);
    }

    public DubbingListHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.dubbing_list_header_layout, this);

        titleBackground = findViewById(R.id.title_bkg);
        titleText = findViewById(R.id.list_title);
        videoNumberText = findViewById(R.id.video_number);
    }

    /**
     * Example: setVideoCount(12, true) formats x_videos with 12; with false the same count goes
     * into x_works.
     */
    public void setVideoCount(int count, boolean isVideo) {
        if (isVideo) {
            videoNumberText.setText(getContext().getString(R.string.x_videos, count));
        } else {
            videoNumberText.setText(getContext().getString(R.string.x_works, count));
        }
    }

    public void bindAlbum(Album album) {
        // The background image loads asynchronously through Glide; album must be non-null.
        Glide.with(this).load(album.getBackgroundImgUrl()).into(titleBackground);
        titleText.setText(album.getName());
    }
}
