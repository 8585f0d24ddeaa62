/*
 * Lists the videos of one column in a grid, with a drop-down to change the sort order and pull-up
 * paging. The column arrives serialized in the intent. loadVideos asks DubbingLoader for one page,
 * and the reply goes to refreshObserver or loadObserver. Both observers call showVideos, which
 * either replaces or extends the shared videos list and redraws the grid. Changing the sort resets
 * paging and reloads as a refresh.
 */
package com.alvivel.android.student.dubbing.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.dubbing.adapter.DubbingVideoGridAdapter;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.view.Alo7RecyclerView;
import com.alvivel.android.student.view.DropDownButton;
import com.alvivel.android.student.view.ItemClickListener;
import com.alvivel.android.student.view.LoadMoreLayout;
import com.alvivel.android.student.view.dialog.ShareDialogUtils;
import com.google.common.collect.Lists;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ColumnListActivity extends BaseDubbingActivity implements ItemClickListener<Video> {
  /**
   * Set only from the KEY_COLUMN extra; its id is sent with every load.
   */
  private Column column;
  /**
   * One of the three values in initMenu's sortTypes; it starts as "manual" when a column is
   * present.
   */
  private String sortType;

  @BindView(R.id.column_grid_recyclerview)
  Alo7RecyclerView columnRecyclerView;

  @BindView(R.id.menu_view)
  DropDownButton menuView;

  @BindView(R.id.ptr_layout)
  LoadMoreLayout ptrLayout;


  /**
   * May be replaced on refresh, so the adapter is given each new list through setData, and the
   * span lookup reads this field at call time.
   */
  private List<Video> videos = new ArrayList<>();

  private DubbingVideoGridAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_column_list);
    initTitleBar();
    Bundle bundle = getIntent().getExtras();
    // Without a column extra, nothing is loaded and the title is not set.
    if (bundle != null && bundle.getSerializable("KEY_COLUMN") != null) {
      column = (Column) bundle.getSerializable("KEY_COLUMN");
      if (column != null) {
        titleView.setText(column.getName());
        sortType = "manual";
        loadVideos(true);
      }
    }

    initRecyclerView();
  }

  /**
   * The two observers differ only in the flag passed to showVideos: append for load-more, replace
   * for refresh.
   */
  Observer<List<Video>> loadObserver = new ApiObserver<List<Video>>() {
    @Override
    public void onNext(List<Video> result) {
      showVideos(result, false);
    }
  };

  Observer<List<Video>> refreshObserver = new ApiObserver<List<Video>>() {
    @Override
    public void onNext(List<Video> result) {
      showVideos(result, true);
    }
  };

  private void showVideos(List<Video> result, boolean isRefresh) {
    // The pull indicator and loading view are dismissed first, whatever the result.
    ptrLayout.refreshComplete();
    hideLoading();
    if (CollectionUtils.isNotEmpty(result)) {
      if (isRefresh) {
        // A refresh makes the result list itself the shown list.
        videos = result;
      } else {
        videos.addAll(result);
      }
      Video.getSortedVideos(videos);
      adapter.setData(videos);
      columnRecyclerView.getAdapter().notifyDataSetChanged();
      // Reports this page's size, not the total shown.
      onDataLoaded(result.size(), columnRecyclerView);
    } else {
      // An empty result on a refresh clears the previous sort's videos from the screen.
      if (isRefresh) {
        videos = new ArrayList<>();
        adapter.setData(videos);
        columnRecyclerView.getAdapter().notifyDataSetChanged();
      }
      // Reached on any empty result, refresh or not.
      onNoMoreData(columnRecyclerView);
    }
  }

  private void initRecyclerView() {
    int spanCount = getResources().getInteger(R.integer.card_number_one_row);
    final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
    columnRecyclerView.setLayoutManager(layoutManager);
    adapter = new DubbingVideoGridAdapter(videos, ShareDialogUtils.getItemSize(this, spanCount));
    adapter.setOnItemClickListener(this);
    columnRecyclerView.setAdapter(adapter);
    columnRecyclerView.setNestedScrollingEnabled(false);
    ptrLayout.setPtrHandler(this);
    initMenu();
    columnRecyclerView.setLoadingEndView(R.layout.no_more_footer);
    // The footer at the end of the list spans the whole row
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        if (position == videos.size()) {
          return layoutManager.getSpanCount();
        } else {
          return 1;
        }
      }
    });
  }

  private void initMenu() {
    List<DropBean> dropBeanList = new ArrayList<>();
    dropBeanList.add(new DropBean(getString(R.string.manual)));
    dropBeanList.add(new DropBean(getString(R.string.newest)));
    dropBeanList.add(new DropBean(getString(R.string.hot)));
    // Indexes line up with the menu items. For example, picking position 1 ("newest") sends
    // "releasedTime".
    final List<String> sortTypes = Lists.newArrayList("manual", "releasedTime", "hot");
    menuView.setData(dropBeanList);
    menuView.setOnDropItemSelectListener(new DropDownButton.OnDropItemSelectListener() {
      @Override
      public void onItemSelected(int position) {
        String newSortType = sortTypes.get(position);
        // Picking the current sort again does nothing, so no reload happens.
        if (StringUtils.equals(sortType, newSortType)) {
          return;
        }
        // Paging and the end-of-data flag are reset before the reload, so the new sort starts from
        // the first page.
        pageIndex = 0;
        sortType = newSortType;
        noMoreData = false;
        loadVideos(true);
      }
    });
  }

  @Override
  public void onVideoItemClick(View view, RecyclerView.ViewHolder holder, Video video) {
    getActivityJumper().addExtra("key_video_id", video.getId()).setTarget(DubbingVideoDetailActivity.class).jump();
  }

  public void loadVideos(boolean isRefresh) {
    // A refresh replaces the list, and any other load appends to it.
    Observer<List<Video>> observer = isRefresh ? refreshObserver : loadObserver;
    DubbingLoader dubbingLoader = new DubbingLoader(observer, null, this);
    dubbingLoader.fetchColumnVideos(column.getId(), sortType, pageIndex);
    // The loading view is shown after the request is started, and showVideos hides it.
    showLoading("");
  }

  @Override
  public void onLoadMore() {
    // Paging appends to the current list with the current sortType and pageIndex.
    loadVideos(false);
  }
}
