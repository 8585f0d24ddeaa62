/*
 * Builds the dubbing entry screen: a recycler list whose header views hold a row of columns and
 * one featured special album, followed by a merged list of album rows. onCreate wires the album
 * adapter inside a HeaderFooterAdapter and then starts three separate loads, each handled by its
 * own observer. The two album observers share the specialAlbums and sortedAlbums fields and both
 * call mergeAlbums with whatever each has stored so far, so the list is rebuilt after every album
 * response. Column, album and video clicks log a LogCollector event and then open another
 * activity.
 */
package com.alvivel.android.student.dubbing.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.dubbing.adapter.DubbingEntryListAdapter;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.student.dubbing.view.ColumnGroupLayout;
import com.alvivel.android.student.dubbing.view.DubbingEntryHeader;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.ItemGapDecoration;
import com.alvivel.android.student.view.LoadMoreHandler;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 配音剧场
 */
public class DubbingEntryActivity extends BaseShareActivity
    implements AlbumItemView.OnItemClickListener, LoadMoreHandler {
    /**
     * Number of sorted albums shown before the special albums. For example, with 10 sorted and 3
     * special albums the list becomes sorted 0–5, the 3 specials, then sorted 6–9.
     */
    public static int previewCount = 6;
    @BindView(R.id.dubbing_entry_list) Alo7RecyclerView dubbingEntryList;
    private DubbingEntryListAdapter listAdapter;
    private HeaderFooterAdapter<DubbingEntryListAdapter> headerAdapter;
    private ColumnGroupLayout columnGroupLayout;
    /**
     * Special albums still to show in the list; the first one is removed once it becomes the
     * header.
     */
    private List<Album> specialAlbums;
    private List<Album> sortedAlbums;
    /**
     * The list handed to the adapter in setupList; mergeAlbums clears and refills it in place, so
     * it is never reassigned.
     */
    private List<Album> displayAlbums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        setContentView(R.layout.activity_dubbing_entry);
        titleText.setText(getString(R.string.i_dubbing));
        // Created before setupList because the adapter is constructed with this list.
        displayAlbums = new ArrayList<>();
        // Turns off item animations; the list is refreshed through repeated notifyDataSetChanged
        // calls.
        dubbingEntryList.setItemAnimator(null);
        // setupList must run before the loads because every observer uses headerAdapter and the
        // list's adapter.
        setupList();
        loadColumns();
        loadSpecialAlbums();
        loadSortedAlbums();
    }

    /**
     * On a non-empty column list, adds a ColumnGroupLayout header at index 0, so it sits above the
     * special-album header whichever response arrives first; an empty list adds nothing.
     */
    Observer<List<Column>> columnsObserver = new ApiObserver<List<Column>>(){

        @Override
        public void onNext(List<Column> columns) {
            if (CollectionUtils.isNotEmpty(columns)) {
                columnGroupLayout = new ColumnGroupLayout(DubbingEntryActivity.this);
                // Full-width, wrap-height params so the header spans the list as a recycler row.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                columnGroupLayout.setLayoutParams(layoutParams);
                columnGroupLayout.bindColumns(columns, new ColumnGroupLayout.OnColumnClickListener() {
                    @Override
                    public void onColumnClick(Column column) {
                        LogDataMap logDataMap = new LogDataMap();
                        logDataMap.put("title", column.getName());
                        LogCollector.event("click", getPageName() + ".menu", logDataMap);
                        navigator().putExtra("KEY_COLUMN", column).target(ColumnListActivity.class).start();
                    }
                });
                // Inserting a header shifts every item position, so the whole adapter is
                // refreshed.
                headerAdapter.addViewAt(0, columnGroupLayout);
                dubbingEntryList.getAdapter().notifyDataSetChanged();
            }
        }
    };

    /**
     * Keeps the special albums, shows the first as a DubbingEntryHeader appended after any
     * existing headers, and merges the rest into the list.
     */
    Observer<List<Album>> specialAlbumsObserver = new ApiObserver<List<Album>>() {
        @Override
        public void onNext(List<Album> albums) {
            specialAlbums = Album.getSpecialList(albums);
            if (CollectionUtils.isNotEmpty(specialAlbums)) {
                DubbingEntryHeader dubbingHeader = new DubbingEntryHeader(DubbingEntryActivity.this);
                dubbingHeader.setPageName(getPageName());
                dubbingHeader.bindAlbum(specialAlbums.get(0));
                headerAdapter.addViewAt(headerAdapter.getHeaderCount(), dubbingHeader);
                // Removed after binding so the featured album is not listed a second time below
                // the header.
                specialAlbums.remove(0);
            }
            // sortedAlbums may still be null here if the sorted load has not answered; the later
            // sortedAlbumsObserver call merges again.
            mergeAlbums(specialAlbums, sortedAlbums);
            dubbingEntryList.getAdapter().notifyDataSetChanged();
        }
    };
    Observer<List<Album>> sortedAlbumsObserver = new ApiObserver<List<Album>>() {
        @Override
        public void onNext(List<Album> albums) {
            // Ends the loading indicator started in loadSortedAlbums; only this load drives it.
            hideLoading();
            sortedAlbums = Album.sortByPosition(albums);
            mergeAlbums(specialAlbums, sortedAlbums);
        }
    };

    // Shows the first previewCount sorted albums, then the special albums, then the remaining sorted albums.
    private void mergeAlbums(List<Album> specialAlbums, List<Album> sortedAlbums) {
        displayAlbums.clear();
        // Notifies right after clearing so the adapter never reports stale positions while the
        // list is refilled.
        dubbingEntryList.getAdapter().notifyDataSetChanged();
        boolean needMove = false;
        if (CollectionUtils.isNotEmpty(sortedAlbums)) {
            // With fewer than previewCount sorted albums, for example 4, all of them go first,
            // needMove stays false and the specials follow at the end.
            if (sortedAlbums.size() >= previewCount) {
                needMove = true;
                displayAlbums.addAll(sortedAlbums.subList(0, previewCount));
            } else {
                displayAlbums.addAll(sortedAlbums);
            }
            dubbingEntryList.getAdapter().notifyDataSetChanged();
        }
        if (CollectionUtils.isNotEmpty(specialAlbums) && CollectionUtils.isNotEmpty(specialAlbums)) {
            displayAlbums.addAll(specialAlbums);
            dubbingEntryList.getAdapter().notifyDataSetChanged();
        }
        if (needMove) {
            // A subList from previewCount to the end; when the size equals previewCount it is
            // empty and the check below skips it.
            List<Album> remainingAlbums = sortedAlbums.subList(previewCount, sortedAlbums.size());
            if (CollectionUtils.isNotEmpty(remainingAlbums)) {
                displayAlbums.addAll(remainingAlbums);
                dubbingEntryList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void loadColumns() {
        new DubbingLoader(columnsObserver, null, this).loadColumns();
    }

    private void loadSpecialAlbums() {
        new DubbingLoader(specialAlbumsObserver, null, this).loadAlbums(DubbingLoader.TYPE_SPECIAL, "manual");
    }

    private void loadSortedAlbums() {
        new DubbingLoader(sortedAlbumsObserver, null, this).loadAlbums(DubbingLoader.TYPE_SORTED, DubbingLoader.TYPE_SPECIAL, "manual");
        // Shown after the request is issued and hidden in sortedAlbumsObserver.
        showLoading("");
    }

    private void setupList() {
        listAdapter = new DubbingEntryListAdapter(displayAlbums);
        // The header adapter wraps listAdapter, so adapter positions count headers first and list
        // items after them.
        headerAdapter = new HeaderFooterAdapter<>(listAdapter);
        dubbingEntryList.setAdapter(headerAdapter);
        // The activity handles both album-row clicks and single-video clicks.
        listAdapter.setItemClickListener(this);
        listAdapter.setVideoClickListener(this);
        dubbingEntryList.setLayoutManager(new LinearLayoutManager(this));
        dubbingEntryList.addItemDecoration(new ItemGapDecoration(getResources().getDimensionPixelSize(R.dimen.common_item_gap), false));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Adapter positions include header views; for example, with 2 headers, position 2 maps to
        // displayAlbums[0].
        Album album = displayAlbums.get(position - headerAdapter.getHeaderCount());
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", album.getId());
        logDataMap.put("title", album.getName());
        // The event is logged for any clicked view in the row, before the view id is checked.
        LogCollector.event("click", getPageName() + ".show_more_collection", logDataMap);
        switch (view.getId()) {
            // Only the check-more view opens AlbumVideoListActivity; other views stop after the
            // log event.
            case R.id.check_more:
                if (album == null) {
                    return;
                }
                navigator().target(AlbumVideoListActivity.class).putExtra("key_album_id", album.getId()).start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoClick(Video video) {
        if (video == null) {
            return;
        }
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", video.getId());
        logDataMap.put("title", video.getTitle());
        LogCollector.event("click", getPageName() + ".show_more_collection", logDataMap);
        navigator().putExtra("key_video_id", video.getId()).target(DubbingVideoDetailActivity.class).start();
    }
}
