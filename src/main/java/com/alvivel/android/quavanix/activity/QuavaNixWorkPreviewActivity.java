/*
 * Preview shown for a work that has just been published. It reads a WorkPublishResult from the
 * "key_work_publish_result" extra, starts fetching the work's video address at once, and lists the
 * result's video units in a grid below the header. Tapping a grid item or the record button opens
 * the recording screen for a video unit. onCreate copies the result's work unit into workUnit,
 * which feeds sharing and playback, while liking reads the same unit back through publishResult.
 * Share picks are tracked for every platform name the listener knows, whenever a work is present.
 */
package com.alvivel.android.quavanix.activity;

import ui.RecyclerViewStyler;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.CenterShowVideoAdapter;
import analytics.PreviewTracker;
import api.CenterShowApi;
import app.quavanix.binding.QuavaNixWorkPreviewBinding;
import app.base3.BaseNextObserver;
import analytics.QuavaNixTracker;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.quavanix.QuavaNixResources;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.quavanix.share.QuavaNixShare;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;

import data.StringHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

public class QuavaNixWorkPreviewActivity extends QuavaNixBaseActivity implements
        OnChildClickListener,
        QuavaNixEntryTopView.AllWorksClickListener,
        QuavaNixVideoPlayView.VideoStartPlayClickListener,
        QuavaNixShare.ShareHost {

    /**
     * Stays null when the intent has no "key_work_publish_result" extra. onLikeClick and
     * onRecordClick both check for that.
     */
    WorkPublishResult publishResult;
    private QuavaNixEntryTopView entryTopView;
    private RecyclerView recyclerView;
    private CenterShowVideoAdapter adapter;
    /**
     * Stays null until onWorkUriLoaded runs. onStartPlay replays from it instead of requesting
     * again.
     */
    private WorkUri workUri;
    /**
     * The same object as publishResult.getWorkUnit(), or null when the extra is missing. In that
     * case onStartPlay marks the work invalid.
     */
    private WorkUnit workUnit;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Maps "wechatSession", "qq" and "wechatMoment" to their tracker calls with the page name,
     * work id and user id. Other platform names are ignored.
     */
    SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (workUnit != null) {
                String name = platform.getName();
                if (name.equals("wechatSession")) {
                    QuavaNixTracker.trackWechatSessionShare(QuavaNixWorkPreviewActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());

                } else if (name.equals("qq")) {
                    QuavaNixTracker.trackQqShare(QuavaNixWorkPreviewActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());

                } else if (name.equals("wechatMoment")) {
                    QuavaNixTracker.trackWechatMomentShare(QuavaNixWorkPreviewActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());

                }
            }
        }
    };

    private void reportPageView() {
        PreviewTracker.reportPageView();
    }

    /**
     * Needs entryTopView and recyclerView to be assigned already, which onCreate does first. The
     * grid's span count comes from a resource and is also used by the spacing decoration. The
     * adapter starts with an empty list that onCreate fills later.
     */
    private void initViews() {
        setTitleRes(R.string.my_center_show);
        applyWhiteStatusBar();
        initPtrLayout(R.id.ptr_center_show_entry);
        entryTopView.setHaveWorks(true);
        entryTopView.setAllWorksVisible(false);
        entryTopView.setShareVisible(true);
        entryTopView.setOnViewAllClickListener(this);
        entryTopView.setOnVideoStartClickListener(this);
        int spanCount = getResources().getInteger(com.alvivel.android.library.R.integer.card_number_one_row);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(com.alvivel.android.library.R.dimen.common_item_gap_big), false, 0));
        adapter = new CenterShowVideoAdapter(new ArrayList<QuavaNixVideoUnit>(), 1);
        // Notifications have to go through this wrapper, which is why onCreate calls
        // recyclerView.getAdapter() after changing the inner adapter's items.
        recyclerView.setAdapter(new HeaderFooterAdapter(adapter));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnChildClickListener(this);
        RecyclerViewStyler.INSTANCE.applyInsetPadding(recyclerView);
        // With clipping off, items can scroll into the inset padding that applyInsetPadding added.
        recyclerView.setClipToPadding(false);
    }

    /**
     * A "resource.repeat.praise" error code only shows a toast. Here the liked state is shown only
     * after the request succeeds.
     */
    private void praiseWork(final WorkUnit unit) {
        CenterShowApi.getService().praiseWork(Long.valueOf(unit.getId()))
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        if ("resource.repeat.praise".equals(e.getCode())) {
                            ToastUtils.show(getString(R.string.like_repeat));
                        } else {
                            super.onFailure(e);
                        }
                    }

                    @Override
                    public void onNextValue(BaseJsonResponse resp) {
                        // Requires the meta map to hold a Double under "count". For example, 3.0
                        // is shown as 3.
                        double likeCount = (double) resp.getMeta().get("count");
                        entryTopView.setLikeCount((int) likeCount);
                        entryTopView.setHasLikedWork(true);
                        // Marks the unit as liked. It is the same object as workUnit, so later
                        // like taps skip the request.
                        publishResult.getWorkUnit().setLiked(true);
                    }
                });
    }

    @Override
    public void setShareState(QuavaNixShare.ShareState state) {
        if (state == QuavaNixShare.ShareState.PREPARE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onWorksLikeClicked() {
        // Sends a like only when a result exists and its work is not yet liked. The tracker event
        // is logged on every tap.
        if (publishResult != null) {
            if (!publishResult.getWorkUnit().isLiked()) {
                praiseWork(publishResult.getWorkUnit());
            }
        }
        QuavaNixTracker.trackLikeClick(getPageName());
    }

    /**
     * Caches the address, starts playback and disables the video view. The view was enabled when
     * onCreate or onStartPlay made the request.
     */
    @Override
    protected void onWorkUriLoaded(WorkUri uri) {
        this.workUri = uri;
        entryTopView.setVideoUri(uri);
        entryTopView.startPlay();
        entryTopView.setVideoEnabled(false);
    }

    @Override
    protected void onWorkUriInvalid() {
        // Leaves workUri null, so the next play tap requests the address again.
        entryTopView.setInvalidWork(true);
        entryTopView.setVideoEnabled(false);
    }

    /**
     * Returns an empty holder while workUnit is null. The summary always uses the "own" text, and
     * the author label and avatar come from the logged-in user rather than from the work.
     */
    @Override
    public StringHolder getShareData() {
        StringHolder shareInfo = new StringHolder();
        if (workUnit != null) {
            shareInfo.setText(workUnit.getId());
            shareInfo.setSummary(getResources().getString(R.string.center_show_share_img_extra_own));
            if (workUnit.getVideoUnit() != null) {
                shareInfo.setCode(workUnit.getVideoUnit().getName());
            }
            shareInfo.setLabel(GenderFormatter.getDisplayName());
            shareInfo.setNote(GenderFormatter.getAvatarUrl());
            shareInfo.setHint(workUnit.getUrl());
            shareInfo.setDetail(workUnit.getCover());
        }
        return shareInfo;
    }

    @Override
    protected PtrFrameLayout.Mode getRefreshMode() {
        // Pull-to-refresh only. This page offers no load-more.
        return PtrFrameLayout.Mode.REFRESH;
    }

    @Override
    protected QuavaNixWorkPreviewBinding createViewBinding() {
        return QuavaNixWorkPreviewBinding.inflate(getLayoutInflater());
    }

    /**
     * The order matters here. The views are taken from the binding before initViews uses them, and
     * the extra is read after initViews has created the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entryTopView = ((QuavaNixWorkPreviewBinding) binding).quavaNixTop;
        recyclerView = ((QuavaNixWorkPreviewBinding) binding).recyclerView;
        clearWindowBackground();
        initViews();
        ((QuavaNixWorkPreviewBinding) binding).othersVideoLayout.setBackgroundResource(QuavaNixResources.getListBackground());

        publishResult = (WorkPublishResult) getIntent().getSerializableExtra("key_work_publish_result");
        ((QuavaNixWorkPreviewBinding) binding).changeVideoText.setTextColor(QuavaNixResources.getQuavaNixYellow());

        if (publishResult != null) {
            workUnit = publishResult.getWorkUnit();
            // Starts fetching the video address right away, so playback begins once
            // onWorkUriLoaded runs, without waiting for a tap.
            requestWorkUri(publishResult.getWorkUnit());
            entryTopView.setVideoEnabled(true);
            // Appends the result's video units to the inner adapter's list, then refreshes through
            // the wrapper.
            adapter.getItems().addAll(publishResult.getVideoUnits());
            recyclerView.getAdapter().notifyDataSetChanged();
            entryTopView.setAuthor(publishResult.getWorkUnit());

        }
        // The page view is reported whether or not the extra was present.
        reportPageView();
    }

    @Override
    protected void onDestroy() {
        // Resets the video view before the base class tears down.
        entryTopView.resetVideo();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses only a video that is playing.
        if (entryTopView.isVideoPlaying()) {
            entryTopView.pauseVideo();
        }
        super.onPause();
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Casts the tapped item to QuavaNixVideoUnit and opens the recording screen with it.
        QuavaNixVideoUnit unit = (QuavaNixVideoUnit) adapter.getItems().get(position);
        getNavigator().setTargetClass(QuavaNixRecordingActivity.class)
                .putParcelable("key_video_unit", unit)
                .start();
    }

    @Override
    public void onShareButtonClickListener(View view) {
        QuavaNixShare.getInstance().share(this, shareListener);
    }

    @Override
    public void onRecordClicked(String activityName) {
        // publishResult is null-checked here, as in onLikeClick.
        if (publishResult != null && publishResult.getWorkUnit().getVideoUnit() != null) {
            getNavigator().setTargetClass(QuavaNixRecordingActivity.class)
                    .putParcelable("key_video_unit", publishResult.getWorkUnit().getVideoUnit())
                    .start();
        }
    }

    @Override
    public void onStartPlay() {
        // A cached address replays. With no work at all, the header is marked invalid. Otherwise
        // the address is requested and the view enabled until a callback arrives.
        if (workUri != null) {
            entryTopView.setVideoUri(workUri);
            entryTopView.startPlay();
        } else if (workUnit == null) {
            entryTopView.setInvalidWork(true);
        } else {
            requestWorkUri(workUnit);
            entryTopView.setVideoEnabled(true);
        }
    }

    @Override
    public void onAllWorksClickListener(View view) {

    }
}
