/*
 * Shows the dubbing entry screen: a vertical album list, topped by a header of column buttons once
 * columns load. onCreate builds the spacing decoration, wraps the album adapter in a
 * HeaderFooterAdapter, and then starts both loads. Albums come from zipping the full album list
 * with the top albums, merged by mergeAlbums and appended to the adapter's data. Columns, when
 * present, are inserted as a header at position 0. Title clicks, video clicks and column clicks
 * each log an event and open another activity through the status bar config builder.
 */
package com.alvivel.android.dubbing.activity;

import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.ColumnListActivity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Column;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.view.AlbumItemView;
import com.alvivel.android.dubbing.view.ColumnGroupLayout;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.LinearSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import java.util.ArrayList;
import java.util.List;

import com.alvivel.android.dubbing.adapter.DubbingEntryListAdapter;
import api.ApiClient;
import app.util3.CollectionUtils;
import com.alvivel.android.dubbing.databinding.ActivityDubbingEntryBinding;
import app.flags.Enabled;
import app.util.LoadingTransformer;
import app.base3.BaseNextObserver;

import io.reactivex.Observable;

@Enabled
public class DubbingEntryActivity extends BaseDubbingActivity<ActivityDubbingEntryBinding>
    implements OnChildClickListener, AlbumItemView.ItemClickListener {

  /**
   * Number of top albums placed ahead of the regular albums in mergeAlbums; it is a mutable
   * static, so a change affects every instance.
   */
  public static int maxFeaturedCount = 6;
  Alo7RecyclerView recyclerView;

  private DubbingEntryListAdapter albumAdapter;
  private HeaderFooterAdapter headerAdapter;
  private LinearSpacingItemDecoration itemDecoration;

  @Override
  protected ActivityDubbingEntryBinding createViewBinding() {
    return ActivityDubbingEntryBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    applyWhiteStatusBar();
    recyclerView = binding.dubbingEntryList;
    setTitleRes(R.string.i_dubbing);
    recyclerView.setItemAnimator(null);

    // The decoration must exist before setupRecyclerView adds it, and showColumns later updates
    // its header count.
    itemDecoration =
        new LinearSpacingItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.dubbing_entry_item_gap), true);
    setupRecyclerView();
    // The two loads are independent. The column header is inserted at index 0 whenever it arrives,
    // so album positions stay correct in either order.
    loadColumns();
    loadAlbums();
  }

  private void loadAlbums() {
    // showLoading is paired with hideLoading in both the success and failure callbacks below.
    showLoading("");
    Observable<List<Album>> allAlbums = requestAlbumList();
    Observable<List<Album>> topAlbums = requestTopAlbums();
    // zip emits only after both requests have produced a list, pairing them once for mergeAlbums.
    // A failure of either request goes to the observer's failure path.
    Observable.zip(allAlbums, topAlbums, (List<Album> albumList, List<Album> topAlbumList) -> mergeAlbums(albumList, topAlbumList))
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(new BaseNextObserver<List<Album>>(this) {

          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            hideLoading();
          }

          @Override
          public void onNextValue(List<Album> albums) {
            handleAlbums(albums);
          }

          public void handleAlbums(List<Album> albums) {
            hideLoading();
            // Albums are appended to the adapter's backing list. The notification goes through the
            // recycler's outer header adapter so that header rows are included in the refresh.
            albumAdapter.getData().addAll(albums);
            recyclerView.getAdapter().notifyDataSetChanged();
          }
        });
  }

  private Observable<List<Album>> requestTopAlbums() {
    return ApiClient.getInstance()
        .getTopAlbums(ApiClient.TOP_ALBUMS_TYPE, ApiClient.ALBUMS_TYPE, "manual");
  }

  private Observable<List<Album>> requestAlbumList() {
    return ApiClient.getInstance()
        .getAlbumList(ApiClient.ALBUMS_TYPE, "manual");
  }

  private void setupRecyclerView() {
    List<Album> albums = new ArrayList<>();
    albumAdapter = new DubbingEntryListAdapter(albums);
    headerAdapter = new HeaderFooterAdapter(albumAdapter);
    recyclerView.setAdapter(headerAdapter);
    albumAdapter.setOnChildClickListener(this);
    albumAdapter.setItemClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(itemDecoration);
  }

  @Override
  public void onChildClick(View v, RecyclerView.ViewHolder holder, int position) {
    // Click positions count header rows, so the header count is subtracted. For example, with the
    // column header present (count 1), position 3 maps to album index 2.
    Album albumInfo = albumAdapter.getData().get(position - headerAdapter.getHeaderCount());
    if (v.getId() == R.id.list_title) {
      if (albumInfo == null) {
        return;
      }
      LogDataMap logDataMap = new LogDataMap();
      logDataMap.put("content_id", albumInfo.getId());
      logDataMap.put("title", albumInfo.getName());
      LogCollector.event("click", getPageName() + ".show_more_collection", logDataMap);
      getStatusBarConfig()
          .setTargetClass(AlbumVideoListActivity.class)
          .putString("entityId", albumInfo.getId())
          .start();
    }
  }

  private void openColumn(Column column) {
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("title", column.getName());
    LogCollector.event("click", getPageName() + ".menu", dataMap);

    // The clicked column travels to ColumnListActivity as a Serializable under KEY_COLUMN.
    getStatusBarConfig().putSerializable("KEY_COLUMN", column).setTargetClass(ColumnListActivity.class).start();
  }

  @Override
  public void onItemClick(Video video, int position) {
    if (video == null) {
      return;
    }
    LogDataMap dataMap = new LogDataMap();
    dataMap.put("video_id", video.getId());
    dataMap.put("video_nm", video.getName());
    LogCollector.event("click", getPageName() + ".dub_video", dataMap);
    getStatusBarConfig()
        .putString("entityId", video.getId())
        .setTargetClass(DubbingVideoDetailActivity.class)
        .start();
  }

  /**
   * Builds the display order. Special albums are filtered out and the first remaining album is
   * dropped. If there are more than maxFeaturedCount top albums, the first six come first, then
   * all regular albums, then the rest. With 8 top albums T1..T8 and regular albums A, the result
   * is T1..T6, A, T7, T8. With 4 top albums, the result is A followed by T1..T4. The passed
   * topAlbums list is modified.
   */
  private List<Album> mergeAlbums(List<Album> albums, List<Album> topAlbums) {
    List<Album> resultAlbums = new ArrayList<>();
    albums = Album.filterSpecialAlbums(albums);
    albums.remove(0);
    int topAlbumsSize = topAlbums.size();
    if (topAlbumsSize > maxFeaturedCount) {
      // 添加精品专辑
      List<Album> featuredAlbums = topAlbums.subList(0, maxFeaturedCount);
      // addAll copies the featured entries now. The later clear of the same range removes them
      // only from topAlbums, not from resultAlbums, which keeps them out of the trailing block.
      resultAlbums.addAll(featuredAlbums);
      // 添加所有专辑
      resultAlbums.addAll(albums);
      // 添加剩余的精品专辑
      topAlbums.subList(0, maxFeaturedCount).clear();
      resultAlbums.addAll(topAlbums);
    } else {
      resultAlbums.addAll(albums);
      resultAlbums.addAll(topAlbums);
    }
    return resultAlbums;
  }

  private void loadColumns() {
    ApiClient.getInstance()
        .getColumns()
        .compose(LoadingTransformer.withLoading(this, false))
        .subscribe(
            new BaseNextObserver<List<Column>>(this) {

              @Override
              public void onNextValue(List<Column> columns) {
                handleColumns(columns);
              }

              public void handleColumns(List<Column> columns) {
                showColumns(columns);
              }
            });
  }

  public void showColumns(List<Column> columns) {
    if (CollectionUtils.isNotEmpty(columns)) {
      ColumnGroupLayout groupLayout = new ColumnGroupLayout(this);
      groupLayout.setLayoutParams(new RecyclerView.LayoutParams(
          RecyclerView.LayoutParams.MATCH_PARENT,
          RecyclerView.LayoutParams.WRAP_CONTENT));
      groupLayout.bindColumns(columns, column -> openColumn(column));
      // The decoration's header count is raised by one alongside the new header, so it treats the
      // inserted column row as a header.
      itemDecoration.setHeaderCount(recyclerView.getHeaderCount() + 1);
      headerAdapter.addHeader(0, groupLayout);
      recyclerView.getAdapter().notifyDataSetChanged();
    }
  }
}
