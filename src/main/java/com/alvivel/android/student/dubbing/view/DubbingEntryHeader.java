/*
 * A white vertical header with two video tiles and a check-more view. bindAlbum stores the album
 * and its first two videos, then binds them into the tiles at a card width picked from whether the
 * second tile is visible. Taps reach clickFirst, clickSecond and checkMore through the binding
 * class. Each logs a click event whose name starts with the page name set through setPageName,
 * then opens a screen through the context's activity jumper. The context must therefore be a
 * BaseActivity2.
 */
package com.alvivel.android.student.dubbing.view;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.student.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.view.dialog.ShareDialogUtils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DubbingEntryHeader extends LinearLayout {
    @BindView(R.id.check_more)
    CheckMoreView checkMoreView;
    @BindView(R.id.first)
    DubbingGridItem first;
    @BindView(R.id.second)
    DubbingGridItem second;
    /**
     * Prefix for logged event names; if setPageName was never called, string concatenation yields
     * a name starting with "null".
     */
    private String pageName;
    private Video firstVideo;
    private Video secondVideo;
    private Context context;
    private Album album;

    public DubbingEntryHeader(Context context) {
        this(context, null);
    }

    public DubbingEntryHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DubbingEntryHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setBackgroundColor(ContextCompat.getColor(context, R.color.alo7_white));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dubbing_entry_header, this);
        ButterKnife.bind(this);
    }

    /**
     * Log payload that carries the content id and the title under fixed keys.
     */
    private LogDataMap buildLogParams(String id, String title) {
        LogDataMap map = new LogDataMap();
        map.put("content_id", id);
        map.put("title", title);
        return map;
    }

    /**
     * video must be non-null; the detail screen receives only its id.
     */
    private void openVideoDetail(Video video) {
        ((BaseActivity2) context).getActivityJumper().putString("key_video_id", video.getId()).setTargetClass(DubbingVideoDetailActivity.class).start();
    }

    public void bindAlbum(Album album) {
        this.album = album;
        List<Video> videos = album.getVideos();
        int number;
        int imageSize;
        // Tile width follows the second tile's current visibility: visible gives a width for two
        // cards per row, otherwise for one. bindAlbum never changes that visibility itself.
        if (second.getVisibility() == VISIBLE) {
            number = 2;
            imageSize = ShareDialogUtils.getCardWidth(this.context, number);
        } else {
            number = 1;
            imageSize = ShareDialogUtils.getCardWidth(this.context, number);
        }
        // Video fields are cleared first, so an album with fewer videos keeps none from before.
        firstVideo = null;
        secondVideo = null;
        if (CollectionUtils.isNotEmpty(videos)) {
            // Videos beyond the second are ignored, and a tile left without a video keeps whatever
            // it last showed.
            if (videos.size() >= 1) {
                firstVideo = videos.get(0);
                first.bindVideo(firstVideo, imageSize);
            }
            if (videos.size() >= 2) {
                secondVideo = videos.get(1);
                second.bindVideo(secondVideo, imageSize);
            }
        }
    }

    @OnClick(R.id.check_more)
    public void checkMore() {
        // Ignored until an album with a non-empty id has been bound.
        if (album != null && StringUtils.isNotEmpty(album.getId())) {
            LogCollector.event("click", pageName + ".show_more_today_hit", buildLogParams(album.getId(), album.getName()));
            ((BaseActivity2) context).getActivityJumper().putString("key_album_id", album.getId()).setTargetClass(AlbumVideoListActivity.class).start();
        }
    }

    @OnClick(R.id.first)
    public void clickFirst() {
        // A click does nothing when bindAlbum supplied no first video.
        if (firstVideo == null) {
            return;
        }
        LogCollector.event("click", pageName + ".today_hit", buildLogParams(firstVideo.getId(), firstVideo.getTitle()));
        openVideoDetail(firstVideo);
    }

    @OnClick(R.id.second)
    public void clickSecond() {
        // A click does nothing when bindAlbum supplied no second video.
        if (secondVideo == null) {
            return;
        }
        LogCollector.event("click", pageName + ".today_hit", buildLogParams(secondVideo.getId(), secondVideo.getTitle()));
        openVideoDetail(secondVideo);
    }

    public CheckMoreView getCheckMoreView() {
        return checkMoreView;
    }

    public void setPageName(String page) {
        this.pageName = page;
    }
}
