/*
 * Shows the signed-in user's dubbing works in a list that can be pulled to refresh or loaded
 * further, and keeps rows current when other screens change a work. loadWorkList asks
 * DubbingService for the user's works at the inherited offset. workListObserver then either
 * replaces the list when offset is 0 or appends to it, toggles the empty view and ends the
 * refresh. Tapping a row opens the detail screen with request code 6, and an OK result from it
 * reloads from offset 0. The publish action refetches the work and opens the share screen with
 * request code 8, and the work it returns replaces the row at selectedPosition.
 */
package com.alvivel.android.student.dubbing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alvivel.android.frameworkbase.util.CollectionHelper;
import app.ui.ViewUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.adapter.WrapperAdapter;
import com.alvivel.android.student.dubbing.adapter.DubbingWorkListAdapter;
import com.alvivel.android.student.dubbing.event.WorkUpdatedEvent;
import com.alvivel.android.student.dubbing.model.Work;
import com.alvivel.android.student.dubbing.service.DubbingService;
import com.alvivel.android.student.dubbing.view.EmptyView;
import com.alvivel.android.student.model.User;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.LoadHandler;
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

/**
 * 配音 我的作品列表
 */

public class DubbingWorkListActivity extends BaseDubbingActivity implements LoadHandler {
  @BindView(R.id.video_grid_list)
  Alo7RecyclerView workListView;

  @BindView(R.id.empty_view)
  EmptyView emptyView;

  @BindView(R.id.work_list_ptr_layout)
  LoadMoreLayout workListPtrLayout;

  /**
   * Backing list handed to the adapter, so every change here is followed by a notify call on the
   * RecyclerView's adapter.
   */
  private List<Work> works = new ArrayList<>();
  /**
   * The RecyclerView's adapter is this wrapper, not workListAdapter, which is why notify calls go
   * through workListView.getAdapter().
   */
  private WrapperAdapter<DubbingWorkListAdapter> wrapperAdapter;
  private DubbingWorkListAdapter workListAdapter;

  /**
   * Row of the work whose publish action was last tapped; onActivityResult for request code 8
   * writes the returned work back at this index.
   */
  private int selectedPosition;
  /**
   * Id read by loadWorkDetail; set only when the tapped work has a non-empty id.
   */
  private String selectedWorkId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dubbing_work_list);
    initTitleBar();
    workListAdapter = new DubbingWorkListAdapter(works, true);
    workListAdapter.setOnItemClickListener(this);
    workListView.setLayoutManager(new LinearLayoutManager(this));
    wrapperAdapter = new WrapperAdapter<>(workListAdapter);
    workListView.setAdapter(wrapperAdapter);
    // The first page is requested here, before the pull-to-refresh handler is attached, so onLoad
    // is not what loads the initial page.
    loadWorkList();
    workListPtrLayout.setPtrHandler(this);
    // With no item animator, notifyItemChanged redraws a row in place without a change animation.
    workListView.setItemAnimator(null);
    workListAdapter.setOnPublishListener(
        new DubbingWorkListAdapter.OnPublishListener() {
          @Override
          public void onPublish(int position) {
            // NO_POSITION is the adapter's value for a position that no longer maps to a row, so
            // it is ignored.
            if (position == RecyclerView.NO_POSITION) {
              return;
            }

            selectedPosition = position;
            Work work = works.get(position);
            if (work == null) {
              return;
            }

            // A work without an id is not refetched, so the share screen is not opened for it.
            if (StringUtils.isNotEmpty(work.getId())) {
              selectedWorkId = work.getId();
              loadWorkDetail();
            }
          }
        });

    workListView.setLoadingEndView(R.layout.no_more_footer);
  }

  @Override
  protected void setupTitle() {
    super.setupTitle();
    titleView.setText(getString(R.string.dubbing_work));
  }

  @Override
  public void onLoad() {
    loadWorkList();
  }

  /**
   * Result of loadWorkDetail: opens the share screen with the refetched work under request code 8,
   * so the work it sends back can replace the tapped row.
   */
  Observer<Work> shareWorkObserver =
      new BaseObserver<Work>() {
        @Override
        public void onNext(Work response) {
          hideLoading();
          navigator().to(DubbingWorkShareActivity.class).requestCode(8).putExtra("key_work", response).start();
        }
      };

  protected void loadWorkDetail() {
    showLoading("");

    new DubbingService(shareWorkObserver, null, this).getWork(selectedWorkId);
  }

  Observer<List<Work>> workListObserver =
      new BaseObserver<List<Work>>() {
        @Override
        public void onNext(List<Work> response) {
          hideLoading();
          // At offset 0 the list is emptied first, so a refresh replaces the rows instead of
          // appending duplicates.
          if (offset == 0) {
            works.clear();
            workListView.getAdapter().notifyDataSetChanged();
          }

          // A non-empty page is appended and its size reported to onDataLoaded; a null or empty
          // page goes to onNoMoreData instead.
          if (CollectionHelper.isNotEmpty(response)) {
            works.addAll(response);
            workListView.getAdapter().notifyDataSetChanged();
            ViewUtils.setGone(emptyView);
            onDataLoaded(response.size(), workListView);
          } else {
            onNoMoreData(workListView);
          }

          // The empty view depends on the whole list, not on this page, so an empty later page
          // leaves earlier rows showing.
          if (CollectionHelper.isEmpty(works)) {
            ViewUtils.setVisible(emptyView);
            emptyView.setContent(R.drawable.pic_empty_dub, getString(R.string.empty_dub_notice));
          } else {
            Work.getSortedWorksByTime(works);
          }

          // Ends the refresh indicator whatever the page held.
          workListPtrLayout.refreshComplete();
        }
      };

  public void loadWorkList() {
    showLoading("");

    DubbingService loader = new DubbingService(workListObserver, null, this);
    User user = App.getCurrentUser();
    // With no signed-in user nothing is requested and only the loading indicator is dismissed, so
    // the list stays as it was.
    if (user == null) {
      hideLoading();
      return;
    }

    loader.getUserWorks(user.getPassportId(), offset, 0);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only OK results act: code 6 from the detail screen reloads from the first page, code 8 from
    // the share screen replaces the row at selectedPosition with the work in key_work.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 6) {
        offset = 0;
        loadWorkList();
      }
      if (requestCode == 8) {
        Work work = (Work) data.getSerializableExtra("key_work");
        works.set(selectedPosition, work);
        workListView.getAdapter().notifyItemChanged(selectedPosition);
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Registered only between onStart and onStop; because the subscriber is sticky, an event
    // posted while stopped is delivered on the next registration.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onWorkUpdated(WorkUpdatedEvent event) {
    // Removing the sticky event once handled keeps it from being delivered again at the next
    // onStart.
    EventBus.getDefault().removeStickyEvent(event);
    if (event.getWork() == null) {
      return;
    }

    Work updatedWork = event.getWork();
    // Linear search by id; index stays -1 when the work is not among the loaded rows, and then
    // nothing changes.
    int index = -1;
    for (int i = 0; i < works.size(); i += 1) {
      if (StringUtils.equals(updatedWork.getId(), works.get(i).getId())) {
        index = i;
        break;
      }
    }

    if (index != -1) {
      works.remove(index);
      works.add(index, updatedWork);
      // The notified position is shifted by the header count because header rows come before the
      // works in the RecyclerView.
      workListView.getAdapter().notifyItemChanged(index + workListView.getHeaderCount());
    }
  }

  @Override
  public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
    Work work = works.get(position);
    if (work == null) {
      return;
    }

    LogDataMap dataMap = new LogDataMap();
    dataMap.put("content_id", work.getId());
    dataMap.put("title", work.getTitle());
    // Logs the click with the work's id and title before opening the detail screen.
    LogCollector.event("click", getPageName() + ".cell", dataMap);

    // Request code 6 makes an OK result from the detail screen reload the list from the first
    // page.
    navigator().to(DubbingWorkDetailActivity.class)
        .putExtra("key_work", work)
        .putExtra("from", 1)
        .requestCode(6)
        .start();
  }
}
