/*
 * Shows a grid of videos of the "dancing_music" category, requested 50 at a time, and opens
 * QuavaNixRecordingActivity for a tapped video. Pull-to-refresh reaches resetPageIndex, which
 * calls loadVideos(true); the error view's retry button calls loadVideos(false). savePosition
 * decides whether existing items are cleared (true) or kept and appended to (false), and the
 * blocking loading indicator shows only when it is false. A failure hides the header and overlays
 * the error view on rootLayout; a later success removes it and reveals the header.
 */
package com.alvivel.android.quavanix.activity;

import app.base2.BasePageActivity;
import app.base2.BaseBindingActivity;
import app.util.WifiDialogUtil;
import app.util.LoadingTransformer;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.VideoAlbum;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;

import adapters.CenterShowVideoAdapter;
import analytics.QuavaNixTracker;
import api.ApiService;
import app.quavanix.binding.QuavaNixVideoListBinding;
import in.srain.cube.views.ptr.PtrFrameLayout;
import app.base3.BaseNextObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@Route(path = "/quavanix/templatelist")
public class QuavaNixVideoListActivity extends BaseBindingActivity<QuavaNixVideoListBinding> implements OnChildClickListener {
    /**
     * Category key sent with every album request.
     */
    public static String musicCategory = "dancing_music";
    /**
     * Item list passed to CenterShowVideoAdapter.
     */
    private final List items = new ArrayList();
    FrameLayout rootLayout;
    /**
     * Page number sent to the API; it starts at 1.
     */
    private int page = 1;
    private CenterShowVideoAdapter adapter;
    private View headerView;
    private View errorView;
    private Alo7RecyclerView recyclerView;

    /**
     * Ends any running pull-to-refresh first. The error view is inflated once, reused, and added
     * only while detached, because addView rejects a view that already has a parent.
     */
    private void showErrorView(boolean savePosition) {
        ptrLayout.refreshComplete();
        headerView.setVisibility(View.GONE);
        if (this.errorView == null) {
            this.errorView = getLayoutInflater().inflate(com.alvivel.android.quavanix.R.layout.error_view_center_show, rootLayout, false);
            errorView.findViewById(com.alvivel.android.quavanix.R.id.btn_story_refresh).setOnClickListener(this::onRetryClick);
        }
        if (savePosition) {
            // A failed refresh drops the old items so only the error view remains; a failed retry
            // keeps them.
            adapter.clearItems();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (!errorView.isAttachedToWindow()) {
            rootLayout.addView(errorView);
        }
    }

    private void loadVideos(boolean savePosition) {
        requestVideoList()
                .compose(LoadingTransformer.withLoading(this, !savePosition))
                .subscribe(new BaseNextObserver<VideoAlbum>(this) {

                    @Override
                    public void onFailure(ApiException e) {
                        super.onFailure(e);
                        showErrorView(savePosition);
                    }

                    @Override
                    public void onNextValue(VideoAlbum albumUnit) {
                        List resources = albumUnit.getResources();
                        // Refresh completes even when resources is null; the list and error view
                        // are then left unchanged.
                        ptrLayout.refreshComplete();
                        if (resources != null) {
                            addItems(resources, savePosition);
                        }
                    }
                });
    }

    /**
     * With true the list is replaced, with false it is appended to. The notify goes to the
     * RecyclerView's adapter, the header wrapper, so header positions are included.
     */
    private void addItems(List resources, boolean savePosition) {
        if (savePosition) {
            adapter.getItems().clear();
        }
        headerView.setVisibility(View.VISIBLE);
        removeErrorView();
        adapter.getItems().addAll(resources);
        recyclerView.getAdapter().notifyDataSetChanged();

        // Fewer items than the requested page size means the last page was reached, so load-more is
        // locked and the end footer is shown.
        if (resources.size() < 50) {
            loadMoreLocked = true;
            recyclerView.showLoadingEnd();
        } else {
            loadMoreLocked = false;
            recyclerView.hideLoadingEnd();
        }
    }

    private Observable<VideoAlbum<QuavaNixVideoUnit>> requestVideoList() {
        // The page size 50 must match the 50 in the last-page check in addItems.
        return ApiService.get().getVideoAlbum(musicCategory, true, page, 50);
    }

    private void initViews() {
        rootLayout.setBackgroundResource(QuavaNixResources.getChooseVideoBackground());
        applyWhiteStatusBar();
        setTitleRes(com.alvivel.android.quavanix.R.string.center_show_list_title);

        // spanCount drives both the grid and the spacing decoration, so the column count and gaps
        // agree.
        int spanCount = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setHasFixedSize(true);

        View endView = LayoutInflater.from(this).inflate(com.alvivel.android.library.R.layout.no_more_footer, recyclerView, false);
        TextView textView = endView.findViewById(com.alvivel.android.quavanix.R.id.textview_no_more_content);
        textView.setTextColor(getResources().getColor(com.alvivel.android.library.R.color.white));
        recyclerView.setLoadingEndView(endView);

        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap), true, 1);
        recyclerView.addItemDecoration(itemDecoration);

        adapter = new CenterShowVideoAdapter(items, 1);
        HeaderFooterAdapter wrapperAdapter = new HeaderFooterAdapter(adapter);

        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnChildClickListener(this);

        // The header stays hidden until the first successful load.
        headerView = LayoutInflater.from(this).inflate(com.alvivel.android.quavanix.R.layout.center_show_list_header, recyclerView, false);
        headerView.setVisibility(View.GONE);
        recyclerView.addHeaderView(headerView);

        // Starts the first refresh once the list is laid out; data is loaded only through
        // resetPageIndex.
        postStopRefresh();
    }

    /**
     * Retry keeps the current items, appends the result and shows the loading indicator.
     */
    private void onRetryClick(View ignore) {
        loadVideos(false);
    }

    private void removeErrorView() {
        if (errorView != null && errorView.isAttachedToWindow()) {
            rootLayout.removeView(errorView);
        }
    }

    @Override
    protected QuavaNixVideoListBinding createViewBinding() {
        return QuavaNixVideoListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void resetPageIndex(PtrFrameLayout ptrLayout) {
        super.resetPageIndex(ptrLayout);
        loadVideos(true);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        QuavaNixVideoListBinding viewBinding = binding;
        // These fields are assigned before initViews, which dereferences both.
        recyclerView = viewBinding.rvCenterVideoList;
        rootLayout = viewBinding.contentLayout;
        clearWindowBackground();
        initPtrLayout(com.alvivel.android.quavanix.R.id.ptr_center_video_list);
        initViews();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int viewType) {
        // The third argument is treated as a position that includes headers, so subtracting the
        // header count gives the data index; with one header, position 3 maps to item 2. It is
        // final so the dialog callback can capture it.
        final int itemIndex = viewType - recyclerView.getHeaderCount();
        // When the Wi-Fi hint applies, navigation waits for the dialog button, and the item is
        // looked up only at click time.
        if (WifiDialogUtil.shouldShowWifiHint()) {
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    QuavaNixVideoUnit unit = (QuavaNixVideoUnit) adapter.getItems().get(itemIndex);
                    getStatusBarConfig().setTargetClass(QuavaNixRecordingActivity.class)
                            .putParcelable("key_video_unit", unit)
                            .start();
                    QuavaNixTracker.trackVideoSelect(getPageName());
                }
            };
            WifiDialogUtil.showWifiDialog(this, onClickListener);
        } else {
            // The same navigation and tracking run immediately when no hint is needed.
            QuavaNixVideoUnit unit = (QuavaNixVideoUnit) adapter.getItems().get(itemIndex);
            getStatusBarConfig().setTargetClass(QuavaNixRecordingActivity.class)
                    .putParcelable("key_video_unit", unit)
                    .start();
            QuavaNixTracker.trackVideoSelect(getPageName());
        }
    }

}
