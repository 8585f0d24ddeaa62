/*
 * Shows one student work in a video player and lets the viewer like it, share it, report it or
 * record their own take on its video. onCreate reads the work from the intent, sets the title,
 * buttons and sharing by the calling page, then asks the backend for a fresh copy through
 * submitDancingMusic. On success that copy replaces the work field, and bindWork attaches the play
 * listener and cover. A play tap either replays the cached videoUri or starts the base class
 * download, and onWorkReady caches the URI and plays it. The work field and the shareEnabled flag
 * feed the share data and the share tracking.
 */
package com.alvivel.android.student.quavanix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.navigation.ActivityJumper;
import app.util.ToastUtils;
import com.alvivel.android.library.util.NetworkUtils;
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.report.ReportHelper;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.quavanix.share.QuavaNixShare;
import com.alvivel.android.student.quavanix.share.QuavaNixShareData;
import com.alvivel.android.student.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.student.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.student.common.event.QuavaNixTracker;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.logcollector.LogCollector;

public class HotWorkShowActivity extends BaseVideoPlayActivity implements
        QuavaNixEntryTopView.OnActionListener, QuavaNixShare.ShareCallback, QuavaNixVideoPlayView.OnVideoStartClickListener {

    /**
     * Values a caller can put in the "WITCH_PAGE" extra; setupTitleByPage compares against the
     * first two, and any other value, or a missing extra, takes its default branch.
     */
    public static final String FROM_RANKING_LIST = "RANKING_LIST";
    public static final String FROM_WORK_LIST = "WORK_LIST";

    public static final String FROM_HOT_WORK_SHOW = "HOT_WORK_SHOW";

    /**
     * Filled by HotWorkShowActivity_ViewBinding from the layout, so they are null until binding
     * has run.
     */
    QuavaNixEntryTopView mQuavaNixEntryTopView;
    TextView mTvReport;

    /**
     * Starts as the intent's copy; submitDancingMusic replaces it with the backend copy on
     * success.
     */
    private WorkUnit work;
    /**
     * Stays false only for the ranking-list page; it gates the share tracking in shareListener,
     * not the share button itself.
     */
    private boolean shareEnabled;
    /**
     * Null until onWorkReady; once set, a play tap replays it instead of downloading again.
     */
    private WorkUri videoUri;

    /**
     * Sends one tracking event per platform for WeChat, QQ and Moments, with the page name, work
     * id and owner id; other platforms, a null work or disabled sharing send nothing.
     */
    ShareEngineListener.SimplePlatformActionListener shareListener = new ShareEngineListener.SimplePlatformActionListener() {

        @Override
        public void onAll(Platform platform) {
            if (work != null && shareEnabled) {
                if (platform.getName().equals(Wechat.NAME)) {
                    QuavaNixTracker.trackWechatShare(getPageName(), work.getId(), work.getUserId());
                } else if (platform.getName().equals(QQ.NAME)) {
                    QuavaNixTracker.trackQqShare(getPageName(), work.getId(), work.getUserId());
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    QuavaNixTracker.trackMomentsShare(getPageName(), work.getId(), work.getUserId());
                }
            }
        }
    };

    /**
     * Sends a praise request for the work; the string id goes through Long.valueOf, which throws
     * NumberFormatException if it is not numeric. On success the meta "count" must be held as a
     * Double, and it is cut to an int, so 12.0 shows as 12.
     */
    private void downloadWork(WorkUnit workUnit) {
        QuavaNixBackendService.getInstance().praiseWork(Long.valueOf(workUnit.getId()))
                .compose(RxUtils.applySchedulers(this, true))
                .subscribe(new ApiObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse baseJsonResponse) {
                        double workLikeNumber = (Double) baseJsonResponse.getMeta().get("count");
                        mQuavaNixEntryTopView.setLikeCount((int) workLikeNumber);
                        // Marks the work praised so later like taps skip the request.
                        HotWorkShowActivity.this.work.setPraised(true);
                    }

                    // A repeat-praise code only shows the like_repeat toast and leaves the work
                    // unmarked; other codes fall back to ApiObserver's default handling.
                    @Override
                    public void onFailure(ApiError error) {
                        //针对错误返回码做处理
                        if ("resource.repeat.praise".equals(error.getCode())) {
                            ToastUtils.show(HotWorkShowActivity.this.getString(R.string.like_repeat));
                        } else {
                            super.onFailure(error);
                        }
                    }
                });
    }


    /**
     * Runs only when the intent held a work and after the views are bound. setupTitleByPage runs
     * first because it can hide the report label.
     */
    private void initViews() {
        setupTitleByPage();
        setStatusBarWhite();

        mQuavaNixEntryTopView.setHaveWorks(true);

        // Like state and author come from the intent copy; bindWork later touches only the cover,
        // listeners and report label.
        mQuavaNixEntryTopView.setHasLikedWork(work.isPraised());
        mQuavaNixEntryTopView.setAuthor(work);

        mQuavaNixEntryTopView.setViewAllVisible(false);

        mQuavaNixEntryTopView.setShareButtonText(getString(R.string.share));
        mQuavaNixEntryTopView.setShareButtonVisible(true);
    }


    /**
     * The equals call is made on ErrorBankUtil.getUserId(), so that value and the work's author
     * must be non-null; getShareData checks the user and author first.
     */
    private boolean isAuthor() {
        return ErrorBankUtil.getUserId().equals(work.getAuthor().getId());
    }

    /**
     * Example: "RANKING_LIST" gives the rank list title, "record_me", a share description, keeps
     * the report label and leaves sharing untracked; "WORK_LIST" gives "record_again", no
     * description, and hides the report label; anything else gives the hot show title with tracked
     * sharing.
     */
    private void setupTitleByPage() {
        String fromPage = getIntent().getStringExtra("WITCH_PAGE");
        if (FROM_RANKING_LIST.equals(fromPage)) {
            setAlo7Title(getString(R.string.rank_list));
            mQuavaNixEntryTopView.setShareDescription(this.getString(R.string.work_describe));
            mQuavaNixEntryTopView.setRecordButtonType("record_me");
        } else if (FROM_WORK_LIST.equals(fromPage)) {
            setAlo7Title(getString(R.string.my_center_show));
            mQuavaNixEntryTopView.setRecordButtonType("record_again");
            shareEnabled = true;
            mTvReport.setVisibility(View.GONE);
        } else {
            mQuavaNixEntryTopView.setRecordButtonType("record_me");
            setAlo7Title(R.string.hot_show);
            mQuavaNixEntryTopView.setShareDescription(this.getString(R.string.work_describe));
            shareEnabled = true;
        }
    }

    /**
     * With a null work this returns an empty QuavaNixShareData.
     */
    @Override
    public QuavaNixShareData getShareData() {
        QuavaNixShareData shareData = new QuavaNixShareData();
        if (work != null) {

            shareData.setWorkId(work.getId());

            String extra;
            // 如果未登录 或 未加载到作品的userid 或 是自己的作品 分享文案为 我的作品，否则为他人的作品
            String mine = getResources().getString(R.string.center_show_share_img_extra_own);
            // The other-person text needs a logged-in user, a known author and a different user;
            // for example, with no user logged in the own-work text is used.
            extra = ErrorBankUtil.getUser() != null && work.getAuthor() != null && !isAuthor()
                    ? getResources().getString(R.string.center_show_share_img_extra_others) : mine;
            shareData.setExtraText(extra);
            // Video name and author fields are left unset when those parts of the work are null.
            if (work.getVideo() != null) {
                shareData.setVideoName(work.getVideo().getName());
            }
            shareData.setUrl(work.getUrl());
            shareData.setCover(work.getCover());
            if (work.getAuthor() != null) {
                shareData.setAuthorName(work.getAuthor().getEnglishName());
                shareData.setAuthorPhoto(work.getAuthor().getMinPhoto());
            }
        }
        return shareData;
    }

    /**
     * The layout is set before initViews, which uses the bound views. A missing "WORK_SHOW_UNIT"
     * extra gives a toast and closes the screen without any backend call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_work_show);
        clearDecorBackground();

        work = (WorkUnit) getIntent().getSerializableExtra("WORK_SHOW_UNIT");

        if (work != null) {
            initViews();

            submitDancingMusic(work.getId());
        } else {
            ToastUtils.show(getString(R.string.center_show_page_error_tips));
            this.finish();//关闭当前视图
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the top view's player before the base teardown; this runs even when onCreate
        // finished early, so it relies on the view being bound.
        mQuavaNixEntryTopView.release();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Playback is paused when the screen leaves the foreground and is not resumed here.
        if (mQuavaNixEntryTopView.isPlaying()) {
            mQuavaNixEntryTopView.pause();
        }
        super.onPause();
    }

    /**
     * The button argument is ignored; both button types open recording for this work's video, and
     * nothing happens when the video is null.
     */
    @Override
    public void onRecordButtonClickListener(String button) {
        if (work != null && work.getVideo() != null) {
            ActivityJumper activityJumper = getActivityJumper();
            activityJumper.setTarget(QuavaNixRecordingActivity.class);
            activityJumper.putExtra("key_video_unit", (Parcelable) work.getVideo());
            activityJumper.jump();

            QuavaNixTracker.trackRecordClick(getPageName(), work.getId(), work.getVideo().getName());
        }

    }

    /**
     * Wired by the view binding; logs the click, then reports the work id under the "StudentWork"
     * type.
     */
    public void onReportClick(View view) {
        LogCollector.event(getPageName() + ".show_report_button_click", null);
        ReportHelper reportHelper = new ReportHelper();
        reportHelper.report(this, work.getId(), "StudentWork");
    }

    @Override
    public void onShareButtonClickListener(View view) {
        // Passes this activity as the share callback, so the share flow can read getShareData and
        // report shareState.
        QuavaNixShare.getInstance().share(this, shareListener);
    }

    /**
     * Only reached after bindWork has attached the listener. With no cached URI on a mobile
     * network, a dialog asks first, and the download and spinner start only from its confirm
     * button.
     */
    @Override
    public void onVideoStartClick() {
        if (work != null) {
            if (videoUri == null) {
                if (NetworkUtils.isMobileNetwork()) {
                    NetworkUtils.showMobileNetworkDialog(this, (dialog, which) -> {
                        dialog.dismiss();
                        checkStorageThenDownload(work);
                        mQuavaNixEntryTopView.showLoading(true);
                    });
                } else {
                    checkStorageThenDownload(work);
                    mQuavaNixEntryTopView.showLoading(true);
                }
            } else {
                mQuavaNixEntryTopView.setVideoUri(videoUri);
                mQuavaNixEntryTopView.play();
            }
        }
    }

    /**
     * The liked icon is set before the request returns, and the like tap is tracked every time,
     * even if the work was already praised.
     */
    @Override
    public void onWorksLikeClickListener() {
        if (work != null && !work.isPraised()) {
            mQuavaNixEntryTopView.setHasLikedWork(true);
            downloadWork(work);
        }
        QuavaNixTracker.trackLikeClick(getPageName());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDownloadFailed() {
        // Marks the work invalid and stops the spinner that onVideoStartClick started.
        mQuavaNixEntryTopView.setInvalidWork(true);
        mQuavaNixEntryTopView.showLoading(false);
    }

    @Override
    public void shareState(QuavaNixShare.ShareState shareState) {
        // Only PREPARE shows the progress dialog; every other state hides it.
        if (shareState == QuavaNixShare.ShareState.PREPARE) {
            showProgressDialog();
        } else {
            hideProgressDialog();
        }
    }

    /**
     * A null result gives a toast and closes the screen; an "invalid_work" code marks the view
     * invalid but keeps the screen open; other errors go to the default handler.
     */
    private void submitDancingMusic(String workId) {
        QuavaNixBackendService.getInstance().getWork(workId)
                .compose(RxUtils.applySchedulers(this, true))
                .subscribe(new ApiObserver<WorkUnit>(this) {
                    @Override
                    public void onSuccess(WorkUnit unit) {
                        if (unit != null) {
                            work = unit;
                            bindWork(work);
                        } else {
                            ToastUtils.show(HotWorkShowActivity.this.getString(R.string.invalid_center_show_video));
                            HotWorkShowActivity.this.finish();
                        }
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        //针对错误返回码做处理
                        if ("invalid_work".equals(error.getCode())) {
                            mQuavaNixEntryTopView.setInvalidWork(true);
                        } else {
                            super.onFailure(error);
                        }
                    }
                });
    }

    /**
     * The play listener is attached only here, so playback works only after the backend fetch
     * succeeds. The report label is hidden when the logged-in user's uuid matches the author's.
     */
    private void bindWork(WorkUnit work) {
        mQuavaNixEntryTopView.setCover(work.getCover());
        mQuavaNixEntryTopView.setOnVideoStartClickListener(this);
        mQuavaNixEntryTopView.setOnViewAllClickListener(this);

        if (work.getAuthor() != null && ErrorBankUtil.getUserUuid().equals(work.getAuthor().getUuid())) {
            mTvReport.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the URI for later play taps, starts playback and hides the spinner.
     */
    @Override
    protected void onWorkReady(WorkUri workUri) {
        super.onWorkReady(workUri);
        videoUri = workUri;
        mQuavaNixEntryTopView.setVideoUri(workUri);
        mQuavaNixEntryTopView.play();
        mQuavaNixEntryTopView.showLoading(false);
    }

    /**
     * The view-all entry is hidden in initViews, so this click needs no handling.
     */
    @Override
    public void onAllWorksClickListener(View view) {

    }
}
