/*
 * Shows a paged grid of videos from the album code "dancing_music", fetched one page at a time
 * through QuavaNixBackendService. Pull-to-refresh sets pageNo back to 1 and replaces the list,
 * load-more appends the next page, and each successful load advances pageNo. A page shorter than
 * defaultCount switches load-more off. A failed request lays an error view with a retry button
 * over mFrameLayout. Tapping a card opens VideoPlayActivity with that video's URL and statistics
 * id, and logs a click event.
 */
package com.alvivel.android.student.quavanix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.navigation.ActivityJumper;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.library.view.recyclerview.WrapperAdapter;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.VideoPlayActivity;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.model.BaseVideoUnit;
import com.alvivel.android.student.model.VideoAlbum;
import com.alvivel.android.student.ui.adapter.QuavaNixVideoAdapter;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path, so other screens can open it by path instead of by class.
 */
@Route(path = "/singdance/home")
public class SingingDancingActivity extends BaseCompatActivity implements OnItemClickListener {
    /**
     * Assigned by SingingDancingActivity_ViewBinding, which is why these two fields are not
     * private.
     */
    Alo7RecyclerView mRecyclerView;
    FrameLayout mFrameLayout;
    /**
     * The backing list handed to the adapter in initRecyclerView.
     */
    private List<QuavaNixVideoUnit> videoList= new ArrayList<>();
    private QuavaNixVideoAdapter adapter;
    /**
     * Inflated on the first failure and reused after that; it is added to and removed from
     * mFrameLayout.
     */
    private View errorView;
    /**
     * The one-based page to request next. It is reset to 1 on refresh and advanced after each
     * successful load.
     */
    private int pageNo = 1;

    private Observable<VideoAlbum<QuavaNixVideoUnit>> requestAlbum() {
        // pageNo is read when the request is built, so the page fetched depends on the last
        // refresh or success.
        return QuavaNixBackendService.getInstance().getQuavaNixAlbum("dancing_music", null, pageNo, defaultCount);
    }

    private void initRecyclerView(){
        setStatusBarWhite();
        setAlo7Title(R.string.title_singing_dancing);
        // One resource value sets both the grid span and the spacing decoration, so the columns
        // and the gaps stay in step.
        int layoutSize = getResources().getInteger(R.integer.card_number_one_row);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, layoutSize));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLoadingEndView(R.layout.no_more_footer);
        mRecyclerView.addItemDecoration(
                new GridSpacingItemDecoration(layoutSize, getResources().getDimensionPixelSize(R.dimen.common_item_gap_big), false, 0));
        adapter = new QuavaNixVideoAdapter(videoList);
        // The wrapper is the adapter the list actually holds, so data changes are reported through
        // mRecyclerView.getAdapter().
        WrapperAdapter adapterWrapper = new WrapperAdapter(adapter);
        mRecyclerView.setAdapter(adapterWrapper);
        adapter.setOnItemClickListener(this);
        refreshPtrDelayed();
    }

    private void removeErrorView() {
        // The attachment check skips removal when the view was never added or is already gone.
        if (errorView != null && errorView.isAttachedToWindow()) {
            mFrameLayout.removeView(errorView);
        }
    }

    @Override
    protected boolean isLoadMoreDisabled() {
        // loadMoreEnabled is set in onVideosLoaded, where it turns false after a short page.
        return !loadMoreEnabled;
    }

    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        // BOTH allows pulling at the top and at the bottom.
        return PtrFrameLayout.Mode.BOTH;
    }


    @Override
    public void loadMore() {
        // This is not a refresh, so the existing items are kept and the new page is appended.
        loadVideos(false, true);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singing_dancing);
        bindPtrLayout(R.id.ptr_singing_dancing);
        initRecyclerView();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // position indexes the adapter's data list, so 0 is the first card.
        BaseVideoUnit unit = ((QuavaNixVideoUnit) adapter.getData().get(position));
        ActivityJumper jumper = ActivityJumper.with(this).to(VideoPlayActivity.class)
                .putExtra("sourceUrl", unit.getUrl());
        jumper.putExtra("singing_dancing_video_id", unit.getReadingStatisticsId());
        jumper.start();
        LogDataMap logMap=new LogDataMap();
        logMap.put("video_name", unit.getName());
        logMap.put("video_id", unit.getReadingStatisticsId());
        // Logged as one-based: the first card is recorded as 1.
        logMap.put("position", position+1);
        LogCollector.event("click",getPageName() + ".a2z_list" , logMap);
    }

    @Override
    public void onPtrRefreshBegin(final PtrFrameLayout frame) {
        super.onPtrRefreshBegin(frame);
        // Reset before the request so that the first page is fetched again.
        pageNo = 1;
        loadVideos(true,false);
    }

    private void loadVideos(final boolean isRefresh, final boolean isLoadMore) {
        // The last applySchedulers flag is true only when both flags are false, which is the
        // retry-button path.
        requestAlbum().compose(RxUtils.applySchedulers(this, !(isLoadMore || isRefresh)))
                .subscribe(new BaseObserver<VideoAlbum<QuavaNixVideoUnit>>(this) {
                    @Override
                    public void onSuccess(final VideoAlbum<QuavaNixVideoUnit> videoAlbum) {
                        onVideosLoaded(videoAlbum.getResources(), isRefresh);
                    }

                    @Override
                    public void onFailure(final ApiException e) {
                        super.onFailure(e);
                        // isRefresh is passed on so that only a failed refresh clears the list.
                        showError(isRefresh);
                    }
                });
    }

    private void onVideosLoaded(List<QuavaNixVideoUnit> resources, final boolean isRefresh) {
        if (isRefresh) {
            // A refresh replaces the items; a load-more appends to them.
            adapter.getData().clear();
        }
        // Advances pageNo by exactly one. After a refresh loads page 1, the next loadMore asks for
        // page 2.
        pageNo = ++pageNo;

        removeErrorView();
        adapter.getData().addAll(resources);
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Ends the pull-to-refresh indicator on every success, whichever path started the load.
        ptrLayout.refreshComplete();
        // A short page is treated as the last one. For example, with defaultCount 20 a 12-item
        // page calls loadMoreEnd and isLoadMoreDisabled then returns true. A full page keeps
        // load-more on.
        if (resources.size() < defaultCount) {
            loadMoreEnabled = false;
            mRecyclerView.loadMoreEnd();
        } else {
            loadMoreEnabled = true;
            mRecyclerView.loadMoreComplete();
        }
    }

    private void showError(final boolean isRefresh) {
        ptrLayout.refreshComplete();
        if (errorView == null) {
            // Inflated without attaching, so that it can be added to the frame layout only when
            // needed.
            errorView = getLayoutInflater().inflate(R.layout.error_view_china_story, mFrameLayout, false);
            errorView.findViewById(R.id.btn_story_refresh).setOnClickListener(
                    view -> loadVideos(false, false));
        }
        if (isRefresh) {
            adapter.clearData();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
        // Avoids adding the same view a second time when failures repeat.
        if (!errorView.isAttachedToWindow()) {
            mFrameLayout.addView(errorView);
        }
    }
}
