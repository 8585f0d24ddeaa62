/*
 * Lists the audio albums for a tag in a pull-to-refresh grid that loads one page at a time. Each
 * successful load advances pageIndex, appends the albums and locks further loading once a short
 * page arrives; a reset sets pageIndex back to 1 and clears the list when the reply comes. Tapping
 * an album opens AudioItemListActivity with its id as "entityId". A toolbar image serves as a play
 * button whose frame animation follows play-state events. Page begin and end events are logged
 * with whether that button was visible.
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
import app.base3.BaseNextObserver;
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

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.base2.BasePageActivity;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import event.AlbumIdChangedEvent;
import player.PlayStateEvent;
import player.AudioConstants;
import com.alibaba.android.arouter.launcher.ARouter;
import org.greenrobot.eventbus.Subscribe;
import app.ui.ViewUtils;

@Route(path = "/global/audio/albums")
public class AudioAlbumListActivity extends app.audio2.BaseActivity implements OnChildClickListener {

    private Alo7RecyclerView recyclerView;
    private MediaAlbumAdapter albumAdapter;
    /**
     * Toolbar image used as the play button; its drawable runs while state 1 is reported.
     */
    private ImageView loadingImage;
    private AnimationDrawable loadingAnimation;

    /**
     * Injected from the intent and sent with every album-list request.
     */
    @Autowired
    String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before the first load in initRecyclerView, which reads tag.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_album_list);
        recyclerView = (Alo7RecyclerView) findViewById(R.id.recycler_view);
        applyWhiteStatusBar();
        setTitleRes(R.string.audio_channels);
        // The play image is looked up inside this toolbar view, not the activity's content layout.
        View rootView = findViewAndShow(R.layout.layout_toolbar);
        showToolbar();
        initPtrLayout(R.id.ptr_list_layout);
        initRecyclerView();
        loadingImage = (ImageView) rootView.findViewById(R.id.img_loading);
        if (AudioConstants.isShowPlayButton()) {
            loadingImage.setVisibility(View.VISIBLE);
        } else {
            loadingImage.setVisibility(View.INVISIBLE);
        }
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingImage.setOnClickListener(view -> onPlayClick(view));
        // Logged after the visibility is decided, so "mode" records whether the play button is
        // shown.
        logPageBegin();
    }

    @Override
    protected void onDestroy() {
        logPageEnd();
        super.onDestroy();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Disabling the view for 1000 ms keeps a fast double tap from opening the detail page
        // twice.
        ViewUtils.disableClickFor(view, 1000);
        // The position indexes the adapter's own list, whose items are cast to MediaAlbum.
        MediaAlbum album = (MediaAlbum) albumAdapter.getData().get(position);
        getStatusBarConfig().setTargetClass(AudioItemListActivity.class)
                .putString("entityId", album.getId())
                .start();
    }

    private void initRecyclerView() {
        // Pads show three columns, other devices two.
        int spanCount = CommonUtil.isPad() ? 3 : 2;
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setAdapter(createAdapter());
        recyclerView.setLoadingEndView(R.layout.alo7_recycler_view_reach_end_record_page);
        // The first load neither clears data nor hides the loading indicator, so the indicator is
        // shown.
        loadAlbums(false, false);
    }

    private HeaderFooterAdapter createAdapter() {
        albumAdapter = new MediaAlbumAdapter(new ArrayList<>());
        albumAdapter.setOnChildClickListener(this);
        return new HeaderFooterAdapter(albumAdapter);
    }

    private void onPlayClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        getStatusBarConfig().setTargetClass(AudioItemDetailActivity.class).start();
        LogCollector.event("click",  pageName + ".play_video_button");
    }

    private void logPageBegin() {
        LogDataMap log = new LogDataMap();
        log.put("mode", loadingImage.getVisibility() == View.VISIBLE);
        LogCollector.event("page.begin", pageName, log);
    }

    private void logPageEnd() {
        LogDataMap log = new LogDataMap();
        log.put("mode", loadingImage.getVisibility() == View.VISIBLE);
        LogCollector.event("page.end", pageName, log);
    }

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
        // Play-state events are ignored until onCreate has assigned the animation.
        if (loadingAnimation == null) {
            return;
        }
        // Any play-state event makes the image visible, even when it started hidden; state 1
        // starts the animation and any other state stops it.
        loadingImage.setVisibility(View.VISIBLE);
        if (event.getState() == 1) {
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void albumIdChanged(AlbumIdChangedEvent event) {
        // Every cell is redrawn, since any album's display may depend on the changed id.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Appends the next page (pageIndex already advanced by the last success) without clearing
        // and without the loading indicator.
        loadAlbums(false, true);
    }

    @Override
    public void resetPageIndex(PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        // Restarting at page 1 with clearData set makes the reply replace the list instead of
        // being appended.
        pageIndex = 1;
        loadAlbums(true, false);
    }

    private void loadAlbums(final boolean clearData, final boolean hideLoading) {
        ApiServiceHolder.getApiService()
                .getAudioAlbumList(tag, pageIndex, BasePageActivity.defaultPageSize)
                .compose(LoadingTransformer.withLoading(AudioAlbumListActivity.this, !hideLoading && !clearData))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {

                    @Override
                    public void onNextValue(BaseJsonResponse response) {
                        handleAlbumList(response);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ptrLayout.refreshComplete();
                        // This error code gets its own "no such album" toast instead of the
                        // default failure handling.
                        if ("ear_exercises.invalid_album_type".equals(e.getCode())) {
                            ToastUtils.show(getString(R.string.no_such_album));
                        } else {
                            super.onFailure(e);
                        }
                    }

                    public void handleAlbumList(BaseJsonResponse response) {
                        // Clearing waits for a successful reply, so a failed reset leaves the old
                        // list in place.
                        if (clearData) {
                            albumAdapter.clearData();
                        }
                        // Advanced only on success, so a failed request retries the same page next
                        // time.
                        pageIndex++;
                        showAlbums(response);
                    }
                });
    }

    private void showAlbums(BaseJsonResponse response) {
        // The response data is taken to be a list of MediaAlbum without a check.
        List<MediaAlbum> albums = (List<MediaAlbum>)response.getData();
        albumAdapter.getData().addAll(albums);
        recyclerView.getAdapter().notifyDataSetChanged();
        ptrLayout.refreshComplete();
        // A page shorter than the page size means no more data; for example, with a page size of
        // 20 a reply of 12 albums locks loading and shows the end view.
        loadMoreLocked = albums.size() < BasePageActivity.defaultPageSize;
        if (response.getMeta() != null) {
            // A non-empty title in the response meta replaces the title set from the string
            // resource.
            String title = (String)response.getMeta().get("title");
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
}
