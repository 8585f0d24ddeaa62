/*
 * Shows one dubbing work: loadWork fetches it by id, then bindWorkViews builds one of three
 * layouts (blacklisted, unreleased or normal), and playback starts. A released work with a share
 * URL plays one rendered file. Otherwise five asset files are downloaded; these are either played
 * here with a parsed subtitle or, when the start button set toastOnError, handed to the dubbing
 * screen. The network callbacks share the fields work, workId, readyToPlay, toastOnError,
 * downloadResult and cacheFilePath. onCreate must build the bottom bar and the player before
 * loadWork runs, because binding and playback write to both.
 */
package com.alvivel.android.dubbing.activity;

import app.flags.Enabled;
import logging.ErrorLogger;
import app.ui.ViewUtils;
import app.util.GenderFormatter;
import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;
import app.util.VideoUtil;
import app.util.WifiDialogUtil;
import app.api2.WorkRepository;
import app.base3.BaseNextObserver;
import app.model.WorkHolder;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;
import support.FeatureSwitch;
import ui.RecyclerViewStyler;
import share.ShareLauncher;
import storage.DownloadPaths;
import subtitle.SrtSubtitle;
import subtitle.SubtitleParser;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import org.apache.commons.lang3.StringUtils;
import io.reactivex.Observer;
import io.reactivex.Observable;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.commonlib.report.ReportHelper;
import com.alvivel.android.dubbing.DubbingPlaybackActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.dubbing.view.WorkAuthorInfoView;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.recyclerview.DataAdapter;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import dubbing.binding.DubbingWorkDetailBinding;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@Enabled()
@Route(path = "/dubbing/work", extras = 100)
public class DubbingWorkDetailActivity extends DubbingPlaybackActivity<DubbingWorkDetailBinding>
        implements WorkAuthorInfoView.LikeCheckChangedListener, OnChildClickListener, View.OnClickListener {
    /**
     * Id of the shown work. It comes from the entityId extra, is replaced by the serialized work's
     * id, and is reassigned by each loadWork success and each tapped recommendation.
     */
    protected String workId;
    protected String sourceType;
    protected String sourceId;
    protected Work work;
    /**
     * Local path of the work's own voice track, the fifth file in downloadVideoAssets. It is
     * passed to the player as the last source file.
     */
    protected String cacheFilePath;
    protected View bottomLayout;
    protected Button shareButton;
    protected Button startButton;
    protected WorkAuthorInfoView authorInfoView;
    protected RecyclerView recommendList;
    /**
     * Backing list for the recommendation adapter. loadRecommendWorks refills it in place and
     * onChildClick indexes it by adapter position.
     */
    protected List recommendWorks = new ArrayList<>();
    protected TextView otherPopularWorkTitle;
    protected VideoDownloadResult downloadResult;
    protected CheckBox likeCheckBox;
    /**
     * Selects the outcome of downloadVideoAssets. When true (set by the start button), success
     * opens the dubbing screen and failure shows a toast. When false, success plays the assets
     * here and failure shows the player's error state. It is cleared once the dubbing screen
     * opens.
     */
    protected boolean toastOnError = true;
    protected boolean resultOk;
    /**
     * Starts true. playDownloadedFile sets it true and playWithDownloadResult sets it false. While
     * it is true, loadAndPlay may take the work-file path and downloadVideoAssets shows loading
     * instead of resetting the player.
     */
    protected boolean readyToPlay = true;
    /**
     * Taken from the "from" extra, default 2. Only the value 1 picks the alternative
     * unreleased-notice text.
     */
    private int fromType;

    private PopupWindow reportPopup;

    /**
     * Builds the popup once and reuses it after that. A tap while it is showing only logs the
     * event again.
     */
    private void showReportPopup() {
        if (reportPopup == null) {
            View reportContent = LayoutInflater.from(this).inflate(R.layout.menu_title_bar, null);
            reportPopup = new PopupWindow(reportContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            TextView tvReport = (TextView) reportContent.findViewById(R.id.tv_report);
            tvReport.setText(getString(R.string.report_works));
            tvReport.setOnClickListener(view -> onReportClick(view));

            reportPopup.setOutsideTouchable(true);
        }

        ErrorLogger.log("LOG", reportPopup.isShowing() + "");
        if (!reportPopup.isShowing()) {
            // Anchored under the player's top-right icon, which showTopRightMoreIcon installs only
            // for works owned by another user.
            reportPopup.showAsDropDown(player.topRightIcon, 0, 0, Gravity.BOTTOM);
        }
        LogCollector.event(getPageName() + ".enter_show_report_click",null);
    }

    private void logOtherDubClick(String entityId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", entityId);
        LogCollector.event(getPageName() + ".other_dub_click", null, logDataMap);
    }

    /**
     * Wired to the player's retry button in onCreate.
     */
    private void onStartClick(View v) {
        loadAndPlay();
    }

    /**
     * The popup is dismissed before the reason picker opens, and workId is reported under the type
     * "DubbingWork".
     */
    private void onReportClick(View v) {
        reportPopup.dismiss();
        new ReportHelper().showReasonPicker(this, workId, "DubbingWork");
        LogCollector.event(getPageName() + ".show_report_button_click", null);
    }

    private void logVideoEvent(String action, String contentId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", contentId);
        LogCollector.event(getPageName() + action, null, logDataMap);
    }

    /**
     * Publishes an unreleased work. On success it posts the returned work as a sticky WorkHolder
     * event, opens the share screen with it and finishes this one. On failure it only shows a
     * toast.
     */
    private void publishWork(String workId) {
        WorkRepository.getInstance().publishWork(workId).compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(new BaseNextObserver<Work>(this) {
                    @Override
                    public void onNextValue(Work work) {
                        onPublished(work);
                    }

                    public void onPublished(Work work) {
                        EventBus.getDefault().postSticky(new WorkHolder(work));
                        navigator().setTargetClass(getShareActivityClass()).withSerializable("key_work", work).start();
                        finish();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.show(getString(R.string.dubbing_work_publish_failed));
                    }
                });
    }

    /**
     * Runs from the retry button and from onRestart. With no network it only shows a toast. The
     * released path also requires readyToPlay: after assets were played (readyToPlay false), a
     * released work replays its assets rather than its share file.
     */
    private void loadAndPlay() {
        if(!NetworkUtil2.isConnected()) {
            ToastUtils.show(getString(R.string.no_network_tip));
            return;
        }
        resetPlayer();
        String workStatus = work == null ? null : work.getStatus();
        if (readyToPlay && "released".equals(workStatus)) {
            downloadWorkFile();
        } else {
            // false means a failure shows the player's error state and a success plays here
            // instead of opening the dubbing screen.
            toastOnError = false;
            downloadVideoAssets();
        }
    }

    private void showTopRightMoreIcon() {
        // A work whose owner uuid matches the uuid GenderFormatter returns gets no report menu.
        if (work != null && !GenderFormatter.getUuid().equals(work.getUuid())) {
            player.setTopRightIcon(R.drawable.ic_top_more);
            player.setTopRightIconClickListener(this);
        }
    }

    /**
     * Called after each load. It binds the views first, then picks the same released-or-assets
     * branch as loadAndPlay but without the readyToPlay check. When the Wi-Fi hint is due, the
     * choice waits for the dialog, and declining puts the player in its error state.
     */
    protected void playWithNetworkCheck() {
        if(work == null) {
            return;
        }

        bindWorkViews();

        if (WifiDialogUtil.shouldShowWifiHint()) {
            WifiDialogUtil.showWifiDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if ("released".equals(work.getStatus())) {
                        downloadWorkFile();
                    } else {
                        toastOnError = false;
                        downloadVideoAssets();
                    }
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showErrorState();
                }
            });
        } else {
            if ("released".equals(work.getStatus())) {
                downloadWorkFile();
            } else {
                toastOnError = false;
                downloadVideoAssets();
            }
        }
    }

    /**
     * Optimistic like: the count, flag and label change before the request is sent. On failure the
     * like is rolled back and the count is floored at zero. For example, a count of 1 goes to 2 on
     * tap and back to 1 on failure.
     */
    @Override
    public void onLikeCheckChanged(CheckBox likeCheckBox, boolean checked) {
        // Disabled before the request to block repeat taps. Only onFailure enables it again, so a
        // successful like stays locked.
        this.likeCheckBox.setClickable(false);
        if (checked && !work.isHasLiked()) {
            logVideoEvent(".like", work.getId());
            work.setLikeCount(work.getLikeCount() + 1);
            work.setHasLiked(true);
            this.likeCheckBox.setText(String.valueOf(work.getLikeCountText()));
            WorkRepository.getInstance().likeDubbingWork(work.getId())
                    .compose(LoadingTransformer.withLoading(this, false))
                    .subscribe(new BaseNextObserver<BaseJsonResponse<Object>>(this) {
                        @Override
                        public void onNextValue(BaseJsonResponse<Object> objectBaseJsonResponse) {
                            onLikeSuccess(objectBaseJsonResponse);
                        }

                        public void onLikeSuccess(BaseJsonResponse<Object> objectBaseJsonResponse) {
                            EventBus.getDefault().postSticky(new WorkHolder(work));
                        }

                        @Override
                        public void onFailure(ApiException e) {
                            DubbingWorkDetailActivity.this.likeCheckBox.setClickable(true);
                            DubbingWorkDetailActivity.this.likeCheckBox.setChecked(false);
                            // A count of 0 or below is stored as 0 rather than going negative.
                            int oldCount = work.getLikeCount() - 1;
                            work.setLikeCount(oldCount <= 0 ? 0 : oldCount);
                            work.setHasLiked(false);
                            DubbingWorkDetailActivity.this.likeCheckBox.setText(String.valueOf(work.getLikeCountText()));
                        }
                    });
        } else {
            // Unchecking, or checking a work that is already liked, just re-checks the box. This
            // handler has no unlike path.
            this.likeCheckBox.setChecked(true);
        }
    }

    @Override
    protected DubbingWorkDetailBinding createViewBinding() {
        return DubbingWorkDetailBinding.inflate(getLayoutInflater());
    }

    /**
     * Plays a released work's rendered file from its share URL. An empty URL, a missing work or a
     * failed download falls back to the assets with toastOnError false.
     */
    protected void downloadWorkFile() {
        if(work == null) {
            showErrorState();
            return;
        }

        String workUrl = work.getShareUrl();
        if (StringUtils.isEmpty(workUrl)) {
            toastOnError = false;
            downloadVideoAssets();
            return;
        }

        // Status of this URL at its local path under the download directory. isIng is true for the
        // downloader's in-progress states.
        byte cachedUrl = FileDownloader.getImpl().getStatus(workUrl, DownloadPaths.getFilePath(DownloadPaths.getDirectory(this), workUrl));
        // A URL already being downloaded returns without resetting or re-preparing the player.
        if (FileDownloadStatus.isIng(cachedUrl)) {
            return;
        }

        // Reset only after confirming no download is running, so an active playback is not cleared
        // for a duplicate request.
        resetPlayer();
        List<String> urls = Collections.singletonList(workUrl);
        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, List filePathList) {
                // Only one URL was requested, so only the first path is read.
                if (status == MultiFileDownloader.Status.COMPLETED && filePathList.size() > 0) {
                    playDownloadedFile((String) filePathList.get(0));
                } else {
                    toastOnError = false;
                    downloadVideoAssets();
                }
            }
        });
    }

    /**
     * Downloads the base video, its voice, background and subtitle tracks, and the work's voice
     * track. toastOnError decides whether a missing work or a failure shows a toast or the player
     * error state.
     */
    protected void downloadVideoAssets() {
        if(work == null || work.getVideo() == null) {
            if(toastOnError) {
                ToastUtils.show(getString(R.string.unable_to_get_dubbing_video));
            } else {
                showErrorState();
            }
            return;
        }

        // readyToPlay true means nothing has been prepared from assets yet, so a loading indicator
        // is shown. Otherwise the player is reset unless its state is STATE_PREPARING.
        if (readyToPlay) {
            showLoading("");
        } else if(player.state != Jzvd.STATE_PREPARING){
            resetPlayer();
        }

        Video video = work.getVideo();
        // The callback reads the paths by index, 0 to 4, in this add order. Reordering or adding
        // URLs must keep those indices in step.
        List<String> urls = new ArrayList<>();
        String videoUrl = video.getVideoUrl();
        urls.add(videoUrl);
        urls.add(video.getVoiceTrackUrl());
        urls.add(video.getBackgroundTrackUrl());
        urls.add(video.getSubtitleUrl());
        urls.add(work.getVoiceTrackUrl());

        byte cachedVideoUrl = FileDownloader.getImpl().getStatus(videoUrl, DownloadPaths.getFilePath(DownloadPaths.getDirectory(this), videoUrl));
        // A video already being downloaded skips the whole download, and no callback runs, so neither the dubbing
        // screen opens nor playback starts. The loading shown above is not dismissed here either.
        if (FileDownloadStatus.isIng(cachedVideoUrl)) {
            return;
        }

        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, List filePathList) {
                dismissLoading();
                // Loading is dismissed on every result. Success needs one path per URL; for
                // example, 4 paths for 5 URLs counts as a failure.
                if (status == MultiFileDownloader.Status.COMPLETED && urls.size() == filePathList.size()) {
                    // Reused across downloads; each success overwrites all of its paths.
                    if (downloadResult == null) {
                        downloadResult = new VideoDownloadResult();
                    }
                    downloadResult.setVideo(video);
                    downloadResult.setVideoPath((String)filePathList.get(0));
                    downloadResult.setVoiceTrackPath((String)filePathList.get(1));
                    downloadResult.setBackgroundTrackPath((String)filePathList.get(2));
                    downloadResult.setSubtitlePath((String)filePathList.get(3));
                    cacheFilePath = (String)filePathList.get(4);

                    if (toastOnError) {
                        openDubbingActivity(downloadResult);
                        toastOnError = false;
                    } else {
                        try {
                            // The file stream opens on the calling thread, so a missing subtitle
                            // file throws here and the catch plays without subtitles. Parsing runs
                            // on the io scheduler, the result returns on the main thread, and the
                            // chain ends at the activity's DESTROY event.
                            Observable.just(new FileInputStream(new File(downloadResult.getSubtitlePath()))).map(SubtitleParser::parse)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(DubbingWorkDetailActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                                    .subscribe(new Observer() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                public void onSubtitleParsed(SrtSubtitle subtitle) {
                                    playWithDownloadResult(downloadResult, subtitle);
                                }

                                @Override
                                public void onNext(Object o) {
                                    onSubtitleParsed((SrtSubtitle) o);
                                }

                                // A parse failure still plays the assets, only without a subtitle.
                                @Override
                                public void onError(Throwable e) {
                                    playWithDownloadResult(downloadResult, null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            playWithDownloadResult(downloadResult, null);
                        }
                    }
                } else {
                    if(toastOnError) {
                        ToastUtils.show(getString(R.string.dubbing_video_download_error));
                    } else {
                        showErrorState();
                    }
                }
            }
        });
    }

    /**
     * Empties both containers on each call, so a newly loaded work never shows leftover views.
     * initBottomBar must have run, since bottomLayout and both buttons are written here.
     */
    protected void bindWorkViews() {
        ScrollView normalContent = binding.normalContent;
        FrameLayout emptyContent = binding.emptyBlockedContent;
        normalContent.removeAllViews();
        emptyContent.removeAllViews();

        player.titleTextView.setText(work.getTitle());
        // The blocked branch hides the bottom bar and returns early, so none of the button setup
        // below runs for it.
        if (work.isInBlacklist()) {
            normalContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);

            View blockedLayout = this.getLayoutInflater()
                    .inflate(R.layout.dubbing_work_blocked_layout, emptyContent, false);
            authorInfoView = blockedLayout.findViewById(R.id.author_info);
            likeCheckBox = authorInfoView.findViewById(R.id.like_button);
            authorInfoView.bindBlocked();
            emptyContent.addView(blockedLayout);

            if (authorInfoView != null){
                authorInfoView.setOnLikeCheckChangedListener(this);
                authorInfoView.bind(work);
            }

            return;
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            // The start button stays disabled until playDownloadedFile or playWithDownloadResult
            // enables it, and only when the video isUp.
            startButton.setEnabled(false);
        }

        if ("unreleased".equals(work.getStatus())) {
            EmptyView emptyView = new EmptyView(this);
            emptyView.setIconAndText(R.drawable.pic_workout,
                    fromType == 1
                            ? getString(R.string.dubbing_work_come_out)
                            : getString(R.string.work_out_notice));
            emptyContent.addView(emptyView);
            shareButton.setVisibility(View.GONE);
            normalContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        } else {
            LayoutInflater inflater = getLayoutInflater();
            View content = inflater.inflate(R.layout.dubbing_work_detail_content, normalContent, false);
            normalContent.addView(content);
            // In operation UI mode the section becomes INVISIBLE, keeping its space, and the
            // recommendation list below is never set up.
            content.findViewById(R.id.ll_others_works).setVisibility(isOperationUiMode() ? View.INVISIBLE : View.VISIBLE);

            authorInfoView = content.findViewById(R.id.author_info);
            likeCheckBox = authorInfoView.findViewById(R.id.like_button);
            authorInfoView.bindNormal();
            likeCheckBox.setChecked(work.isHasLiked());
            // A work that is already liked shows a checked box that cannot be clicked.
            likeCheckBox.setClickable(!work.isHasLiked());
            otherPopularWorkTitle = content.findViewById(R.id.other_popular_work_title);
            otherPopularWorkTitle.setVisibility(View.INVISIBLE);
            if (!isOperationUiMode()) {
                recommendList = content.findViewById(R.id.recommend_work_list);
                DataAdapter adapter = new DubbingWorkListAdapter(recommendWorks, false);
                adapter.setOnChildClickListener(this);
                recommendList.setLayoutManager(new LinearLayoutManager(this));
                recommendList.setNestedScrollingEnabled(false);
                recommendList.setAdapter(adapter);
                RecyclerViewStyler.INSTANCE.applyInsetPadding(recommendList);
                recommendList.setClipToPadding(false);
                normalContent.setVisibility(View.VISIBLE);
                emptyContent.setVisibility(View.GONE);
                // Recommendations are requested only when the feature switch is on, and they use
                // the workId field.
                if (FeatureSwitch.INSTANCE.isRecommendEnabled()) {
                    loadRecommendWorks(workId);
                }
            }
        }

        // Final button state: share is hidden for unreleased works and whenever the recommend
        // switch is off, and the start button reads as publish for unreleased works.
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setEnabled(true);

        if ("unreleased".equals(work.getStatus())) {
            shareButton.setVisibility(View.GONE);
            startButton.setText(R.string.publish_dubbing_work);
        } else {
            shareButton.setText(R.string.share_dubbing_work);
            startButton.setText(R.string.start_dubbing);
        }

        if (!FeatureSwitch.INSTANCE.isRecommendEnabled()) {
            shareButton.setVisibility(View.GONE);
        }

        if (authorInfoView != null) {
            authorInfoView.setOnLikeCheckChangedListener(this);
            authorInfoView.bind(work);
        }
    }

    protected int getBottomLayoutId() {
        return R.layout.dubbing_work_bottom_btn_container;
    }

    /**
     * Each successful prepare logs a view and reports a play on the io scheduler. Long.valueOf
     * throws NumberFormatException if the work id is not numeric.
     */
    @Override
    public void onPrepared(AbsMediaPlayer player) {
        super.onPrepared(player);
        if(work != null) {
            logVideoEvent(".video_click", work.getId());
            WorkRepository.getInstance().reportPlay("DubbingWork", Long.valueOf(work.getId()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(ResponseObserverFactory.create());
        }

    }

    protected Class getDubbingActivityClass() {
        return DubbingActivity.class;
    }

    /**
     * Asks for 3 works. Null or empty data leaves the old list and the hidden title unchanged.
     * Otherwise the list is cleared and the adapter notified before the new items are added and
     * notified again.
     */
    public void loadRecommendWorks(String workId) {
        WorkRepository.getInstance().getRecommendWorks(workId, 3)
                .compose(LoadingTransformer.withLoading(this, false))
                .subscribe(new BaseNextObserver<BaseJsonResponse<List<Work>>>(this, true) {
                    @Override
                    public void onNextValue( BaseJsonResponse<List<Work>> response) {
                        onRecommendLoaded(response);
                    }

                    public void onRecommendLoaded( BaseJsonResponse<List<Work>> response) {
                        if (response.getData() != null && response.getData().size() > 0 ) {
                            recommendWorks.clear();
                            recommendList.getAdapter().notifyDataSetChanged();
                            recommendWorks.addAll((Collection) response.getData());
                            recommendList.getAdapter().notifyDataSetChanged();
                            otherPopularWorkTitle.setVisibility(View.VISIBLE);
                        }
                    }

                });
    }

    /**
     * The source id is read again from the intent extra, not from the sourceId field.
     */
    protected void shareWork() {
        ShareLauncher.launch(this, work.getId(), work.getVideoTitle(), work.getCoverUrl(), getIntent().getStringExtra("sourceId"));
    }

    /**
     * The path every display goes through. On success it replaces work and workId with the server
     * copy, shows the report icon if it applies, and starts playback. Failures are left to
     * BaseNextObserver.
     */
    public void loadWork(String workId) {
        WorkRepository.getInstance().getWork(workId)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver<Work>(this) {
                    @Override
                    public void onNextValue(Work work) {
                        onWorkLoaded(work);
                    }

                    public void onWorkLoaded(Work work) {
                        DubbingWorkDetailActivity.this.work = work;
                        DubbingWorkDetailActivity.this.workId = work.getId();
                        showTopRightMoreIcon();
                        DubbingWorkDetailActivity.this.playWithNetworkCheck();
                    }
                });
    }

    protected Class getShareActivityClass() {
        return DubbingWorkShareActivity.class;
    }

    /**
     * btn_left is the share button and btn_right is the start or publish button. Both route to
     * onClick.
     */
    protected void initBottomBar() {
        binding.buttonContainer.setLayoutResource(getBottomLayoutId());
        bottomLayout = binding.buttonContainer.inflate();
        shareButton = bottomLayout.findViewById(R.id.btn_left);
        shareButton.setOnClickListener(this);
        startButton = bottomLayout.findViewById(R.id.btn_right);
        startButton.setOnClickListener(this);
    }

    /**
     * Request code 4. A RESULT_OK from any child screen is recorded in onActivityResult.
     */
    public void openDubbingActivity(VideoDownloadResult result) {
        navigator().setTargetClass(getDubbingActivityClass())
                .withSerializable("key_video_download_result", result)
                .withRequestCode(4).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            resultOk = true;
        }
    }

    /**
     * The result is set first, even when the press only closes the popup. Then the popup is
     * closed, or Jzvd handles the press (for example, leaving full screen), and only otherwise
     * does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (resultOk) {
            setResult(Activity.RESULT_OK);
        }
        if (reportPopup != null && reportPopup.isShowing()) {
            reportPopup.dismiss();
        } else {
            if(Jzvd.backPress()){
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Disables the tapped view for 1000 ms against double taps.
        ViewUtils.disableClickFor(v, 1000);
        int viewId = v.getId();
        if (viewId == R.id.top_right_icon) {
            showReportPopup();
        } else if (viewId == R.id.btn_left) {
            // The share button does nothing for an unreleased work. It is hidden in that state
            // anyway.
            if ("unreleased".equals(work.getStatus())) {
                return;
            }
            logShareClick();
            shareWork();
        } else if (viewId == R.id.btn_right) {
            if ("unreleased".equals(work.getStatus())) {
                publishWork(work.getId());
            } else {
                // true so a successful download opens the dubbing screen rather than playing here.
                toastOnError = true;
                downloadVideoAssets();
                logStartDubClick(workId, getIntent().getStringExtra("sourceId"));
            }
        }
    }

    /**
     * Order matters: the bottom bar and the player are set up before any work is bound or played.
     * Even a serialized work is fetched again through loadWork.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workId = getIntent().getStringExtra("entityId");
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");

        hideActionBar();

        this.binding.mediaPlayer.mRetryBtn.setOnClickListener(v -> onStartClick(v));
        initBottomBar();

        // Must be assigned before setMediaPreparedListener and showTopRightMoreIcon, which both
        // use player.
        player = (DubbingMediaPlayer) findViewById(R.id.media_player);
        setMediaControlEnabled(true);
        adjustPlayerHeight();

        // A serialized work shows the report icon at once, and its id overrides the entityId
        // extra.
        work = (Work) getIntent().getSerializableExtra("key_work");

        player.setMediaPreparedListener(this);
        showTopRightMoreIcon();

        fromType = getIntent().getIntExtra("from", 2);
        if (work != null) {
            workId = work.getId();
        }

        // If neither extra yields an id, the activity shows a toast and finishes before any
        // request is made.
        if (StringUtils.isEmpty(workId)) {
            ToastUtils.show(getString(R.string.invalid_work));
            finish();
            return;
        }

        loadWork(workId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // An exception from pausing playback is printed and ignored.
            Jzvd.goOnPlayOnPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the dubbing screen, resets the player and
        // downloads again through loadAndPlay.
        loadAndPlay();
    }

    protected void logShareClick() {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", workId);
        logDataMap.put("activity_id", this.getIntent().getStringExtra("sourceId"));
        LogCollector.event(getPageName() + ".share_dub_button_click", null, logDataMap);
    }

    protected void logStartDubClick(String workId, String sourceId) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("content_id", workId);
        logDataMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".start_dub_click", null, logDataMap);
    }

    /**
     * Switches this page to the tapped recommendation in place. The list's copy is used until
     * loadWork replaces it with the server copy, and the start button stays off until playback is
     * ready.
     */
    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder holder, int position) {
        work = (Work) recommendWorks.get(position);
        workId = work.getId();
        startButton.setEnabled(false);
        loadWork(workId);
        logOtherDubClick(workId);
    }

    /**
     * Clears any error, disables seeking and hides the spinner. Both download paths call this
     * before preparing new sources.
     */
    protected void resetPlayer() {
        player.resumeAfterError();
        player.setSeekable(false);
        player.reset();
        player.loadingProgressBar.setVisibility(View.INVISIBLE);
    }

    protected void showErrorState() {
        // Every failure path in this class ends in this one player state.
        player.setState(8);
    }

    /**
     * Plays the single rendered file with subtitles, extras and background start turned off.
     * Setting readyToPlay keeps loadAndPlay on the work-file path.
     */
    protected void playDownloadedFile(String filePath) {
        if(StringUtils.isEmpty(filePath)) {
            return;
        }

        readyToPlay = true;
        player.setSource(filePath, work.getTitle());
        player.pinControls();
        player.setSubtitleEnabled(false);
        VideoUtil.loadVideoThumbnail(filePath, player.posterImageView);
        player.setBgStartWhenReady(false);
        player.setExtraEnabled(false);
        player.setSeekable(true);
        // Enabled only when the work has a video and that video isUp.
        startButton.setEnabled(work.getVideo() != null && work.getVideo().isUp());
    }

    /**
     * parsedSubtitle may be null after a parse or file error. readyToPlay false makes later loads
     * replay the assets.
     */
    protected void playWithDownloadResult(VideoDownloadResult result, SrtSubtitle parsedSubtitle){
        if(result == null) {
            return;
        }

        readyToPlay = false;
        try {
            // The last source uses cacheFilePath from the same download. An initialization failure
            // shows the player's init error and leaves the start button as it was.
            player.prepareWithSources(result.getVideoPath(), work != null ? work.getTitle() : "",
                    parsedSubtitle, null, new File(result.getBackgroundTrackPath()),
                    new File(cacheFilePath));
            player.setSubtitleEnabled(result.getVideo() != null && result.getVideo().hasSubtitle());
            VideoUtil.loadVideoThumbnail(result.getVideoPath(), player.posterImageView);
            player.pinControls();
            player.setBgStartWhenReady(true);
            player.setExtraEnabled(true);
            player.setSeekable(true);
            startButton.setEnabled(work.getVideo() != null && work.getVideo().isUp());
        } catch (MediaPlayerInitializeException e) {
            showInitError(e);
        }
    }
}
