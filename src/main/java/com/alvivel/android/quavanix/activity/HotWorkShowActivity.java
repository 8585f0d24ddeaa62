/*
 * Shows one student work passed in the intent under "WORK_SHOW_UNIT". onCreate first binds the
 * header view from that serialized copy, then loadWork fetches a fresh copy by id and puts it into
 * workUnit. Playback waits for a tap: onStartPlay asks for the video address through
 * requestWorkUri, sometimes after a Wi-Fi prompt, and onWorkUriLoaded caches the result in workUri
 * so later taps reuse it. The "WITCH_PAGE" extra names the launching page, and that decides the
 * title, the record button type, whether the report link is hidden and whether share picks are
 * tracked. Liking, sharing, reporting and recording all read the shared workUnit field.
 */
package com.alvivel.android.quavanix.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import api.CenterShowApi;
import app.quavanix.binding.HotWorkShowBinding;
import app.base3.BaseNextObserver;
import analytics.QuavaNixTracker;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import app.util.ToastUtils;
import app.util.WifiDialogUtil;
import data.StringHolder;

import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.quavanix.R;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.quavanix.share.QuavaNixShare;
import com.alvivel.android.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.logcollector.LogCollector;

public class HotWorkShowActivity extends QuavaNixBaseActivity implements
        QuavaNixEntryTopView.AllWorksClickListener,
        QuavaNixShare.ShareHost,
        QuavaNixVideoPlayView.VideoStartPlayClickListener {

    /**
     * Starts as the intent copy and is replaced by the server copy in loadWork's onNextValue.
     * onCreate finishes the page when the intent copy is null.
     */
    private WorkUnit workUnit;
    private QuavaNixEntryTopView entryTopView;
    /**
     * Stays null until onWorkUriLoaded runs. onStartPlay replays from it without a second request,
     * and onWorkUriInvalid leaves it null so the next tap asks again.
     */
    private WorkUri workUri;
    /**
     * configureByPage sets this true for every page except "RANKING_LIST". When it is false,
     * shareListener records nothing, but the share itself still starts because
     * onShareButtonClickListener does not check it.
     */
    private boolean canShare;

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Runs after the user picks a platform. It maps the platform name ("wechatSession", "qq" or
     * "wechatMoment") to a tracker call with the page name, work id and user id. Any other name is
     * ignored.
     */
    SimpleShareEngineListener shareListener = new SimpleShareEngineListener() {
        @Override
        public void onTrigger(Platform platform) {
            if (workUnit != null && canShare) {
                String name = platform.getName();
                if (name.equals("wechatSession")) {
                    QuavaNixTracker.trackWechatSessionShare(HotWorkShowActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());

                } else if (name.equals("qq")) {
                    QuavaNixTracker.trackQqShare(HotWorkShowActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());

                } else if (name.equals("wechatMoment")) {
                    QuavaNixTracker.trackWechatMomentShare(HotWorkShowActivity.this.getPageName(),
                            workUnit.getId(), workUnit.getUserId());
                }
            }
        }
    };

    /**
     * An "invalid_work" error code marks the header view invalid instead of using the base
     * observer's failure handling. A null body shows a toast and closes the page. A value replaces
     * workUnit, but bindCover only updates the cover, the listeners and the report link, so the
     * author and liked state that bindWorkView set from the intent copy stay as they were.
     */
    private void loadWork(String workId) {
        CenterShowApi.getService().getWork(workId)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<WorkUnit>(this) {
                    @Override
                    public void onFailure(ApiException e) {
                        if ("invalid_work".equals(e.getCode())) {
                            entryTopView.setInvalidWork(true);
                        } else {
                            super.onFailure(e);
                        }
                    }

                    @Override
                    public void onNextValue(WorkUnit unit) {
                        if (unit != null) {
                            workUnit = unit;
                            bindCover(unit);

                        } else {
                            ToastUtils.show(getString(R.string.invalid_center_show_video));
                            finish();
                        }
                    }
                });
    }

    /**
     * Runs once, from onCreate, with the intent copy and before loadWork starts. It dereferences
     * workUnit, so it must only be called after the null check.
     */
    private void bindWorkView() {
        configureByPage();
        applyWhiteStatusBar();
        entryTopView.setHaveWorks(true);
        entryTopView.setHasLikedWork(workUnit.isLiked());
        entryTopView.setAuthor(workUnit);
        entryTopView.setAllWorksVisible(false);
        entryTopView.setShareButtonText(getString(com.alvivel.android.library.R.string.share));
        entryTopView.setShareVisible(true);
    }

    /**
     * Compares the logged-in user id with the author id. The caller must make sure getAuthor() is
     * not null; getShareData checks this before calling.
     */
    private boolean isOwnWork() {
        return GenderFormatter.getUserId().equals(workUnit.getAuthor().getId());
    }

    /**
     * Confirm handler for the Wi-Fi dialog. The video view stays enabled while the request is
     * pending, and onWorkUriLoaded or onWorkUriInvalid turns it off again.
     */
    private void onRetryConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        requestWorkUri(workUnit);
        entryTopView.setVideoEnabled(true);
    }

    /**
     * Sends a like for the work. A "resource.repeat.praise" error code only shows the repeat
     * toast. Other errors go to the base observer.
     */
    private void likeWork(final WorkUnit unit) {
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
                        // Requires the meta map to hold a Double under "count". The int cast then
                        // drops the fraction, so 12.0 is shown as 12.
                        double likeCount = (double) resp.getMeta().get("count");
                        entryTopView.setLikeCount((int) likeCount);
                        // Marks the shared unit as liked, so onWorksLikeClicked skips the request
                        // on later taps.
                        HotWorkShowActivity.this.workUnit.setLiked(true);

                    }
                });
    }

    /**
     * The "WORK_LIST" page gets the my-show title, "record_again", share tracking and a hidden
     * report link. "RANKING_LIST" gets the rank title and leaves canShare false. Any other value,
     * a missing extra included, gets the hot-show title with share tracking on.
     */
    private void configureByPage() {
        String page = getIntent().getStringExtra("WITCH_PAGE");
        if ("RANKING_LIST".equals(page)) {
            setTitleText(getString(R.string.rank_list));
            entryTopView.setShareDescription(getString(R.string.work_describe));
            entryTopView.setRecordButtonType("record_me");
        } else if ("WORK_LIST".equals(page)) {
            setTitleText(getString(R.string.my_center_show));
            entryTopView.setRecordButtonType("record_again");
            canShare = true;
            ((HotWorkShowBinding) binding).tvReport.setVisibility(View.GONE);
        } else {
            entryTopView.setRecordButtonType("record_me");
            setTitleRes(R.string.hot_show);
            entryTopView.setShareDescription(getString(R.string.work_describe));
            canShare = true;
        }
    }

    /**
     * Hides the report link when the logged-in user's uuid equals the author's uuid. The
     * video-start and view-all listeners are attached only here, after the server copy has
     * arrived.
     */
    private void bindCover(WorkUnit unit) {
        entryTopView.setCover(unit.getCover());
        entryTopView.setOnVideoStartClickListener(this);
        entryTopView.setOnViewAllClickListener(this);
        if (unit.getAuthor() != null && GenderFormatter.getUuid().equals(unit.getAuthor().getUuid())) {
            ((HotWorkShowBinding) binding).tvReport.setVisibility(View.GONE);
        }
    }

    /**
     * The PREPARE state shows the loading indicator, and every other state hides it.
     */
    @Override
    public void setShareState(QuavaNixShare.ShareState state) {
        if (state == QuavaNixShare.ShareState.PREPARE) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Shows the liked state before the request answers, and only sends the request when the work
     * is not yet liked. The tracker event is logged on every tap, even one that sends no request.
     */
    @Override
    public void onWorksLikeClicked() {
        if (workUnit != null) {
            if (!workUnit.isLiked()) {
                entryTopView.setHasLikedWork(true);
                likeWork(workUnit);
            }
        }
        QuavaNixTracker.trackLikeClick(getPageName());
    }

    /**
     * Caches the address, starts playback and disables the video view again.
     */
    @Override
    protected void onWorkUriLoaded(WorkUri uri) {
        super.onWorkUriLoaded(uri);
        this.workUri = uri;
        entryTopView.setVideoUri(uri);
        entryTopView.startPlay();
        entryTopView.setVideoEnabled(false);
    }

    @Override
    protected void onWorkUriInvalid() {
        entryTopView.setInvalidWork(true);
        entryTopView.setVideoEnabled(false);
    }

    /**
     * Returns an empty holder while workUnit is null. The summary uses the "own" text unless the
     * viewer is logged in, the author is known and the work is not theirs. For example, a
     * logged-out viewer always gets the "own" text. The author name and avatar are filled in only
     * when an author exists.
     */
    @Override
    public StringHolder getShareData() {
        StringHolder shareInfo = new StringHolder();
        if (workUnit != null) {
            shareInfo.setText(workUnit.getId());
            String shareTitle = getResources().getString(R.string.center_show_share_img_extra_own);
            if (GenderFormatter.isLogin() && workUnit.getAuthor() != null && !isOwnWork()) {
                shareTitle = getResources().getString(R.string.center_show_share_img_extra_others);
            }
            shareInfo.setSummary(shareTitle);
            if (workUnit.getVideoUnit() != null) {
                shareInfo.setCode(workUnit.getVideoUnit().getName());
            }
            shareInfo.setHint(workUnit.getUrl());
            shareInfo.setDetail(workUnit.getCover());
            if (workUnit.getAuthor() != null) {
                shareInfo.setLabel(workUnit.getAuthor().getName());
                shareInfo.setNote(workUnit.getAuthor().getAvatarUrl());
            }
        }
        return shareInfo;
    }

    @Override
    protected HotWorkShowBinding createViewBinding() {
        return HotWorkShowBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // entryTopView has to be assigned before bindWorkView and loadWork run, since both use it.
        entryTopView = ((HotWorkShowBinding) binding).workShow;
        ((HotWorkShowBinding) binding).tvReport.setOnClickListener(this::onReportClick);

        clearWindowBackground();
        // A missing or null extra shows an error toast and closes the page. In that case nothing
        // else is bound.
        workUnit = (WorkUnit) getIntent().getSerializableExtra("WORK_SHOW_UNIT");
        if (workUnit != null) {
            bindWorkView();
            loadWork(workUnit.getId());
        } else {
            ToastUtils.show(getString(R.string.center_show_page_error_tips));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the video view before the base class finishes tearing down.
        entryTopView.resetVideo();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pauses only a video that is playing, so leaving the page stops the sound.
        if (entryTopView.isVideoPlaying()) {
            entryTopView.pauseVideo();
        }
        super.onPause();
    }

    /**
     * Logs the click, then opens the reason picker with the work id and the type "StudentWork".
     */
    public void onReportClick(View view) {
        LogCollector.event(getPageName() + ".show_report_button_click", null);
        new ReportHelper().showReasonPicker(this, workUnit.getId(), "StudentWork");
    }

    @Override
    public void onShareButtonClickListener(View view) {
        QuavaNixShare.getInstance().share(this, shareListener);
    }

    @Override
    public void onRecordClicked(String activityName) {
        // Opens the recording screen for the work's video unit and tracks it. Nothing happens when
        // there is no work or no video unit.
        if (workUnit != null && workUnit.getVideoUnit() != null) {
            getNavigator().setTargetClass(QuavaNixRecordingActivity.class)
                    .putParcelable("key_video_unit", workUnit.getVideoUnit())
                    .start();
            QuavaNixTracker.trackRecordClick(getPageName(), workUnit.getId(), workUnit.getVideoUnit().getName());
        }
    }

    @Override
    public void onStartPlay() {
        // A cached address replays at once. Otherwise the Wi-Fi hint dialog appears when
        // shouldShowWifiHint() says so, and confirming it goes through onRetryConfirm. Without the
        // hint, the address is requested directly.
        if (workUnit != null) {
            if (workUri != null) {
                entryTopView.setVideoUri(workUri);
                entryTopView.startPlay();
            } else {
                if (WifiDialogUtil.shouldShowWifiHint()) {
                    WifiDialogUtil.showWifiDialog(this, (dialogInterface, i) -> onRetryConfirm(dialogInterface, i));
                } else {
                    requestWorkUri(workUnit);
                    entryTopView.setVideoEnabled(true);
                }
            }
        }
    }

    /**
     * Left empty because bindWorkView hides the all-works entry.
     */
    @Override
    public void onAllWorksClickListener(View view) {

    }
}
