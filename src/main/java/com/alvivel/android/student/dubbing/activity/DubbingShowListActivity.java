/*
 * Shows the works of one album, named by the key_album_id extra, as a paged list under a
 * DubbingListHeader. onCreate issues the first loadWorks and builds the adapter chain; every
 * response goes to albumObserver, which sets the header on the first page, merges incoming works
 * into the shared works list by id, and then shows either the load-more or the no-more footer.
 * onLoadMore requests further pages using the inherited page value. While the activity is started,
 * it receives sticky WorkUpdateEvent posts and swaps the matching work in place.
 */
package com.alvivel.android.student.dubbing.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import jsonapi.core.JsonApiDocument;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.student.dubbing.event.WorkUpdateEvent;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.view.DubbingListHeader;
import com.alvivel.android.student.dubbing.view.OnBackClickListener;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DummyTitleLayout;
import com.alvivel.android.student.view.LoadMoreHandler;
import com.alvivel.android.student.view.LoadMoreLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DubbingShowListActivity extends BaseDubbingActivity
    implements OnBackClickListener, LoadMoreHandler {

    @BindView(R.id.video_grid_list) Alo7RecyclerView workListView;
    @BindView(R.id.dummy_title_layout) DummyTitleLayout titleLayout;
    @BindView(R.id.work_list_ptr_layout) LoadMoreLayout workListPtrLayout;

    private DubbingWorkListAdapter workListAdapter;
    private HeaderFooterAdapter<DubbingWorkListAdapter> headerAdapter;
    private DubbingListHeader listHeader;
    private List<Work> works = new ArrayList<>();
    private String albumId;

    @Override
    protected void initTitle() {
        ClickUtils.bindClick(rootView);
    }

    @Override
    public void onLoadMore() {
        loadWorks();
    }

    /**
     * page is inherited state; only page 0 shows the full-screen loading indicator, and later
     * pages rely on the load-more footer.
     */
    private void loadWorks() {
        DubbingLoader loader = new DubbingLoader(albumObserver, null, this);
        loader.loadAlbumWorks(albumId, "manual", page, 0);

        if (page == 0) {
            showLoading("");
        }
    }

    Observer<JsonApiDocument> albumObserver = new ApiObserver<JsonApiDocument>() {
        @Override
        public void onNext(JsonApiDocument morpheus) {
            hideLoading();
            // Ends the pull/load indicator on every response, even one with no resources.
            workListPtrLayout.refreshComplete();
            if (morpheus != null && CollectionUtils.isNotEmpty(morpheus.getResources())) {
                // Only the first resource is read, cast to Album; a null first entry leaves the
                // list untouched.
                Album album = morpheus.getResources().get(0) == null ? null : (Album) morpheus.getResources().get(0);
                if (album != null) {
                    // The album header is bound from the first page only.
                    if (page == 0) {
                        listHeader.setAlbum(album);
                    }
                    if (CollectionUtils.isNotEmpty(album.getWorks())) {
                        // Removes any existing work whose id matches an incoming one, scanning
                        // backwards so removals don't skip indices. For example, works [a,b,c]
                        // with new [b,d] become [a,c], then [a,c,b,d] after addAll.
                        for (Work newWork : album.getWorks()) {
                            for (int i = works.size() - 1; i >= 0; i--) {
                                if (StringUtils.equals(newWork.getId(), works.get(i).getId())) {
                                    works.remove(i);
                                }
                            }
                        }
                        works.addAll(album.getWorks());
                        Work.getSortedWorks(works);
                        workListView.getAdapter().notifyDataSetChanged();
                        // Passes the size of this page to the inherited load-more logic; an empty
                        // page shows the no-more footer instead.
                        showLoadMore(album.getWorks().size(), workListView);
                    } else {
                        showNoMore(workListView);
                    }
                    // Updated on every non-null album response, using the album and the response
                    // meta.
                    listHeader.setWorkCount(album.getWorkCount(morpheus.getMeta()), false);
                }
            }
        }
    };

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Subtracts the header count to map an adapter position onto works.
        Work work = works.get(position - headerAdapter.getHeaderCount());
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", work.getId());
        logDataMap.put("title", work.getTitle());
        LogCollector.event("click", getPageName() + ".cell", logDataMap);
        navigator().target(DubbingWorkDetailActivity.class)
            .putExtra("key_work", work)
            .putExtra("from", 0)
            .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dubbing_work_list);
        titleLayout.setTitleText(R.string.dubbing_show);
        albumId = getIntent().getStringExtra("key_album_id");
        // Without an album id, onCreate stops here: no load is started and no adapter or header is
        // set up.
        if (StringUtils.isEmpty(albumId)) {
            return;
        }
        loadWorks();
        workListAdapter = new DubbingWorkListAdapter(works, false);
        workListAdapter.setPublishListener(this);
        workListView.setLayoutManager(new LinearLayoutManager(this));
        headerAdapter = new HeaderFooterAdapter<>(workListAdapter);
        listHeader = new DubbingListHeader(this);
        listHeader.setBackClickListener(this);
        // This header view is what the header-count offsets in onItemClick and onWorkUpdated
        // account for.
        headerAdapter.addHeaderView(listHeader);
        workListView.setAdapter(headerAdapter);
        titleLayout.attachToRecyclerView(workListView);
        // Layout shown as the end-of-list footer.
        workListView.setLoadingEndView(R.layout.no_more_footer);
        titleLayout.setBackClickListener(this);
        // The activity serves as the layout's handler, and onLoadMore fetches the next page.
        workListPtrLayout.setPtrHandler(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop; a sticky event posted while stopped is
        // delivered when the activity registers again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onWorkUpdated(WorkUpdateEvent event) {
        // Removed at once so the same update is not redelivered on the next registration.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.getWork() == null) {
            return;
        }
        Work work = event.getWork();
        int i = -1;
        // Finds the first work with the same id; if none matches, the event changes nothing.
        for (int j = 0; j < works.size(); j++) {
            if (StringUtils.equals(work.getId(), works.get(j).getId())) {
                i = j;
                break;
            }
        }
        if (i != -1) {
            works.remove(i);
            works.add(i, work);
            // Adds the list's header count because adapter positions put headers before works.
            workListView.getAdapter().notifyItemChanged(i + workListView.getHeaderCount());
        }
    }

    @Override
    public void onBackClick(View view) {
        onBackPressed();
    }
}
