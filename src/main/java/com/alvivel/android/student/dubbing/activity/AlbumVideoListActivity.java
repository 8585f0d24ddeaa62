/*
 * Shows the videos of one album in a grid under a header and a collapsing title, loading pages on
 * pull-up. The album id comes from the launching intent. loadAlbum sends it with the current page
 * to DubbingLoader, and albumObserver receives the reply. The observer fills the title and header
 * and appends the album's videos to the list the grid adapter shares. Tapping a video opens its
 * detail screen.
 */
package com.alvivel.android.student.dubbing.activity;

import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.adapter.DubbingVideoGridAdapter;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.view.DubbingListHeader;
import com.alvivel.android.student.dubbing.view.OnBackClickListener;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DummyTitleLayout;
import com.alvivel.android.student.view.ItemClickListener;
import com.alvivel.android.student.view.LoadMoreLayout;
import com.alvivel.android.student.view.dialog.ShareDialogUtils;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AlbumVideoListActivity extends BaseDubbingActivity implements OnBackClickListener, ItemClickListener<Video> {

    @BindView(R.id.scroll_layout)
    NestedScrollView scrollView;

    @BindView(R.id.album_grid_recyclerview)
    Alo7RecyclerView albumRecyclerView;

    @BindView(R.id.header)
    DubbingListHeader dubbingListHeader;

    @BindView(R.id.dummy_title_layout)
    DummyTitleLayout titleLayout;

    @BindView(R.id.ptr_layout)
    LoadMoreLayout ptrLayout;

    /**
     * Stays null if neither intent extra is present, and then nothing is loaded.
     */
    private String albumId;
    /**
     * This list object is handed to the adapter and read by the span lookup, so it is appended to
     * rather than replaced.
     */
    private List<Video> videos = new ArrayList<>();

    private DubbingVideoGridAdapter mAdapter;

    Observer<JsonApiDocument> albumObserver = new ApiObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument result) {
            // The refresh indicator is stopped before the empty-result check, so it also stops
            // when no resources come back.
            ptrLayout.refreshComplete();
            if (result == null || !CollectionUtils.isNotEmpty(result.getResources())) {
                return;
            }
            // Only the first resource is used and is cast to Album, so the request is expected to
            // return the album as its first element.
            Album album = result.getResources().get(0) == null ? null : (Album) result.getResources().get(0);
            if (album != null) {
                titleLayout.setTitleText(album.getName());
                dubbingListHeader.setAlbum(album);
                if (CollectionUtils.isNotEmpty(album.getVideos())) {
                    // Each page's videos are added to what is already shown, then the whole list
                    // is passed to Video.getSortedVideos before the grid is redrawn.
                    videos.addAll(album.getVideos());
                    Video.getSortedVideos(videos);
                    albumRecyclerView.getAdapter().notifyDataSetChanged();
                    // The count reported is this page's size, not the total shown so far.
                    onDataLoaded(album.getVideos().size(), albumRecyclerView);
                } else {
                    onNoMoreData(albumRecyclerView);
                }
                // The header's work count is taken from the album together with the response meta,
                // not from the length of the list.
                dubbingListHeader.setWorkCount(album.getVideoCount(result.getMeta()), true);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_album_list);
        dubbingListHeader.setBackClickListener(this);

        // key_album_id takes precedence; entityId is used only when the first extra is null or
        // empty.
        if (StringUtils.isNotEmpty(getIntent().getStringExtra("key_album_id"))) {
            albumId = getIntent().getStringExtra("key_album_id");
            loadAlbum();
        } else if (StringUtils.isNotEmpty(getIntent().getStringExtra("entityId"))) {
            albumId = getIntent().getStringExtra("entityId");
            loadAlbum();
        }

        // The column count comes from resources, so it can vary by device configuration; the same
        // count sizes each item.
        int spanCount = getResources().getInteger(R.integer.card_number_one_row);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        albumRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DubbingVideoGridAdapter(videos, ShareDialogUtils.getItemSize(this, spanCount));
        mAdapter.setOnItemClickListener(this);
        albumRecyclerView.setAdapter(mAdapter);
        albumRecyclerView.setNestedScrollingEnabled(false);
        titleLayout.attachToScrollView(scrollView);
        titleLayout.setBackClickListener(this);
        // The activity itself handles pull events; onLoadMore is the callback used here.
        ptrLayout.setPtrHandler(this);
        albumRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        // The footer at the end of the list spans the whole row
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 columns and 4 videos, position 4 is the footer and takes 2 spans, while
                // positions 0 to 3 take 1 each.
                if (position == videos.size()) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    private void loadAlbum() {
        DubbingLoader dubbingLoader = new DubbingLoader(albumObserver, null, this);
        // The album id, the sort type "manual" and the current page index are sent; replies arrive
        // in albumObserver.
        dubbingLoader.fetchAlbum(albumId, "manual", pageIndex, 0);
    }

    @Override
    public void onVideoItemClick(View view, RecyclerView.ViewHolder holder, Video video) {
        getActivityJumper().addExtra("key_video_id", video.getId()).setTarget(DubbingVideoDetailActivity.class).jump();
    }

    @Override
    protected void onReady() {
        ClickUtils.setup(mContext);
    }

    /**
     * Load more sends the same request, relying on pageIndex for the next page.
     */
    @Override
    public void onLoadMore() {
        loadAlbum();
    }
}
