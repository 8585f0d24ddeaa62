/*
 * Shows a paged grid of albums for the injected tag, with pull-to-refresh, load-more and a toolbar
 * play icon. loadAlbums requests page pageIndex and passes the results to onAlbumsLoaded, which
 * appends them and sets loadMoreLocked. pageIndex, loadMoreLocked and ptrLayout come from the base
 * activity and are shared by the first load, refresh and reset paths. Page begin and end are
 * logged with the icon's visibility.
 */
package com.alvivel.android.student.activity;

import app.adapter.MediaAlbumAdapter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import com.alibaba.android.arouter.launcher.ARouter;
import event.AlbumIdChangedEvent;
import org.greenrobot.eventbus.Subscribe;
import app.base3.BaseNextObserver;
import app.base2.BasePageActivity;
import player.AudioConstants;
import player.PlayStateEvent;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/global/picturebook/albums")
public class PictureBookAlbumListActivity extends app.audio2.BaseActivity implements OnChildClickListener {
  /**
   * Sent as the album list filter; ARouter injection sets it from the "tag" extra.
   */
  @Autowired String tag;

  private Alo7RecyclerView recyclerView;
  private MediaAlbumAdapter adapter;
  private ImageView playIcon;
  private AnimationDrawable loadingAnimation;

  /**
   * isRefresh clears the albums once the new page arrives. The blocking loading indicator shows
   * only when both flags are false, as on the first load.
   */
  private void loadAlbums(final boolean isRefresh, boolean isLoadMore) {
    ApiServiceHolder.getApiService()
        .getAudioAlbumList(tag, pageIndex, BasePageActivity.defaultPageSize)
        .compose(LoadingTransformer.withLoading(this, !isLoadMore && !isRefresh))
        .subscribe(
            new BaseNextObserver(this) {
              @Override
              public void onFailure(ApiException e) {
                ptrLayout.refreshComplete();
                // An invalid album type gets a toast; other errors go to the default handling.
                if ("ear_exercises.invalid_album_type".equals(e.getCode())) {
                  ToastUtils.show(getString(R.string.error_page_title));
                } else {
                  super.onFailure(e);
                }
              }

              @Override
              public void onNextValue(Object o) {
                BaseJsonResponse<List<MediaAlbum>> response = (BaseJsonResponse<List<MediaAlbum>>) o;
                handleResponse(response);
              }

              public void handleResponse(BaseJsonResponse<List<MediaAlbum>> response) {
                // Clearing after the response keeps the old albums visible until the new page is
                // ready.
                if (isRefresh) {
                  adapter.clearData();
                }
                // Advances only on success, so a failed load requests the same page again.
                pageIndex++;
                PictureBookAlbumListActivity.this.onAlbumsLoaded(response);
              }
            });
  }

  private void onAlbumsLoaded(BaseJsonResponse<List<MediaAlbum>> response) {
    final List<MediaAlbum> data = response.getData();
    adapter.getData().addAll(data);
    // Notifies the header/footer wrapper that the recycler view holds, not the inner adapter.
    recyclerView.getAdapter().notifyDataSetChanged();
    ptrLayout.refreshComplete();

    // A short page ends paging: with a page size of 20, 12 albums set loadMoreLocked true, while
    // 20 leave it false.
    loadMoreLocked = !(data.size() >= BasePageActivity.defaultPageSize);

    if (response.getMeta() != null) {
      // A non-empty meta "title" replaces the resource title set in onCreate.
      String title = (String) response.getMeta().get("title");
      if (!TextUtils.isEmpty(title)) {
        this.setTitleText(title);
      }
    }

    if (loadMoreLocked) {
      recyclerView.showLoadingEnd();
    } else {
      recyclerView.showLoadingMore();
    }
  }

  private HeaderFooterAdapter createAdapter() {
    adapter = new MediaAlbumAdapter(new ArrayList<>());
    adapter.setOnChildClickListener(this);
    // adapter keeps the inner album adapter that owns the data list; the recycler view gets the
    // wrapper.
    return new HeaderFooterAdapter(adapter);
  }

  private void initRecyclerView() {
    // Three columns on a tablet, two otherwise.
    recyclerView.setLayoutManager(new GridLayoutManager(this, CommonUtil.isPad() ? 3 : 2));
    recyclerView.setAdapter(createAdapter());
    recyclerView.setLoadingEndView(R.layout.item_empty_page);
    loadAlbums(false, false);
  }

  private void onPlayButtonClick(View view) {
    // Ignores taps on this view for 1000 ms, so a double tap starts one screen.
    ViewUtils.disableClickFor(view, 1000);
    getRouter().setTargetClass(AudioItemDetailActivity.class).start();
    LogCollector.event("click", pageName + ".play_video_button");
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder childViewHolder, int position) {
    ViewUtils.disableClickFor(view, 1000);
    // position indexes the inner adapter's list. The album id goes to the item list as "entityId".
    MediaAlbum album = (MediaAlbum) adapter.getData().get(position);
    getRouter().setTargetClass(AudioItemListActivity.class)
        .putString("entityId", album.getId())
        .start();
  }

  private void logPageBegin() {
    LogDataMap ldm = new LogDataMap();
    ldm.put("mode", playIcon.getVisibility() == View.VISIBLE);
    LogCollector.event("page.begin", pageName, ldm);
  }

  private void logPageEnd() {
    LogDataMap ldm = new LogDataMap();
    ldm.put("mode", playIcon.getVisibility() == View.VISIBLE);
    LogCollector.event("page.end", pageName, ldm);
  }

  @Override
  public void onPlayStateChanged(PlayStateEvent event) {
    super.onPlayStateChanged(event);

    // Nothing to update until the play icon's animation has been set up
    if (loadingAnimation == null) {
      return;
    }
    // Any state event shows the icon. State 1 runs the animation, and any other state stops it.
    playIcon.setVisibility(View.VISIBLE);
    if (event.getState() == 1) {
      loadingAnimation.start();
    } else {
      loadingAnimation.stop();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void albumIdChanged(AlbumIdChangedEvent event) {
    recyclerView.getAdapter().notifyDataSetChanged();
  }

  @Override
  public void onRefresh() {
    // Loads the next page, keeping the current albums and showing no blocking indicator.
    loadAlbums(false, true);
  }

  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    // Restarts at page 1 with isRefresh true, so the list is replaced when the response arrives.
    pageIndex = 1;
    loadAlbums(true, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate so tag is set before initRecyclerView sends the first request.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio_album_list);
    recyclerView = findViewById(R.id.recycler_view);
    applyWhiteStatusBar();
    setTitleRes(R.string.picture_books);
    findViewAndShow(R.layout.ear_exercises_logo);
    showToolbar();
    // Must come before initRecyclerView, whose first load calls refreshComplete on ptrLayout.
    initPtrLayout(R.id.ptr_frame_layout);
    initRecyclerView();

    playIcon = toolbar.findViewById(R.id.iv_play_icon);
    if (AudioConstants.hasAudio()) {
      playIcon.setVisibility(View.VISIBLE);
    } else {
      playIcon.setVisibility(View.INVISIBLE);
    }
    // Assigned after the first load starts; until then onPlayStateChanged returns early. The
    // icon's drawable must be an AnimationDrawable for this cast.
    loadingAnimation = (AnimationDrawable) (playIcon.getDrawable());
    playIcon.setOnClickListener(this::onPlayButtonClick);
    logPageBegin();
  }

  @Override
  protected void onDestroy() {
    logPageEnd();
    super.onDestroy();
  }
}
