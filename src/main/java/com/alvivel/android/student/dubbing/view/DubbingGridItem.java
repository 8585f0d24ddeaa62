/*
 * A FrameLayout tile that inflates dubbing_grid_item and shows a video's title and cover, with the
 * cover loaded by ImageLoader2 at the size the caller computed.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.util.ImageLoader2;

public class DubbingGridItem extends FrameLayout {
    @BindView(R.id.grid_video_name)
    TextView gridViewName;
    @BindView(R.id.grid_video_cover)
    ImageView gridViewCover;

    public DubbingGridItem(Context context) {
        this(context, null);
    }

    public DubbingGridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.dubbing_grid_item, this);
        ButterKnife.bind(this);
    }

    /**
     * A null video returns early, leaving the previous title and cover in place.
     */
    public void bindVideo(Video video, int imageSize) {
        if (video == null) {
            return;
        }
        gridViewName.setText(video.getTitle());
        // imageSize is passed straight through; AlbumItemView and DubbingEntryHeader supply a
        // width from ShareDialogUtils.getCardWidth.
        ImageLoader2.loadImage(video.getCoverUrl(), gridViewCover, imageSize);
    }
}
