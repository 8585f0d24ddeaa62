/*
 * Builds a discovery page: a grid RecyclerView with five header cards on top, then a dubbing board
 * entry and a paged list of recommended works from WorkRepository. loadRecommendations fills the
 * items list. The same list is given to the ItemAdapter and the item decoration and read by the
 * span lookup, so it is only changed in place. Paging starts at 0: view creation and pull-down
 * load page 0 and reset the list, while load-more asks for pageIndex. Visibility changes go to the
 * header cards' exposure helper and open or close a page.begin/page.end transaction in
 * LogCollector.
 */
package com.alvivel.android.student.fragment.find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base3.BaseNextObserver;
import app.discover.adapter.BoardTextDelegate;
import app.discover.adapter.WorkDelegate;
import app.util.LoadingTransformer;
import app.util.ResponseObserverFactory;

import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import guide.GuideLifecycle;
import guide.GuideManager;

import home.DailyKnowledgeFragment;
import home.FindBannerFragment;
import home.FindBoardFragment;
import home.FindSectionFragment;
import home.HotAlbumFragment;

import base.CardHostFragment;
import page.PageVisibilityListener;

import adapter.ItemAdapter;

import analytics.AnalyticsTracker;

import decoration.FindDecorationFactory;

import statusbar.StatusBarUtil;

import app.api2.WorkRepository;

import org.apache.commons.lang3.StringUtils;

public class FindFragment extends BaseSupportFragment implements CardHostFragment, PageVisibilityListener {

  private Alo7RecyclerView recyclerView;
  private View placeholderView;
  /**
   * Replacing this list rather than changing it in place would leave the adapter, decoration and
   * span lookup on the old list.
   */
  private List items;
  private GuideLifecycle exposureHelper;
  /**
   * False until the first setUserVisibleHint call, so that first call never reports a page leave.
   */
  private boolean hintShown = false;

  /**
   * Id of the open page.begin transaction, or null when none is open. It is passed to page.end so
   * the two entries pair up.
   */
  private String pageLogId;

  public static FindFragment newInstance() {
    return new FindFragment();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_find;
  }

  @Override
  public void onRefresh() {
    // Load-more requests pageIndex, which is the page after the last one loaded.
    loadRecommendations(pageIndex);
  }

  @Override
  public void onPtrRefreshStart(PtrFrameLayout frame) {
    super.onPtrRefreshStart(frame);
    exposureHelper.destroyAll();
    loadRecommendations(0);
  }

  @Override
  public void initViews(View root) {
    recyclerView = root.findViewById(R.id.recycler);
    placeholderView = root.findViewById(R.id.placeholder);
    setupRecycler();
  }

  @Override
  public boolean isTransactionLogEnabled() {
    return false;
  }

  @Override
  public String getPageName() {
    return "learn_at_home_overview";
  }

  @Override
  public void onPause() {
    exposureHelper.onPause();
    super.onPause();
  }

  @Override
  public void onResume() {
    exposureHelper.onResume();
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The first load of page 0 waits until views exist, because handleAlbum uses recyclerView,
    // items and ptrLayout.
    loadRecommendations(0);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // exposureHelper is created in setupRecycler, so it is null for hints that arrive before the
    // views are set up.
    if (exposureHelper != null) {
      exposureHelper.dispatchVisibility(isVisibleToUser);
    }

    trackPageView(isVisibleToUser);

    // Only a hide that comes after the first call reports a leave, and it is sent with the current
    // pageIndex.
    if (!isVisibleToUser && hintShown) {
      AnalyticsTracker.trackPageLeave(pageIndex, getPageName());
    }
    hintShown = true;
  }

  @Override
  public void onPageShown() {
    trackPageView(true);
  }

  @Override
  public void onPageHidden() {
    trackPageView(false);
  }

  // Opens a page transaction when shown and closes it when hidden.
  private void trackPageView(boolean show) {
    if (show) {
      // The null check stops repeated shows from opening a second transaction before the first one
      // is closed.
      if (pageLogId == null && StringUtils.isNotEmpty(getPageName())) {
        pageLogId =
            LogCollector.transaction(
                "page.begin", getPageName(), getBeginLogData(), null);
      }
    } else {
      if (pageLogId != null && StringUtils.isNotEmpty(getPageName())) {
          LogCollector.transaction(
              "page.end", getPageName(), getEndLogData(), pageLogId);
          pageLogId = null;
      }
    }
  }

  private void loadRecommendations(int pageId) {
    WorkRepository.getInstance()
        .getAlbumWorksById("recommend_works", "manual", pageId, pageSize)
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onNextValue(Object value) {
                Album album = ((BaseJsonResponse<Album>) value).getData();
                handleAlbum(album);
              }

              @Override
              public void onFailure(ApiException e) {
                super.onFailure(e);
                ptrLayout.refreshComplete();
              }

              public void handleAlbum(Album album) {
                ptrLayout.refreshComplete();
                // A null works list leaves items unchanged; only the refresh indicator stops.
                if (album.getWorks() != null) {
                  List works = album.getWorks();
                  // Page 0 replaces the list. The board is added only when works exist, and it
                  // goes before them, so it becomes items[0].
                  if (pageId == 0) {
                    items.clear();
                    recyclerView.getAdapter().notifyDataSetChanged();

                    if (!album.getWorks().isEmpty()) {
                      items.add(FindBoard.buildDubbingBoard());
                      ptrEnabled = true;
                    }
                  }
                  items.addAll(works);
                  // pageIndex becomes the next page to load; for example, loading page 0 sets it
                  // to 1.
                  pageIndex = pageId;
                  ++pageIndex;
                  recyclerView.getAdapter().notifyDataSetChanged();
                  // A short page turns load-more off. With pageSize 10, 10 works leave it on and 6
                  // turn it off.
                  ptrEnabled = works.size() >= pageSize;
                }
              }
            });
  }

  private void setupRecycler() {
    // Load-more stays off until the first page says otherwise.
    ptrEnabled = false;

    exposureHelper = new GuideManager();
    initPtrLayout(R.id.ptr_layout_find);
    ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) placeholderView.getLayoutParams();
    // The placeholder gets the status bar's height, so the content below it starts under the
    // status bar.
    layoutParams.height = StatusBarUtil.getStatusBarHeight();
    final GridLayoutManager layoutManager =
        new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.find_card_span));
    recyclerView.setLayoutManager(layoutManager);
    items = new ArrayList();
    ItemAdapter adapter = new ItemAdapter(items);
    adapter.register(FindBoard.class, new BoardTextDelegate());
    adapter.register(
        Work.class,
        new WorkDelegate() {
          @Override
          protected void onImageClick(Work work) {
            AnalyticsTracker.trackWorkClick(work.getId());
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/dubbing/work")
                .withString("entityId", work.getId())
                .navigation(FindFragment.this.getContext());
          }

          @Override
          protected void onAvatarClick(Work work) {}

          @Override
          protected void onItemActionClick(int position, Work item) {
            // An already-liked work returns here, so its count rises at most once.
            if (item.isHasLiked()) {
              return;
            }
            // The count and liked flag are updated and the row redrawn with a payload before the
            // like request is sent.
            item.setLikeCount(item.getLikeCount() + 1);
            item.setHasLiked(true);
            recyclerView.getAdapter().notifyItemChanged(position, new Object());
            WorkRepository.getInstance()
                .likeDubbingWork(item.getId())
                .compose(LoadingTransformer.withLoading(FindFragment.this, false))
                .subscribe(ResponseObserverFactory.createObserver());
          }
        });
    final HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
    recyclerView.setAdapter(headerFooterAdapter);
    // Headers and boards take the full row; works take one cell.
    layoutManager.setSpanSizeLookup(
        new GridLayoutManager.SpanSizeLookup() {
          @Override
          public int getSpanSize(int position) {
            // Positions below the header count are headers. With five headers, position 3 is a
            // header and position 5 maps to items[0].
            int index = position - headerFooterAdapter.getHeaderCount();
            if (index < 0) {
              return layoutManager.getSpanCount();
            }

            // With a span count of 2, a board fills both cells and each work takes one, so works
            // sit two per row.
            if (items.get(index) instanceof FindBoard) {
              return layoutManager.getSpanCount();
            }
            return 1;
          }
        });
    recyclerView.addItemDecoration(FindDecorationFactory.create(getContext(), items));
    // The five header cards are added in this order, each wrapped by exposureHelper.showGuide with
    // this fragment as host.
    recyclerView.addHeaderView(
        exposureHelper.showGuide(new FindBannerFragment(FindFragment.this), recyclerView));
    recyclerView.addHeaderView(
        exposureHelper.showGuide(new DailyKnowledgeFragment(FindFragment.this), recyclerView));
    recyclerView.addHeaderView(
        exposureHelper.showGuide(new FindSectionFragment(FindFragment.this), recyclerView));
    recyclerView.addHeaderView(
        exposureHelper.showGuide(new HotAlbumFragment(FindFragment.this), recyclerView));
    recyclerView.addHeaderView(
        exposureHelper.showGuide(new FindBoardFragment(FindFragment.this), recyclerView));
  }
}
