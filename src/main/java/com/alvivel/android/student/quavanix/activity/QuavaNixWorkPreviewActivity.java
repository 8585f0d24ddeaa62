/*
 * Plays back a work the student has just published, read from a WorkPublishResult in the intent,
 * with a grid of other videos to record below it. onCreate binds the views, reads the result,
 * starts the base class download at once and fills the grid from the result's video list;
 * onWorkReady then caches the URI and plays it. Play taps replay the cached URI or download again;
 * the like button praises the work through the backend; sharing uses the work plus the logged-in
 * user's name and photo. Grid items and the record button both open the recording screen with the
 * chosen video.
 */
package com.alvivel.android.student.quavanix.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.alvivel.android.library.util.RxUtils;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.RecyclerAdapterWrapper;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.QuavaNixVideoUnit;
import com.alvivel.android.student.quavanix.model.WorkPublishResult;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.quavanix.share.QuavaNixShare;
import com.alvivel.android.student.quavanix.share.QuavaNixShareData;
import com.alvivel.android.student.quavanix.view.QuavaNixEntryTopView;
import com.alvivel.android.student.quavanix.view.QuavaNixVideoPlayView;
import com.alvivel.android.student.common.ButtonThemeResources;
import com.alvivel.android.student.common.adapter.QuavaNixVideoAdapter;
import com.alvivel.android.student.common.event.QuavaNixTracker;
import com.alvivel.android.student.common.page.ShowPageTracker;
import com.alvivel.android.student.util.ErrorBankUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

/**
 * description :预览已完成的作品
 */

public class QuavaNixWorkPreviewActivity extends BaseVideoPlayActivity implements OnItemClickListener,
        QuavaNixEntryTopView.OnActionListener, QuavaNixVideoPlayView.OnVideoStartClickListener, QuavaNixShare.ShareCallback {

    /**
     * Filled by QuavaNixWorkPreviewActivity_ViewBinding from the layout.
     */
    QuavaNixEntryTopView mQuavaNixEntryTopView;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayoutOthersVideo;
    TextView mTextViewChangeVideo;
    /**
     * Holds the video list shown in the grid; the RecyclerView holds it inside a wrapper.
     */
    private QuavaNixVideoAdapter videoAdapter;
    /**
     * Null when the intent lacks "key_work_publish_result", leaving an empty screen with no work.
     */
    WorkPublishResult publishResult;
    /**
     * Set once in onCreate to the same object publishResult returns.
     */
    private WorkUnit work;
    /**
     * Null until onWorkReady; once set, play taps replay it without downloading.
     */
    private WorkUri videoUri;

    /**
     * Tracks WeChat, QQ and Moments shares whenever a work is present; this screen has no share
     * flag.
     */
    ShareEngineListener.SimplePlatformActionListener shareListener = new ShareEngineListener.SimplePlatformActionListener() {

        @Override
        public void onAll(Platform platform) {
            if (work != null) {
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
     * Sends a praise request using the numeric id parsed by Long.valueOf. On success the "count"
     * must be a Double and is cut to an int, e.g. 7.0 shows as 7, and only then is the liked icon
     * switched on.
     */
    private void downloadWork(WorkUnit workUnit) {
        QuavaNixBackendService.getInstance().praiseWork(Long.valueOf(workUnit.getId()))
                .compose(RxUtils.applySchedulers(this, true))
                .subscribe(new ApiObserver<BaseJsonResponse>(this) {
                    @Override
                    public void onSuccess(BaseJsonResponse baseJsonResponse) {
                        double workLikeNumber = (Double) baseJsonResponse.getMeta().get("count");
                        mQuavaNixEntryTopView.setLikeCount((int) workLikeNumber);
                        mQuavaNixEntryTopView.setHasLikedWork(true);
                        // Marks the work praised so the next like tap sends nothing.
                        publishResult.getWork().setPraised(true);
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // A repeat praise only shows the like_repeat toast; other codes fall back
                        // to ApiObserver's default handling.
                        if ("resource.repeat.praise".equals(error.getCode())) {
                            ToastUtils.show(QuavaNixWorkPreviewActivity.this.getString(R.string.like_repeat));
                        } else {
                            super.onFailure(error);
                        }
                    }
                });
    }

    private void trackPageShow() {
        ShowPageTracker.trackShow();
    }

    /**
     * Must run after setContentView, since it uses the bound views. The column count comes from
     * resources and is passed to both the grid and the spacing decoration so they agree.
     */
    private void initViews() {
        setAlo7Title(R.string.my_center_show);
        setStatusBarWhite();

        bindPtrLayout(R.id.ptr_center_show_entry);

        mQuavaNixEntryTopView.setHaveWorks(true);
        mQuavaNixEntryTopView.setViewAllVisible(false);
        mQuavaNixEntryTopView.setShareButtonVisible(true);
        mQuavaNixEntryTopView.setOnViewAllClickListener(this);
        mQuavaNixEntryTopView.setOnVideoStartClickListener(this);

        int column = getResources().getInteger(R.integer.card_number_one_row);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, column));
        mRecyclerView.setHasFixedSize(true);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(column,
                getResources().getDimensionPixelSize(R.dimen.common_item_gap_big), false, 0);
        mRecyclerView.addItemDecoration(decoration);
        // Starts empty; onCreate fills it from the publish result.
        videoAdapter = new QuavaNixVideoAdapter(new ArrayList<>(), 1);
        mRecyclerView.setAdapter(new RecyclerAdapterWrapper<>(videoAdapter));
        // Nested scrolling is off so the list does not scroll on its own inside the enclosing
        // layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        videoAdapter.setOnItemClickListener(this);
    }

    /**
     * The text is always the own-work text, and the author fields come from the logged-in user
     * rather than the work.
     */
    @Override
    public QuavaNixShareData getShareData() {
        QuavaNixShareData shareData = new QuavaNixShareData();
        if (work != null) {

            shareData.setWorkId(work.getId());

            shareData.setExtraText(getResources().getString(R.string.center_show_share_img_extra_own));

            if (work.getVideo() != null) {
                shareData.setVideoName(work.getVideo().getName());
            }

            shareData.setAuthorName(ErrorBankUtil.getEnglishName());
            shareData.setAuthorPhoto(ErrorBankUtil.getMinPhoto());
            shareData.setUrl(work.getUrl());
            shareData.setCover(work.getCover());
        }
        return shareData;
    }

    /**
     * bindPtrLayout uses this mode for the pull-to-refresh layout.
     */
    @Override
    protected PtrFrameLayout.Mode getPtrMode() {
        return PtrFrameLayout.Mode.REFRESH;
    }

    /**
     * Views are bound and initialised before the extra is read. With no publish result the screen
     * stays empty, with no toast and no download.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_show_work_preview);
        clearDecorBackground();
        initViews();

        mLinearLayoutOthersVideo.setBackgroundResource(ButtonThemeResources.getBackgroundRes());

        publishResult = (WorkPublishResult) getIntent().getSerializableExtra("key_work_publish_result");

        mTextViewChangeVideo.setTextColor(ButtonThemeResources.getTextColor());

        if (publishResult != null) {
            work = publishResult.getWork();
            // The download starts at once, without a network type check or a play tap.
            checkStorageThenDownload(publishResult.getWork());
            mQuavaNixEntryTopView.showLoading(true);
            videoAdapter.getData().addAll(publishResult.getVideoList());
            // notifyDataSetChanged goes to the RecyclerView's wrapped adapter, since that is what
            // the list holds.
            mRecyclerView.getAdapter().notifyDataSetChanged();
            mQuavaNixEntryTopView.setAuthor(publishResult.getWork());
        }

        trackPageShow();
    }

    @Override
    protected void onDestroy() {
        mQuavaNixEntryTopView.release();
        super.onDestroy();
    }

    @Override
    public void onAllWorksClickListener(View view) {
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's list directly, and each item is cast to
        // QuavaNixVideoUnit and Parcelable.
        QuavaNixVideoUnit video = (QuavaNixVideoUnit) videoAdapter.getData().get(position);
        ActivityJumper activityJumper = getActivityJumper();
        activityJumper.setTarget(QuavaNixRecordingActivity.class);
        activityJumper.putExtra("key_video_unit", (Parcelable) video);
        activityJumper.jump();
    }

    @Override
    protected void onPause() {
        // Playback is paused when the screen leaves the foreground and is not resumed here.
        if (mQuavaNixEntryTopView.isPlaying()) {
            mQuavaNixEntryTopView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRecordButtonClickListener(String button) {
        // The button argument is ignored; nothing opens when there is no publish result or the
        // work has no video.
        if (publishResult != null && publishResult.getWork().getVideo() != null) {
            ActivityJumper activityJumper = getActivityJumper();
            activityJumper.setTarget(QuavaNixRecordingActivity.class);
            activityJumper.putExtra("key_video_unit", (Parcelable) publishResult.getWork().getVideo());
            activityJumper.jump();
        }
    }

    @Override
    public void onShareButtonClickListener(View view) {
        QuavaNixShare.getInstance().share(this, shareListener);
    }

    @Override
    public void onVideoStartClick() {
        // A cached URI replays at once; otherwise a null work marks the view invalid, and a
        // present work downloads again with the spinner shown.
        if (videoUri != null) {
            mQuavaNixEntryTopView.setVideoUri(videoUri);
            mQuavaNixEntryTopView.play();
        } else {
            if (work == null) {
                mQuavaNixEntryTopView.setInvalidWork(true);
            } else {
                checkStorageThenDownload(work);
                mQuavaNixEntryTopView.showLoading(true);
            }
        }
    }

    @Override
    public void onWorksLikeClickListener() {
        // The request is sent only while the work is not praised, but the tap is tracked every
        // time.
        if (publishResult != null && !publishResult.getWork().isPraised()) {
            downloadWork(publishResult.getWork());
        }

        QuavaNixTracker.trackLikeClick(getPageName());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDownloadFailed() {
        // Marks the work invalid and stops the spinner started before the download.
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
     * Caches the URI for later play taps, starts playback and hides the spinner.
     */
    @Override
    protected void onWorkReady(WorkUri workUri) {
        videoUri = workUri;
        mQuavaNixEntryTopView.setVideoUri(workUri);
        mQuavaNixEntryTopView.play();
        mQuavaNixEntryTopView.showLoading(false);
    }
}
