/*
 * Lists albums for the injected tag in a paged grid at the picturebook2 route, with
 * pull-to-refresh, load-more and a toolbar play icon. loadAlbums fetches page pageIndex and
 * onAlbumsLoaded appends the result and decides whether paging continues. pageIndex,
 * loadMoreLocked and ptrLayout belong to the base activity and are shared by the first load,
 * refresh and reset paths. Page begin and end events carry the icon's visibility.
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

@Route(path = "/global/picturebook2/albums")
public class PictureBookAlbumListV2Activity extends app.audio2.BaseActivity
    implements OnChildClickListener {
  /**
   * Album list filter, filled from the "tag" intent extra by ARouter injection.
   */
  @Autowired String tag;

  private Alo7RecyclerView recyclerView;
  private MediaAlbumAdapter adapter;
  private ImageView playIcon;
  private AnimationDrawable loadingAnimation;

  /**
   * With isRefresh, the current albums are cleared when the new page arrives. The blocking loading
   * overlay appears only when both flags are false, which is the first load.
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
                // This one error code shows a toast with the error page title; any other code uses
                // the observer's default failure handling.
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
                // Clearing waits for the response, so the old albums stay on screen during a
                // refresh.
                if (isRefresh) {
                  adapter.clearData();
                }
                // Incremented only after success, so a failed request is retried for the same
                // page.
                pageIndex++;
                PictureBookAlbumListV2Activity.this.onAlbumsLoaded(response);
              }
            });
  }

  private void onAlbumsLoaded(BaseJsonResponse<List<MediaAlbum>> response) {
    final List<MediaAlbum> data = response.getData();
    adapter.getData().addAll(data);
    // Notifies the wrapping header/footer adapter held by the recycler view.
    recyclerView.getAdapter().notifyDataSetChanged();
    ptrLayout.refreshComplete();

    // Fewer albums than a full page stop paging: with a page size of 20, 7 albums lock load-more,
    // while 20 keep it open.
    loadMoreLocked = !(data.size() >= BasePageActivity.defaultPageSize);

    if (response.getMeta() != null) {
      // Only a non-empty meta "title" overrides the title from resources.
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
    // The inner album adapter, kept in adapter, owns the data; the recycler view holds this
    // wrapper.
    return new HeaderFooterAdapter(adapter);
  }

  private void initRecyclerView() {
    // Tablets get three columns, other devices two.
    recyclerView.setLayoutManager(new GridLayoutManager(this, CommonUtil.isPad() ? 3 : 2));
    recyclerView.setAdapter(createAdapter());
    recyclerView.setLoadingEndView(R.layout.item_empty_page);
    loadAlbums(false, false);
  }

  private void onPlayButtonClick(View view) {
    // Blocks repeat taps on the view for 1000 ms, so one press opens one screen.
    ViewUtils.disableClickFor(view, 1000);
    getRouter().setTargetClass(AudioItemDetailActivity.class).start();
    LogCollector.event("click", pageName + ".play_video_button");
  }

  @Override
  public void onChildClick(View view, RecyclerView.ViewHolder childViewHolder, int position) {
    ViewUtils.disableClickFor(view, 1000);
    // position is used directly on the inner adapter's list. The album id is passed as "entityId".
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
    // Every play state event shows the icon. State 1 starts the animation, and any other state
    // stops it.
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
    // A next-page load that keeps the current albums and skips the blocking overlay.
    loadAlbums(false, true);
  }

  @Override
  public void resetPageIndex(PtrFrameLayout frame) {
    super.resetPageIndex(frame);
    // Paging restarts at page 1, and isRefresh true replaces the list once the response arrives.
    pageIndex = 1;
    loadAlbums(true, false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Called before super.onCreate so tag is ready when initRecyclerView issues the first request.
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio_album_list);
    recyclerView = findViewById(R.id.recycler_view);
    applyWhiteStatusBar();
    setTitleRes(R.string.picture_books);
    findViewAndShow(R.layout.ear_exercises_logo);
    showToolbar();
    // Has to run before initRecyclerView, because the first load calls refreshComplete on
    // ptrLayout.
    initPtrLayout(R.id.ptr_frame_layout);
    initRecyclerView();

    playIcon = toolbar.findViewById(R.id.iv_play_icon);
    if (AudioConstants.hasAudio()) {
      playIcon.setVisibility(View.VISIBLE);
    } else {
      playIcon.setVisibility(View.INVISIBLE);
    }
    // Set after the first load begins; until then onPlayStateChanged returns early. The cast needs
    // the icon's drawable to be an AnimationDrawable.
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
