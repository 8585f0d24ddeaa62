/*
 * Shows one video album as a paged list with pull-to-refresh and an album header. loadAlbum
 * requests page pageIndex for entityId, and showAlbum appends or replaces the items, advances
 * pageIndex and locks load-more once a page comes back short. Failures leave a retry view as a
 * list header. Item clicks open a player for "default" items and a detail page otherwise, while
 * the header's description button opens an introduction page with request code 12; an OK result
 * from it triggers an auto refresh.
 */
package com.alvivel.android.student.activity;

import app.adapter.MediaItemAdapter;
import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;
import app.binding2.CoordinatorListBinding;
import app.base3.BaseNextObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.AlbumHeader;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/global/video/album")
public class VideoItemListActivity extends BaseBindingActivity<CoordinatorListBinding>
        implements OnChildClickListener, AlbumHeader.SubViewClickListener {

  private View emptyView;
  private MediaItemAdapter adapter;
  private AlbumHeader header;

  /**
   * Filled by ARouter.inject at the start of onCreate, before the first loadAlbum uses it.
   */
  @Autowired String entityId;

  private MediaAlbum album;

  @Override
  protected boolean canLoadMore() {
    // loadMoreLocked is set in showAlbum from the size of the latest page.
    return !loadMoreLocked;
  }

  @Override
  protected CoordinatorListBinding createViewBinding() {
    return CoordinatorListBinding.inflate(getLayoutInflater());
  }

  /**
   * Inflated once and added only when absent, so repeated failures never stack copies of the retry
   * view.
   */
  private void ensureRetryHeader() {
    if (emptyView == null) {
      emptyView =
          getLayoutInflater().inflate(R.layout.view_lazy_loading, binding.recyclerView, false);
      emptyView.findViewById(R.id.layout_retry).setOnClickListener(this::onRetryClick);
    }
    if (binding.recyclerView.indexOfExtraView(emptyView) == -1) {
      binding.recyclerView.addHeaderView(emptyView);
    }
  }

  /**
   * Failure path. A failed load-more keeps the list and adds no retry view. A failed refresh
   * clears the items, leaving the header and the retry view.
   */
  private void onRefreshed(boolean ifRefresh, boolean loadMore) {
    ptrLayout.refreshComplete();
    if (!loadMore) ensureRetryHeader();
    if (ifRefresh) {
      adapter.clearData();
      binding.recyclerView.getAdapter().notifyDataSetChanged();
    }
  }

  private void showAlbum(boolean clearData) {
    binding.toolbar.setTitle(album.getName());

    List<MediaItem> items = album.getResources();
    // clearData is true only for a refresh. pageIndex moves on after each successful page: a
    // refresh requests page 1 and leaves pageIndex at 2, so the next load-more asks for page 2.
    if (clearData) adapter.getData().clear();
    pageIndex++;

    // The retry/lazy view is added as a header; it must be removed before items are added.
    removeRetryHeader();
    adapter.getData().addAll(items);
    binding.recyclerView.getAdapter().notifyDataSetChanged();
    ptrLayout.refreshComplete();

    // A page shorter than defaultPageSize is taken as the last one, so load-more locks and the end
    // view is shown.
    if (items.size() < BasePageActivity.defaultPageSize) {
      loadMoreLocked = true;
      binding.recyclerView.showLoadingEnd();
    } else {
      loadMoreLocked = false;
      binding.recyclerView.finishLoadMore();
    }

    header.loadCover(album.pickCover(), R.drawable.bg_default_banner);
    if (TextUtils.isEmpty(album.getDescriptionUrl())) {
      header.setDescriptionButtonVisibility(View.GONE);
    } else {
      header.setDescriptionButtonVisibility(View.VISIBLE);
    }
  }

  private void loadAlbum(final boolean ifRefresh, final boolean loadMore) {
    ApiServiceHolder.getApiService()
        .getSingleVideoAlbum(entityId, pageIndex, BasePageActivity.defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, !ifRefresh && !loadMore))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onFailure(ApiException exception) {
                super.onFailure(exception);
                onRefreshed(ifRefresh, loadMore);
              }

              @Override
              public void onNextValue(Object value) {
                MediaAlbum album = (MediaAlbum) value;
                // Replaced on every page, so the title, cover and description follow the latest
                // response.
                VideoItemListActivity.this.album = album;
                showAlbum(ifRefresh);
              }
            });
  }

  @Override
  public void onSubViewClick() {
    LogCollector.event("click", getPageName() + ".description");
    if (album == null || TextUtils.isEmpty(album.getDescriptionUrl())) return;

    getStatusBarConfig()
        .setTargetClass(VideoAlbumIntroductionActivity.class)
        .putString("pageTitle", getString(R.string.album_introduce))
        .putString("sourceUrl", album.getDescriptionUrl())
        .withRequestCode(12)
        .start();
  }

  @Override
  public void onRefresh() {
    // Load-more callback: it requests the next page without clearing the list.
    loadAlbum(false, true);
  }

  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    refresh();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 12 && resultCode == Activity.RESULT_OK) ptrLayout.autoRefresh();
  }

  // Init

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before the first load, so entityId is already set when the request is built.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    hideActionBar();
    initViews();
    loadAlbum(false, false);
  }

  private HeaderFooterAdapter createAdapter() {
    adapter = new MediaItemAdapter(new ArrayList<>());
    adapter.setOnChildClickListener(this);
    // The item adapter is wrapped so the album header and the retry view can sit above the items,
    // which shifts click positions by the header count.
    return new HeaderFooterAdapter(adapter);
  }

  private View createHeader() {
    header = new AlbumHeader(this);
    header.setOnSubViewClickListener(this);
    return header;
  }

  private void initViews() {
    restoreStatusBar();
    initPtrLayout(R.id.refreshLayout);
    // Used as the toolbar title until the first response replaces it with the album name.
    String title = getIntent().getStringExtra("PAGE_TITLE");

    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(createAdapter());
    binding.recyclerView.setLoadingEndView(com.alvivel.android.library.R.layout.view_lazy_the_end);
    binding.recyclerView.addHeaderView(createHeader());

    binding.toolbar.setupWithHeader(header);
    binding.toolbar.setTitle(title);
    binding.toolbar.setNavigationOnClickListener(this::onBackClick);
    binding.toolbar.setVisibility(View.VISIBLE);
  }

  private void onRetryClick(View view) {
    loadAlbum(false, false);
  }

  private void onBackClick(View view) {
    onBackPressed();
  }

  private void refresh() {
    pageIndex = 1;
    loadAlbum(true, false);
  }

  private void removeRetryHeader() {
    if (binding.recyclerView.indexOfExtraView(emptyView) != -1) {
      binding.recyclerView.removeExtraView(emptyView);
    }
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
    ViewUtils.disableClickFor(view, 1000);

    // Maps an adapter position to a data index. With only the album header present the header
    // count is 1, so position 3 becomes item 2; header clicks turn negative and are ignored.
    position -= binding.recyclerView.getHeaderCount();
    if (album == null || position < 0 || position >= adapter.getData().size()) return;

    MediaItem item = adapter.getData().get(position);
    // "default" items open the player with the serialized item and the album name; other items
    // open the detail page with the album and item ids.
    if ("default".equals(item.getModuleType())) {
      getStatusBarConfig()
          .setTargetClass(VideoItemPlayActivity.class)
          .putString("sourceUrl", item.getUrl())
          .withSerializable("media", item)
          .putString("album_name", album.getName())
          .start();
    } else {
      getStatusBarConfig()
          .setTargetClass(VideoItemDetailActivity.class)
          .putString("albumId", album.getId())
          .putString("entityId", item.getId())
          .start();
    }
  }
}
