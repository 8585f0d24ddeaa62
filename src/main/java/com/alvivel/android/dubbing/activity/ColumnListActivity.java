package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingVideoGridAdapter;
import com.alvivel.android.dubbing.databinding.ActivityColumnListBinding;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import app.api2.WorkRepository;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.util3.CollectionUtils;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.apache.commons.lang3.StringUtils;

/**
 * Lists the videos of one column (extra KEY_COLUMN) in a grid, page by page (pages start at 0) as
 * the list is pulled up at its end, with a menu to sort them by hand, by newest or by hot.
 */
@Route(path = "/dubbing/channel", extras = 100)
public class ColumnListActivity extends BaseDubbingActivity<ActivityColumnListBinding>
    implements OnItemClickListener<Video> {

  /** Sort keys in the order of the menu entries. */
  private static final List<String> SORT_TYPES = Lists.newArrayList("manual", "releasedTime", "hot");

  Alo7RecyclerView columnRecyclerView;

  private Column column;
  private String sortType = "manual";
  private final List<Video> videos = new ArrayList<>();

  @Override
  protected ActivityColumnListBinding createViewBinding() {
    return ActivityColumnListBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    column = (Column) getIntent().getSerializableExtra("KEY_COLUMN");
    if (column == null) {
      finish();
      return;
    }
    setTitleText(column.getName());
    pageIndex = 0;
    loadMoreLocked = false;
    columnRecyclerView = binding.columnGridRecyclerview;

    int spanCount = getResources().getInteger(R.integer.card_number_one_row);
    final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
    columnRecyclerView.setLayoutManager(layoutManager);
    DubbingVideoGridAdapter adapter = new DubbingVideoGridAdapter(videos, spanCount);
    adapter.setOnItemClickListener(this);
    columnRecyclerView.setAdapter(adapter);
    columnRecyclerView.setNestedScrollingEnabled(false);
    columnRecyclerView.setLoadingEndView(R.layout.no_more_footer);
    // The end footer comes after the last video and spans the whole row.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return position >= videos.size() ? layoutManager.getSpanCount() : 1;
      }
    });
    binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
      }

      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return super.checkCanDoLoadMore(frame, content, footer) && canLoadMore();
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        loadVideos(false);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
      }
    });
    initMenu();
    loadVideos(true);
  }

  private void initMenu() {
    List<DropBean> dropBeans = new ArrayList<>();
    dropBeans.add(new DropBean(getString(R.string.manual)));
    dropBeans.add(new DropBean(getString(R.string.newest)));
    dropBeans.add(new DropBean(getString(R.string.hot)));
    binding.menuView.setData(dropBeans);
    binding.menuView.setOnDropItemSelectListener(position -> {
      String newSortType = SORT_TYPES.get(position);
      // Picking the current sort again does nothing; another one reloads from page 0.
      if (StringUtils.equals(sortType, newSortType)) {
        return;
      }
      sortType = newSortType;
      pageIndex = 0;
      loadMoreLocked = false;
      loadVideos(true);
    });
  }

  /** A refresh replaces the shown videos with page 0 of the current sort; otherwise it appends. */
  private void loadVideos(final boolean isRefresh) {
    WorkRepository.getInstance()
        .getVideosPaged(column.getId(), sortType, pageIndex, pageSize)
        .compose(LoadingTransformer.withLoading(this, isRefresh))
        .subscribe(new BaseNextObserver<List<Video>>(this) {
          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            binding.ptrLayout.refreshComplete();
          }

          @Override
          public void onNextValue(List<Video> result) {
            binding.ptrLayout.refreshComplete();
            // A refresh clears the videos already shown, even when the page is empty.
            if (isRefresh) {
              videos.clear();
            }
            if (CollectionUtils.isNotEmpty(result)) {
              videos.addAll(result);
              if (StringUtils.equals(sortType, "manual")) {
                Video.sortByPosition(videos);
              }
            }
            columnRecyclerView.getAdapter().notifyDataSetChanged();
            // A full page moves on to the next one; a shorter page was the last.
            if (result == null || result.size() < pageSize) {
              loadMoreLocked = true;
              columnRecyclerView.showLoadingEnd();
            } else {
              pageIndex++;
              columnRecyclerView.hideLoadingEnd();
            }
          }
        });
  }

  @Override
  public void onItemClick(View v, RecyclerView.ViewHolder holder, Video video) {
    getStatusBarConfig()
        .putString("entityId", video.getId())
        .setTargetClass(DubbingVideoDetailActivity.class)
        .start();
  }
}
