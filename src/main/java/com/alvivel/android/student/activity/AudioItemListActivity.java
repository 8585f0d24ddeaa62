/*
 * Shows one audio album: a header with cover, description button and category drop-down, a paged
 * list of the album's media items, and a toolbar badge that follows the player state. onCreate
 * fills entityId, builds the views, then loadAlbum fetches pages through AudioHelper. bindAlbum
 * writes into the shared mediaItems list that MediaAdapter renders, and updateLoadState advances
 * pageIndex or locks load-more after each page. selectedCategory filters every fetch and goes back
 * to null on pull-refresh, on an OK result from the introduction or VisaAdd screens, or when the
 * first drop item is picked.
 */
package com.alvivel.android.student.activity;


import app.adapter.MediaAdapter;
import app.base2.BasePageActivity;
import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;

import app.util3.CollectionUtils;

import player.AudioConstants;
import player.PlayStateEvent;

import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.DropBean;
import com.alvivel.android.library.view.AlbumHeader;
import com.alvivel.android.library.view.DropDownButton;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.MusicPlayerFacade;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.helper.AudioHelper;
import com.alvivel.android.student.mine.activity.VisaAddActivity;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/global/audio/album")
public class AudioItemListActivity extends app.audio2.BaseActivity
        implements OnChildClickListener, DropDownButton.OnDropItemSelectListener,
        AlbumHeader.SubViewClickListener {
    /**
     * Album id sent with every fetch. It is package-private so the ARouter injector can assign it,
     * and ARouter injects it at the start of onCreate, before the first load.
     */
    String entityId;
    private Alo7RecyclerView recyclerView;
    private Alo7Toolbar toolbar;
    private AlbumHeader albumHeader;
    private ImageView loadingView;
    private AnimationDrawable loadingAnimation;
    /**
     * Backing list handed to MediaAdapter in initViews. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private final List mediaItems = new ArrayList<MediaItem>();
    /**
     * Last album bound. It is set to null on a failed load or a null response, and click handlers
     * return early while it is null.
     */
    private MediaAlbum album;
    private View errorView;
    /**
     * Keyword filter for the fetch; null means no filter.
     */
    private String selectedCategory;

    /**
     * Loads the next page: refresh=false keeps pageIndex, which updateLoadState moved forward
     * after the last full page.
     */
    @Override
    public void onRefresh() {
        loadAlbum(false, false);
    }

    /**
     * With refresh true, starts at page 1, replaces the list and redraws the header. With refresh
     * false, appends the page at pageIndex. showLoadingWhenRefresh is handed to LoadingTransformer
     * to choose whether a loading indicator is shown.
     */
    private void loadAlbum(final boolean refresh, boolean showLoadingWhenRefresh) {
        if (refresh) {
            pageIndex = 1;
        }
        AudioHelper.getInstance()
                .fetchSingleAudioAlbum(
                        entityId, selectedCategory, pageIndex, BasePageActivity.defaultPageSize)
                .compose(LoadingTransformer.withLoading(this, showLoadingWhenRefresh))
                .subscribe(
                        new BaseNextObserver(this) {
                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);

                                // Clearing album makes item and description clicks do nothing
                                // until a later load succeeds.
                                album = null;
                                ptrLayout.refreshComplete();
                                // The error view is added only on a full refresh, and only if it
                                // is not already an extra view, so repeated failures never stack
                                // copies. Clearing mediaItems leaves it shown alone under the
                                // album header.
                                if (refresh
                                        && recyclerView.indexOfExtraView(errorView) == -1) {
                                    mediaItems.clear();
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                    recyclerView.addHeaderView(errorView);
                                }
                            }

                            @Override
                            public void onNextValue(Object value) {
                                bindAlbum((MediaAlbum) value);
                            }

                            public void bindAlbum(MediaAlbum album) {
                                AudioItemListActivity.this.album = album;
                                ptrLayout.refreshComplete();
                                // if error view exists remove it
                                if (recyclerView
                                                .indexOfExtraView(errorView)
                                        != -1) {
                                    recyclerView.removeExtraView(
                                            errorView);
                                }
                                // A null album still stops the refresh spinner and removes the
                                // error view, but leaves the list and load state as they were.
                                if (album == null) {
                                    return;
                                }
                                if (refresh) {
                                    showAlbumInfo(album);
                                }
                                List<String> keyWords = album.getKeywords();
                                DropBean dropBean;
                                if (keyWords != null && keyWords.size() > 0) {
                                    albumHeader.setDropButtonVisible(true);
                                    // The drop menu is rebuilt only on a full refresh with no
                                    // filter. A category pick reloads with a non-null filter, so
                                    // it keeps the menu it was chosen from.
                                    if (refresh && selectedCategory == null) {
                                        if (keyWords.size() > 0) {
                                            List<DropBean> dropBeanList =
                                                    new ArrayList<>(keyWords.size());
                                            for (String keyword : keyWords) {
                                                dropBeanList.add(new DropBean(keyword));
                                            }
                                            // on first load prepend a default item
                                            dropBean =
                                                    new DropBean(
                                                            getString(R.string.shape_select));
                                            // Putting the default at index 0 shifts each keyword
                                            // up by one, which matches onDropItemSelected, where
                                            // index 0 clears the filter.
                                            dropBeanList.add(0, dropBean);
                                            albumHeader.setDropItemData(dropBeanList);
                                        } else {
                                            albumHeader.setDropButtonVisible(false);
                                        }
                                    }
                                } else {
                                    albumHeader.setDropButtonVisible(false);
                                }

                                // A refresh replaces the shown items; a load-more appends to them.
                                if (refresh) {
                                    mediaItems.clear();
                                    recyclerView.getAdapter().notifyDataSetChanged();

                                    if (CollectionUtils.isNotEmpty(album.getResources())) {
                                        mediaItems.addAll(album.getResources());
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                } else if (CollectionUtils.isNotEmpty(album.getResources())) {
                                    mediaItems.addAll(album.getResources());
                                    recyclerView.getAdapter().notifyDataSetChanged();
                                }

                                // Counts only this page, and a null resource list counts as 0.
                                // With a page size of 10, 10 items move pageIndex from 1 to 2 and
                                // keep load-more open, while 7 items lock it and show the end
                                // view.
                                int loadItemCount = album.getResources() != null ? album.getResources().size() : 0;
                                updateLoadState(loadItemCount);
                            }
                        });
    }

    /**
     * Builds the album header and makes this activity receive its description click and drop
     * selections. It must run before any bindAlbum call touches albumHeader.
     */
    private View createAlbumHeader() {
        albumHeader = new AlbumHeader(this);
        albumHeader.setOnSubViewClickListener(this);
        albumHeader.setOnDropItemSelectListener(this);
        return albumHeader;
    }

    /**
     * Inflates the player badge into the toolbar container. It is shown only while AudioConstants
     * reports the player visible, and animated only if MusicPlayerFacade is playing. Tapping it
     * opens the playback detail screen.
     */
    private void setupLoadingView() {
        FrameLayout container = (FrameLayout) toolbar.findViewById(R.id.fl_ipv_audio_tips);
        ImageView imageView =
                (ImageView)
                        LayoutInflater.from(this)
                                .inflate(R.layout.view_voice_loading, container, true)
                                .findViewById(R.id.loading_audio_play);
        AnimationDrawable loadingDrawable = (AnimationDrawable) ContextCompat.getDrawable(this, R.drawable.student_mine_anim_horn_playing_horizontal);
        imageView.setImageDrawable(loadingDrawable);
        this.loadingView = imageView;
        // Read back from the view so that onPlayStateChanged and the logging methods work on the
        // same drawable that was set above.
        this.loadingAnimation = (AnimationDrawable) loadingView.getDrawable();

        if (AudioConstants.isPlayerVisible()) {
            loadingView.setVisibility(View.VISIBLE);
            if (MusicPlayerFacade.isPlaying() && loadingAnimation != null) {
                loadingAnimation.start();
            }
        } else {
            loadingView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(v -> onPlayClick(v));
    }

    @Override
    protected void initTopBarStyle() {
        // The base app bar is hidden because this screen uses its own Alo7Toolbar.
        setAppBarVisibility(View.GONE);
    }

    @Override
    public void onDropItemSelected(int index) {
        List<DropBean> items = albumHeader.getDropItemData();
        // If there is no drop data, the filter is cleared without reloading.
        if (items != null && index <= items.size()) {
            if (index == 0) {
                // first item clears the filter
                selectedCategory = null;
            } else {
                // keep the part before "-" of the item name as the filter
                String dropItemName = items.get(index).getName();
                // Only a name with exactly one "-" yields a filter: "Animals-12" gives "Animals",
                // while "Animals" or "a-b-c" give null, which means no filter.
                String[] arr = dropItemName.split("-");
                selectedCategory = arr.length == 2 ? arr[0] : null;
            }
            // Reloads from page 1 with a loading indicator, replacing the list for the new filter.
            loadAlbum(true, true);
        } else {
            selectedCategory = null;
        }
    }

    /**
     * Requires a non-null album. It shows the purchase bar flag when the album is not paid, and
     * request code 16 is caught in onActivityResult.
     */
    private void openAlbumIntroduction() {
        getNavigator().setTargetClass(AudioAlbumIntroductionActivity.class)
                .putString("pageTitle", album.getName())
                .putString("sourceUrl", album.getDescriptionUrl())
                .putBoolean("key_should_show_purchase_bar", !album.isPaid())
                .withRequestCode(16)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills entityId from the intent extras; loadAlbum, called later in this method, sends it.
        ARouter.getInstance().inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_item_list);

        recyclerView = findViewById(R.id.audio_recycler_view);
        toolbar = findViewById(R.id.tb_album_toolbar);
        initViews();
        // The first load is a full refresh without a loading indicator.
        loadAlbum(true, false);
        // Must follow initViews, because it reads loadingView, which setupLoadingView assigns.
        logPageBegin();
    }

    @Override
    protected void onDestroy() {
        logPageEnd();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 16 comes from the album introduction and 101 from VisaAddActivity. After an OK
        // result from either, the filter is cleared and a pull-to-refresh is triggered so the
        // album is fetched again.
        if ((requestCode == 16
                        || requestCode == 101)
                && resultCode == Activity.RESULT_OK) {
            selectedCategory = null;
            ptrLayout.autoRefresh();
        }
    }

    /**
     * The order matters: the adapter is wrapped before the header is added, the header exists
     * before the toolbar binds to it, and the toolbar is ready before setupLoadingView looks up
     * its container.
     */
    protected void initViews() {
        initPtrLayout(R.id.audio_ptr_layout);

        View ptrHeader = ptrLayout.getHeaderView();
        if (ptrHeader != null) {
            PtrFrameLayout.LayoutParams layoutParams =
                    (PtrFrameLayout.LayoutParams) ptrHeader.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Shifts the pull-to-refresh header down by the action bar height so it appears below
            // the toolbar.
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.height_action_bar);
            ptrHeader.setLayoutParams(layoutParams);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DataAdapter adapter = new MediaAdapter(mediaItems);
        adapter.setOnChildClickListener(this);
        // The wrapper places the album header, and the error view when present, ahead of the
        // items. Because of this, onChildClick positions include those headers.
        HeaderFooterAdapter hfAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(hfAdapter);
        recyclerView.setLoadingEndView(R.layout.view_recycler_view_page_no_more);

        View head = createAlbumHeader();
        recyclerView.addHeaderView(head);

        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
        toolbar.setupWithHeader(albumHeader);

        errorView =
                getLayoutInflater()
                        .inflate(R.layout.view_error_refresh, recyclerView, false);
        errorView
                .findViewById(R.id.error_refresh_btn)
                .setOnClickListener(v -> onRetryClick(v));

        setupLoadingView();
    }

    @Override
    public void resetPageIndex(PtrFrameLayout ptrFrameLayout) {
        super.resetPageIndex(ptrFrameLayout);
        selectedCategory = null;
        loadAlbum(true, false);
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Enables both pull-to-refresh and load-more.
        return PtrFrameLayout.Mode.BOTH;
    }

    @Override
    protected boolean canLoadMore() {
        // loadMoreLocked is set by updateLoadState after each successful page.
        return !loadMoreLocked;
    }

    public void onBackClick(View v) {
        onBackPressed();
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void onRetryClick(View v) {
        loadAlbum(true, true);
    }

    private void onPlayClick(View v) {
        // Ignores further taps on the badge for 1000 ms, so a fast double tap does not open the
        // detail screen twice.
        ViewUtils.disableClickFor(v, 1000);
        getNavigator().setTargetClass(AudioItemDetailActivity.class).start();
        logPlayClick();
    }

    /**
     * Called only on a full refresh; it sets the title, shows the description button only when
     * there is a description URL, and loads the cover with a fallback image.
     */
    private void showAlbumInfo(MediaAlbum album) {
        if (album == null) {
            return;
        }

        toolbar.setTitle(album.getName());

        if (TextUtils.isEmpty(album.getDescriptionUrl())) {
            albumHeader.setDescriptionButtonVisibility(View.GONE);
        } else {
            albumHeader.setDescriptionButtonVisibility(View.VISIBLE);
        }
        albumHeader.loadCover(album.pickCover(), R.drawable.student_img_music);
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        ViewUtils.disableClickFor(view, 1000);

        // Converts the adapter position to a list index. With one header, position 3 maps to
        // mediaItems index 2, and a tap on a header gives a negative index and is ignored.
        int adapterIndex = position - recyclerView.getHeaderCount();
        if (adapterIndex < 0 || adapterIndex >= mediaItems.size()) {
            return;
        }

        MediaItem mediaItem = (MediaItem) mediaItems.get(adapterIndex);
        if (album == null) {
            return;
        }

        // An item with no URL opens VisaAddActivity (code 101) when the album has no description
        // URL, and the album introduction (code 16) otherwise. An OK result from either reloads
        // the album.
        if (TextUtils.isEmpty(mediaItem.getUrl())) {
            if (TextUtils.isEmpty(album.getDescriptionUrl())) {
                getNavigator().setTargetClass(VisaAddActivity.class)
                        .withRequestCode(101)
                        .start();
            } else {
                openAlbumIntroduction();
            }
        } else {
            getNavigator().setTargetClass(AudioItemDetailActivity.class)
                    .putString("albumId", album.getId())
                    .putString("entityId", mediaItem.getId())
                    .start();
        }
    }

    @Override
    public void onSubViewClick() {
        // Only opens the introduction when there is a description URL to show; otherwise the tap
        // is ignored.
        if (album != null && !TextUtils.isEmpty(album.getDescriptionUrl())) {
            openAlbumIntroduction();
        }
    }

    @Override
    public void onPlayStateChanged(PlayStateEvent event) {
        super.onPlayStateChanged(event);
        // Returns early while setupLoadingView has not yet assigned the animation.
        if (loadingAnimation == null) {
            return;
        }

        // Any play event shows the badge; state 1 starts the animation and any other state stops
        // it.
        loadingView.setVisibility(View.VISIBLE);
        int audioState = event.getState();
        if (audioState == 1) {
            loadingAnimation.start();
        } else {
            loadingAnimation.stop();
        }
    }

    private void logPageBegin() {
        LogDataMap dataMap = new LogDataMap();
        // "mode" records whether the player badge was visible at that moment.
        dataMap.put("mode", loadingView.getVisibility() == View.VISIBLE);
        LogCollector.event("page.begin", pageName, dataMap);
    }

    private void logPageEnd() {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("mode", loadingView.getVisibility() == View.VISIBLE);
        // Only albums whose module type is "tales" add the extra business_type field.
        if (album != null && "tales".equals(album.getModuleType())) {
            dataMap.put("business_type", "talesofchina");
        }
        LogCollector.event("page.end", pageName, dataMap);
    }

    private void logPlayClick() {
        LogCollector.event("click", pageName + ".play_video_button");
    }

    /**
     * A page shorter than defaultPageSize marks the end: it locks load-more and shows the end
     * view. A full page unlocks load-more and moves pageIndex forward for the next onRefresh.
     */
    private void updateLoadState(int loadItemCount) {
        // update load more state
        if (loadItemCount < BasePageActivity.defaultPageSize) {
            loadMoreLocked = true;
            recyclerView.showLoadingEnd();
        } else {
            loadMoreLocked = false;
            pageIndex++;
            recyclerView.hideLoadingEnd();
        }
    }
}
