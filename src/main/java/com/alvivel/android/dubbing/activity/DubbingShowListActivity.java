/*
 * Lists the works of one album, identified by entityId, beneath a header showing album details,
 * with pull-to-refresh and paged loading. onCreate injects route extras, rereads entityId, and
 * finishes if it is empty. Otherwise it starts the first load and builds the adapter chain over
 * the shared works list. Each response replaces works with matching ids, appends the new ones,
 * re-sorts by position and updates the load state. Sticky WorkHolder events received between
 * onStart and onStop swap a matching work in place.
 */
package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.view.DubbingListHeader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import app.api2.WorkRepository;
import base.BaseListActivity;
import app.util3.CollectionUtils;
import dubbing.binding.DubbingWorkListBinding;
import app.model.WorkHolder;
import app.flags.Enabled;
import app.util.LoadingTransformer;
import app.base3.BaseNextObserver;
import org.apache.commons.lang3.StringUtils;
import common.StringChecks;

/**
 * The activity shows all works under an album in a list.
 */
@Enabled
@Route(path = "/dubbing/worklist", extras = 100)
public class DubbingShowListActivity extends BaseListActivity<DubbingWorkListBinding>
    implements OnChildClickListener {

  String entityId;

  Alo7RecyclerView recyclerView;

  private DubbingWorkListAdapter adapter;
  private HeaderFooterAdapter headerAdapter;
  private DubbingListHeader header;
  private List<Work> works = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection fills entityId from the extras; the getStringExtra call below then assigns it
    // again from the same intent.
    ARouter.getInstance().inject(this);

    super.onCreate(savedInstanceState);

    entityId = getIntent().getStringExtra("entityId");
    recyclerView = binding.videoGridList;
    // A missing or empty id finishes the activity before any request, adapter or listener is set
    // up.
    if (StringUtils.isEmpty(entityId)) {
      finish();
      return;
    }

    restoreStatusBar();

    // works is the list the adapter is built over, so works added by a response appear once the
    // adapter is notified.
    loadWorks(true);
    adapter = new DubbingWorkListAdapter(works, false);
    adapter.setOnChildClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));

    headerAdapter = new HeaderFooterAdapter(adapter);
    header = new DubbingListHeader(this);
    headerAdapter.addHeader(header);
    recyclerView.setAdapter(headerAdapter);
    binding.toolbar.setupWithHeader(header);

    recyclerView.setLoadingEndView(R.layout.no_more_footer);
    binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    binding.workListPtrLayout.setPtrHandler(this);
  }

  private void loadWorks(boolean showLoading) {
    // pageIndex belongs to the base list class. Page 0 is also the condition for binding the
    // header and title below.
    WorkRepository.getInstance()
        .getAlbumWorksById(entityId, "manual", pageIndex, 0)
        .compose(LoadingTransformer.withLoading(this, showLoading))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse<Album>>(this) {

              @Override
              public void onFailure(ApiException e) {
                super.onFailure(e);
                // The pull-to-refresh indicator is completed on failure as well as on success, so
                // it never stays spinning.
                binding.workListPtrLayout.refreshComplete();
              }

              @Override
              public void onNextValue(BaseJsonResponse<Album> response) {
                handleWorksResponse(response);
              }

              public void handleWorksResponse(BaseJsonResponse<Album> response) {
                binding.workListPtrLayout.refreshComplete();
                Album album = response.getData();
                // A response without an album only completes the refresh; the list, the header and
                // the count stay as they were.
                if (album != null) {
                  if (pageIndex == 0) {
                    header.bindAlbum(album);
                    binding.toolbar.setTitle(album.getName());
                  }
                  if (CollectionUtils.isNotEmpty(album.getWorks())) {
                    // Removes existing works whose id matches an incoming one before appending.
                    // Scanning backwards keeps indexes valid while removing. For example, existing
                    // [a, b, c] plus incoming [b, d] becomes [a, c], then [a, c, b, d] before
                    // sorting by position.
                    for (Work newWork : (List<Work>) album.getWorks()) {
                      for (int i = works.size() - 1; i >= 0; i--) {
                        if (StringChecks.isEqual(newWork.getId(), works.get(i).getId())) {
                          works.remove(i);
                        }
                      }
                    }
                    works.addAll(album.getWorks());
                    Work.sortByPosition(works);
                    recyclerView.getAdapter().notifyDataSetChanged();
                    // Passes the size of this page to the base class, which decides the load-more
                    // state from it.
                    updateLoadState(album.getWorks().size(), recyclerView);
                  } else {
                    showNoMore(recyclerView);
                  }
                  // The header count comes from the response meta and is updated even when this
                  // page held no works.
                  header.setVideoCount(Album.getAlbumWorkCount(response.getMeta()), false);
                }
              }
            });
  }

  @Override
  protected void configureToolbar() {
    setAppBarVisibility(View.GONE);
  }

  private void onNavigationClick(View v) {
    onBackPressed();
  }

  @Override
  public void onRefresh() {
    loadWorks(false);
  }

  @Override
  protected DubbingWorkListBinding createBinding() {
    return DubbingWorkListBinding.inflate(getLayoutInflater());
  }

  public void onBackClick(View view) {
    onBackPressed();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registration lasts from onStart to onStop. A sticky event posted while the activity was
    // stopped is delivered when it registers again.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onWorkUpdated(WorkHolder updateEvent) {
    // Removing the sticky event stops it from being delivered again on the next registration.
    EventBus.getDefault().removeStickyEvent(updateEvent);
    if (updateEvent.getWork() == null) {
      return;
    }
    Work eventWork = updateEvent.getWork();
    int index = -1;
    for (int i = 0; i < works.size(); i++) {
      Work work = works.get(i);
      if (StringChecks.isEqual(eventWork.getId(), work.getId())) {
        index = i;
        break;
      }
    }
    if (index != -1) {
      works.remove(index);
      works.add(index, eventWork);
      // List index is shifted by the header count to reach the adapter position; only a work
      // already in the list is replaced.
      recyclerView.getAdapter().notifyItemChanged(index + recyclerView.getHeaderCount());
    }
  }

  @Override
  public void onChildClick(View v, RecyclerView.ViewHolder holder, int position) {
    // The header count is subtracted from the click position to get the works index.
    Work work = works.get(position - headerAdapter.getHeaderCount());
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("content_id", work.getId());
    logDataMap.put("title", work.getTitle());
    LogCollector.event("click", getPageName() + ".cell", logDataMap);

    // The clicked work is passed to the detail activity as a Serializable under key_work, with
    // from set to 0.
    getStatusBarConfig()
        .setTargetClass(DubbingWorkDetailActivity.class)
        .putSerializable("key_work", work)
        .putInt("from", 0)
        .start();
  }
}
