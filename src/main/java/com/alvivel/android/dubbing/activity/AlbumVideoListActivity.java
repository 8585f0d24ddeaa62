package com.alvivel.android.dubbing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingVideoGridAdapter;
import com.alvivel.android.dubbing.model.Album;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.view.DubbingListHeader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import app.util3.CollectionUtils;
import dubbing.binding.SpecialAlbumListBinding;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;
import org.apache.commons.lang3.StringUtils;
import service.ServiceProvider;

/**
 * Shows the videos of one album in a grid, page by page (pages start at 0) as the list is pulled
 * up at its end. In operation mode the album is asked for with the campaign's source type and id.
 * A tap opens the video's detail page.
 */
@Route(path = "/dubbing/album", extras = 100)
public class AlbumVideoListActivity extends BaseDubbingActivity<SpecialAlbumListBinding>
    implements OnItemClickListener<Video> {

  public String entityId;
  public String sourceType;
  protected String sourceId;

  Alo7RecyclerView mRecyclerView;

  private DubbingListHeader header;
  /** Handed to the adapter once; pages are appended to it. */
  private final List<Video> videos = new ArrayList<>();
  /** Holds the album header ahead of the cards. */
  private HeaderFooterAdapter headerAdapter;

  @Override
  protected SpecialAlbumListBinding createViewBinding() {
    return SpecialAlbumListBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A subclass may have set the fields from its own injection before this runs.
    if (entityId == null) {
      entityId = StringUtils.defaultIfEmpty(getIntent().getStringExtra("entityId"),
          getIntent().getStringExtra("key_album_id"));
    }
    if (sourceType == null) {
      sourceType = getIntent().getStringExtra("sourceType");
    }
    if (sourceId == null) {
      sourceId = getIntent().getStringExtra("sourceId");
    }
    super.onCreate(savedInstanceState);
    hideToolbar();
    if (StringUtils.isEmpty(entityId)) {
      finish();
      return;
    }
    pageIndex = 0;
    loadMoreLocked = false;
    mRecyclerView = binding.recyclerViewAlbum;

    int spanCount = getResources().getInteger(R.integer.card_number_one_row);
    final GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
    mRecyclerView.setLayoutManager(layoutManager);
    DubbingVideoGridAdapter adapter = new DubbingVideoGridAdapter(videos, spanCount);
    adapter.setOnItemClickListener(this);
    headerAdapter = new HeaderFooterAdapter(adapter);
    header = new DubbingListHeader(this);
    headerAdapter.addHeader(header);
    mRecyclerView.setAdapter(headerAdapter);
    // The header and the end footer span the whole row; the cards share it.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        int index = position - headerAdapter.getHeaderCount();
        return index < 0 || index >= videos.size() ? layoutManager.getSpanCount() : 1;
      }
    });
    mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
    binding.toolBar.setupWithHeader(header);
    binding.toolBar.setNavigationOnClickListener(v -> onBackPressed());
    binding.ptrLayout.setPtrHandler(new PtrDefaultHandler2() {
      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
        return false;
      }

      @Override
      public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
        return super.checkCanDoLoadMore(frame, content, footer) && canLoadMore();
      }

      @Override
      public void onLoadMoreBegin(PtrFrameLayout frame) {
        loadAlbum(false);
      }

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
      }
    });
    loadAlbum(true);
  }

  private void loadAlbum(boolean showLoading) {
    ServiceProvider.getDubbingApi()
        .getAlbumWithVideos(entityId, Album.SORT_MANUAL, pageIndex, pageSize,
            isOperationMode() ? sourceType : null, isOperationMode() ? sourceId : null)
        .compose(LoadingTransformer.withLoading(this, showLoading))
        .subscribe(new BaseNextObserver<BaseJsonResponse<Album>>(this) {
          @Override
          public void onFailure(ApiException e) {
            super.onFailure(e);
            binding.ptrLayout.refreshComplete();
          }

          @Override
          public void onNextValue(BaseJsonResponse<Album> response) {
            binding.ptrLayout.refreshComplete();
            Album album = response.getData();
            if (album == null) {
              return;
            }
            // The header and title come from the first page only.
            if (pageIndex == 0) {
              header.bindAlbum(album);
              binding.toolBar.setTitle(album.getName());
            }
            List pageVideos = album.getVideos();
            if (CollectionUtils.isNotEmpty(pageVideos)) {
              videos.addAll(pageVideos);
              Video.sortByPosition(videos);
              mRecyclerView.getAdapter().notifyDataSetChanged();
              // A full page moves on to the next one; a shorter page was the last.
              if (pageVideos.size() < pageSize) {
                showNoMore();
              } else {
                pageIndex++;
                mRecyclerView.hideLoadingEnd();
              }
            } else {
              showNoMore();
            }
            header.setVideoCount(getVideoCount(response.getMeta()), true);
          }
        });
  }

  private void showNoMore() {
    loadMoreLocked = true;
    mRecyclerView.showLoadingEnd();
  }

  /** The album's total video count from the response meta; 0 when it is missing. */
  private static int getVideoCount(Map meta) {
    Object count = meta == null ? null : meta.get(Album.KEY_VIDEO_COUNT);
    return count instanceof Number ? ((Number) count).intValue() : 0;
  }

  protected Class getDetailActivityClass() {
    return DubbingVideoDetailActivity.class;
  }

  @Override
  public void onItemClick(View v, RecyclerView.ViewHolder holder, Video video) {
    getStatusBarConfig()
        .putString("entityId", video.getId())
        .setTargetClass(getDetailActivityClass())
        .start();
  }
}
