/*
 * Paged grid of videos from the category QuavaNixVideoListActivity.musicCategory, with refresh and
 * load-more. The page field holds the next page to ask for: requestVideos sends it with the
 * default page size, and appendItems moves it forward after each successful load. resetPageIndex
 * starts over at page 1 and replaces the list, while onRefresh and the retry button append to it.
 * A short page locks load-more and shows the end footer. A failure puts a reusable error view into
 * the container.
 */
package com.alvivel.android.quavanix.activity;

import adapters.CenterShowVideoAdapter;
import api.CenterShowApi;
import app.base2.BaseBindingActivity;
import app.base2.BasePageActivity;
import app.quavanix.binding.SingingDancingBinding;
import navigation.NavigationBuilder;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.VideoAlbum;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@Route(path = "/quavanix//singdance")
public class SingingDancingActivity extends BaseBindingActivity implements OnChildClickListener {

    Alo7RecyclerView recyclerView;
    FrameLayout container;
    private CenterShowVideoAdapter adapter;
    /**
     * The backing list handed to the adapter in initViews.
     */
    private final List<QuavaNixVideoUnit> items = new ArrayList<>();
    /**
     * The next page to request, 1-based. resetPageIndex sets it back to 1.
     */
    private int page = 1;
    private View errorView;

    @Override
    protected SingingDancingBinding createViewBinding() {
        return SingingDancingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean canLoadMore() {
        // loadMoreLocked is inherited. appendItems sets it after each page, depending on that
        // page's size.
        return !loadMoreLocked;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    @Override
    public void onRefresh() {
        // Appends the page held in page (isRefresh false), without the loading dialog. On failure
        // the current list is kept.
        loadAlbum(false, true);
    }

    /**
     * Restarts at page 1 with isRefresh true, so the list is cleared when the load succeeds and
     * also when it fails.
     */
    @Override
    public void resetPageIndex(final PtrFrameLayout frame) {
        super.resetPageIndex(frame);
        page = 1;
        loadAlbum(true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = ((SingingDancingBinding) binding).rvSingingDancing;
        container = ((SingingDancingBinding) binding).contentLayout;
        initPtrLayout(R.id.ptr_singing_dancing);
        initViews();

    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens the player with the video's URL and statistics id. The logged position is 1-based,
        // so the first cell logs 1.
        QuavaNixVideoUnit unit = (QuavaNixVideoUnit) adapter.getItems().get(position);
        NavigationBuilder.from(this)
                .setTargetClass(VideoPlayActivity.class)
                .putString("sourceUrl", unit.getUrl())
                .putInt("singing_dancing_video_id", unit.getReadingStatisticsId())
                .start();
        LogDataMap map = new LogDataMap();
        map.put("video_name", unit.getName());
        map.put("video_id", unit.getReadingStatisticsId());
        map.put("position", (position + 1));
        LogCollector.event("click", getPageName() + ".a2z_list", map);
    }

    /**
     * The loading dialog shows only when both flags are false, which happens only on the retry
     * click. A failure first runs the base observer's handling, then shows the error view.
     */
    private void loadAlbum(final boolean isRefresh, boolean showErrorLoadMoreView) {
        requestVideos()
                        .compose(LoadingTransformer.withLoading(this, !isRefresh && !showErrorLoadMoreView))
                        .subscribe(new BaseNextObserver<VideoAlbum>(this) {
                            @Override
                            public void onFailure(ApiException e) {
                                super.onFailure(e);
                                showErrorView(isRefresh);
                            }

                            @Override
                            public void onNextValue(VideoAlbum resp) {
                                appendItems(resp.getResources(), isRefresh);
                            }
                        });

    }

    /**
     * Clears first on a refresh. If the page size were 20, a full page of 20 would leave load-more
     * open, while 7 items would lock it and show the end footer. The list is raw, and onChildClick
     * casts each item to QuavaNixVideoUnit.
     */
    private void appendItems(List videos, boolean clear) {
        if (clear) {
            adapter.getItems().clear();
        }
        // Advances even on a refresh, so a reset to 1 followed by a success leaves page at 2.
        page++;
        // A successful load removes any error view left by an earlier failure.
        removeErrorView();
        adapter.getItems().addAll(videos);
        recyclerView.getAdapter().notifyDataSetChanged();
        ptrLayout.refreshComplete();
        if (videos.size() < BasePageActivity.defaultPageSize) {
            loadMoreLocked = true;
            recyclerView.showLoadingEnd();
        } else {
            loadMoreLocked = false;
            recyclerView.hideLoadingEnd();
        }
    }

    private Observable requestVideos() {
        // Sends the current page and the default page size, so appendItems can compare the
        // returned size with the same constant.
        return CenterShowApi.getService().getVideos(QuavaNixVideoListActivity.musicCategory, null, page, BasePageActivity.defaultPageSize);
    }

    /**
     * Sets up the grid, the spacing, the end footer and the click listener. It starts no request
     * itself.
     */
    private void initViews() {
        applyWhiteStatusBar();
        setTitleRes(R.string.title_singing_dancing);
        int spanCount = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingEndView(com.alvivel.android.library.R.layout.no_more_footer);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap_big), false, 0));
        adapter = new CenterShowVideoAdapter(items);
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(headerFooterAdapter);
        adapter.setOnChildClickListener(this);
        postStopRefresh();
    }

    private void showErrorView(boolean clear) {
        ptrLayout.refreshComplete();
        // Inflated once and reused for later failures.
        if (errorView == null) {
            errorView = getLayoutInflater().inflate(R.layout.error_view_center_show, container, false);
            errorView.findViewById(R.id.btn_story_refresh).setOnClickListener(this::onRetryClick);
        }
        if (clear) {
            adapter.clearData();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Adding the view only while it is detached keeps repeated failures from adding it twice.
        if (!errorView.isAttachedToWindow()) {
            container.addView(errorView);
        }

    }

    private void onRetryClick(View view) {
        // Appends the current page again, this time with the loading dialog.
        loadAlbum(false, false);
    }

    private void removeErrorView() {
        // Does nothing when no error view was ever inflated or it is already detached.
        if (errorView != null && errorView.isAttachedToWindow()) {
            container.removeView(errorView);
        }
    }

}
