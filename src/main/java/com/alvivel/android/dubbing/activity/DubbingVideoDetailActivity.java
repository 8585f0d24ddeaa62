/*
 * Shows one dubbing video. It fetches the video for the entityId from the intent, shows its
 * details, downloads its media through VideoDownloadHelper, parses the subtitle file and prepares
 * the player with the video, voice track and subtitle. Outside operation UI mode it also fills a
 * grid of recommended videos and a horizontal list of other users' works. Picking a recommended
 * video replaces the shared video field and runs the same load chain again. The fields video and
 * downloadResult carry state between the network callbacks, the player and startDubbing, while
 * transactionId ties the start and end log events of a material load together.
 */
package com.alvivel.android.dubbing.activity;

import com.liulishuo.filedownloader.FileDownloader;

import ui.VideoDownloadHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flags.Enabled;

import app.api2.WorkRepository;
import com.alvivel.android.library.util.EmptyObserver;
import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ToastUtils;
import app.util.VideoUtil;
import app.util.WifiDialogUtil;
import app.base3.BaseNextObserver;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.dubbing.DubbingPlaybackActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.library.view.recyclerview.GridSpacingItemDecoration;
import com.alvivel.android.library.view.recyclerview.OnChildClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import com.alvivel.android.dubbing.adapter.DubbingVideoRecommendAdapter;
import com.alvivel.android.dubbing.adapter.DubbingWorkListAdapter;

import dubbing.binding.DubbingVideoDetailBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import service.ServiceProvider;
import storage.DownloadPaths;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import subtitle.SrtSubtitle;
import subtitle.SubtitleParser;

@Route(path = "/dubbing/item", extras = 100)
@Enabled
public class DubbingVideoDetailActivity extends DubbingPlaybackActivity<DubbingVideoDetailBinding> implements OnChildClickListener {
    /**
     * Id of the video to show; onCreate finishes the activity at once when it is empty.
     */
    @Autowired
    protected String entityId;
    @Autowired
    protected String sourceType;
    /**
     * Sent as activity_id in the start-dub log event.
     */
    @Autowired
    protected String sourceId;
    /**
     * The video currently shown. It is null until loadVideo returns and is replaced when a
     * recommended video is clicked.
     */
    protected Video video;
    /**
     * Result of the latest download callback. It is stored whatever the status, and startDubbing
     * passes it on as it is.
     */
    protected VideoDownloadResult downloadResult;
    /**
     * Log transaction opened in onCreate; every later successful subtitle parse ends it with the
     * same id.
     */
    protected String transactionId;

    /**
     * Both adapters stay null in operation UI mode, which is why the code using videoAdapter
     * checks for null first.
     */
    protected DubbingWorkListAdapter workAdapter;
    protected DubbingVideoRecommendAdapter videoAdapter;

    /**
     * When Jzvd.backPress() returns true, the back press is consumed here and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the three extras directly from the intent, replacing the current field values; a
        // missing extra gives null.
        sourceType = getIntent().getStringExtra("sourceType");
        sourceId = getIntent().getStringExtra("sourceId");
        entityId = getIntent().getStringExtra("entityId");

        binding.mediaPlayer.mRetryBtn.setOnClickListener(this::onRetryClick);
        binding.startDubbingButton.setOnClickListener(this::onStartDubClick);
        binding.recommendButtonLayout.setOnClickListener(this::onChangeClick);

        initPlayerView();
        player = findViewById(R.id.media_player);
        setMediaControlEnabled(true);
        adjustPlayerHeight();

        // The load transaction is opened before the entityId check, so it is begun even when the
        // activity then finishes.
        transactionId = LogCollector
                .beginTransaction("load_dub_material.begin", entityId);

        if (StringUtils.isEmpty(entityId)) {
            ToastUtils.showFailToast(getString(R.string.invalid_video));
            finish();
            return;
        }
        // With the activity as prepared listener, onPrepared below runs once the player has its
        // sources ready.
        player.setMediaPreparedListener(this);

        // In operation UI mode the recommendation views are removed and no adapter is created;
        // only the video itself is loaded.
        if (isOperationUiMode()) {
            binding.videoDetailRecommendGroup.removeAllViews();
            loadVideo(this.entityId);
        } else {
            initVideoList();
            initUserWorks();

            loadVideo(entityId);
            // true shows the loading indicator for this first fetch; the change button and item
            // clicks fetch again without it.
            loadRelatedVideos(entityId, true);
            loadUserWorks(entityId);
        }
    }

    private void initVideoList() {
        // The column count from card_number_one_row is used both for the grid and for the spacing
        // decoration, so the gaps match the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(
                R.integer.card_number_one_row), RecyclerView.VERTICAL, false);
        binding.recommendContent.setLayoutManager(layoutManager);
        binding.recommendContent.addItemDecoration(new GridSpacingItemDecoration(
                getResources().getInteger(
                        R.integer.card_number_one_row),
                getResources().getDimensionPixelSize(
                        R.dimen.normal_margin_length),
                false, 0));
        videoAdapter = new DubbingVideoRecommendAdapter(new ArrayList<>());
        videoAdapter.setOnChildClickListener(this);
        binding.recommendContent.setAdapter(videoAdapter);
    }

    private void loadRelatedVideos(String entityId, boolean isShowLoading) {
        // Requests four recommended videos for the given id. A null or empty list leaves the
        // current list and its section as they were.
        WorkRepository.getInstance().getRecommendVideos(entityId, 4).compose(
                LoadingTransformer.bindActivityObservable(this, isShowLoading)).subscribe(
                new BaseNextObserver(this, true) {
                    @Override
                    public void onNextValue(Object o) {
                        handleResponse((BaseJsonResponse) o);
                    }

                    public void handleResponse(BaseJsonResponse baseJsonResponse) {
                        if (baseJsonResponse.getData() != null && ((List) baseJsonResponse.getData()).size() > 0) {
                            setRelatedVideos((List<Video>) baseJsonResponse.getData());
                        }
                    }
                });
    }

    private void setRelatedVideos(List<Video> videoList) {
        // Has no effect when the adapter was never created. Otherwise it makes the section visible
        // and replaces the adapter's data with videoList.
        if (videoAdapter == null) {
            return;
        }
        binding.videoDetailRecommend.setVisibility(View.VISIBLE);
        videoAdapter.getData().clear();
        videoAdapter.notifyDataSetChanged();
        videoAdapter.getData().addAll(videoList);
        videoAdapter.notifyDataSetChanged();
    }

    private void initUserWorks() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recommendUserList.setLayoutManager(layoutManager);
        workAdapter = new DubbingWorkListAdapter(new ArrayList<>(), false);
        // Each clicked item is cast to Work and opens that work's detail page.
        workAdapter.setOnItemClickListener((view, viewHolder, data) -> {
            Work work = (Work) data;
            onWorkClick(view, viewHolder, work);
        });
        binding.recommendUserList.setAdapter(workAdapter);
    }

    private void loadUserWorks(String videoId) {
        // Requests works of the other_user_works kind for the video, with a count of 20.
        ServiceProvider.getDubbingApi().getRecommendUser(videoId, "other_user_works", 20).compose(
                LoadingTransformer.bindActivityObservable(this, true)).subscribe(
                new BaseNextObserver(this) {
                    @Override
                    public void onNextValue(Object o) {
                        handleUserWorks((List<Work>) o);
                    }

                    public void handleUserWorks(List<Work> workList) {
                        // The old list is always cleared. The section is shown only for a
                        // non-empty result and hidden for a null or empty one.
                        workAdapter.clearData();
                        workAdapter.notifyDataSetChanged();
                        if (workList != null && workList.size() > 0) {
                            binding.recommendUserLayout.setVisibility(View.VISIBLE);
                            workAdapter.getData().addAll(workList);
                            workAdapter.notifyDataSetChanged();
                        } else {
                            binding.recommendUserLayout.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initPlayerView() {
        player = binding.mediaPlayer;
    }

    /**
     * Stops and releases the player before the page content is replaced.
     */
    private void clearContent() {
        player.releaseAll();
    }

    private void onWorkClick(View view, RecyclerView.ViewHolder viewHolder, Work work) {
        openWorkDetail(work);
    }

    private void onRetryClick(View view) {
        retryLoad();
    }

    private void onStartDubClick(View view) {
        startDubbing();
    }

    private void onChangeClick(View view) {
        changeVideos();
    }

    private void changeVideos() {
        LogCollector.event(getPageName() + ".change_click", null);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // clearAnimation first, so each click restarts the spin even while one is running.
        binding.changeImage.clearAnimation();
        binding.changeImage.startAnimation(rotate);

        // Nothing is fetched before a video has loaded; afterwards the new set is requested
        // without a loading indicator.
        if (video != null) {
            loadRelatedVideos(video.getId(), false);
        }
    }

    private void retryLoad() {
        // Without a network only a toast is shown, and the player state is left as it was.
        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastUtils.showFailToast(getString(R.string.no_network_tip));
            return;
        }
        player.setState(1);
        loadDubbingMaterial();
    }

    protected void showErrorState() {
        player.setState(8);
    }

    protected void playDubbingMaterial(VideoDownloadResult material, SrtSubtitle subtitle) {
        // Does nothing while no video is loaded. A null subtitle prepares the player without one.
        if (video == null) {
            return;
        }
        try {
            player.prepareWithSources(material.getVideoPath(), "", subtitle,
                    new File(material.getVoiceTrackPath()));
            player.setSubtitleEnabled(video.isDisplay());
            binding.videoDetailView.bindVideo(video, subtitle);

            // Reads the downloadResult field, which the download callback sets to the same object
            // passed in as material.
            VideoUtil.loadVideoThumbnail(downloadResult.getVideoPath(), player.posterImageView);
            player.pinControls();
            player.setVoiceStartWhenReady(true);
            player.setSeekable(true);

            // Dubbing can start only once material is playing and video.isUp() is true. An init
            // failure goes to showInitError, and the button keeps its state.
            binding.startDubbingButton.setEnabled(video.isUp());
        } catch (MediaPlayerInitializeException e) {
            showInitError(e);
        }
    }

    protected void showVideoInfo() {
        if (video == null) {
            return;
        }
        binding.videoDetailView.setVisibility(View.VISIBLE);
        binding.videoDetailView.setVideo(video);
    }

    protected void startDubbing() {
        // Opens the class from getDubbingActivityClass with downloadResult under
        // key_video_download_result, then logs the click. Subclasses change the target by
        // overriding that method.
        getStatusBarConfig().setTargetClass(getDubbingActivityClass()).putSerializable("key_video_download_result", downloadResult)
                .start();
        logStartDubClick();
    }

    @Override
    public void onPrepared(AbsMediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        // video.getId() must be a decimal long, or Long.parseLong throws. The report runs on the
        // io scheduler and its result is ignored.
        if (video != null) {
            // Report the play of this video to the server
            WorkRepository.getInstance().reportPlay("DubbingVideo", Long.parseLong(video.getId()))
                    .subscribeOn(Schedulers.io())
                    .subscribe(EmptyObserver.create());
        }
    }

    @Override
    protected DubbingVideoDetailBinding createViewBinding() {
        return DubbingVideoDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Errors from the player library while pausing are printed and swallowed, so onPause
        // always completes.
        try {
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
        // Each return from the stopped state loads the material again, for example after coming
        // back from the dubbing screen.
        loadDubbingMaterial();
    }

    protected void loadDubbingMaterial() {
        // Clears any error and turns seeking off until playDubbingMaterial turns it back on; both
        // steps run even when no video is loaded yet.
        player.resumeAfterError();
        player.setSeekable(false);
        if (video == null) {
            return;
        }

        // Skip the download when the cached file already exists
        if (FileDownloadStatus.isIng(FileDownloader.getImpl().getStatus(video.getVideoUrl(),
                DownloadPaths.getFilePath(DownloadPaths.getDirectory(this), video.getVideoUrl())))) {
            // Returns while FileDownloader reports the download for this URL and target path as
            // still in progress, so a second download is not started for it.
            return;
        }
        // Resets the player before the new download starts.
        player.reset();
        VideoDownloadHelper.download(video, new VideoDownloadHelper.Callback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, VideoDownloadResult downloadResult) {
                // Stored for every status, including failed ones.
                DubbingVideoDetailActivity.this.downloadResult = downloadResult;
                if (status == MultiFileDownloader.Status.COMPLETED) {
                    try {
                        // The subtitle file is opened here on the calling thread, and a missing
                        // file throws into the catch below, which plays without subtitles. Parsing
                        // runs on io, results arrive on the main thread, and the chain is dropped
                        // when the activity is destroyed.
                        Observable.just(new FileInputStream(new File(DubbingVideoDetailActivity.this.downloadResult.getSubtitlePath()))).map(SubtitleParser::parse)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .subscribe(new Observer<SrtSubtitle>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    public void onSubtitleParsed(SrtSubtitle subtitle) {
                                        playDubbingMaterial(DubbingVideoDetailActivity.this.downloadResult, subtitle);
                                        LogCollector.transaction(
                                                "load_dub_material.end", video.getId(), transactionId);
                                    }

                                    @Override
                                    public void onNext(SrtSubtitle subtitle) {
                                        onSubtitleParsed(subtitle);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A parse failure still plays the video and voice track,
                                        // only without a subtitle.
                                        playDubbingMaterial(DubbingVideoDetailActivity.this.downloadResult, null);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        playDubbingMaterial(DubbingVideoDetailActivity.this.downloadResult, null);
                    }
                } else {
                    // Any status other than COMPLETED shows the player's error state, where the
                    // retry button leads to retryLoad.
                    showErrorState();
                }
            }
        });
    }

    protected Class getDubbingActivityClass() {
        return DubbingActivity.class;
    }

    protected void loadVideo(String entityId) {
        // Unlike the list requests, this fetch has no loading transformer.
        WorkRepository.getInstance().getVideo(entityId).subscribe(new BaseNextObserver(this) {
            @Override
            public void onNextValue(Object o) {
                handleVideo((Video) o);
            }

            @Override
            public void onFailure(ApiException exception) {
                // Only the not_found raw body in operation UI mode gets this page. The player is
                // released, progress is dismissed, the root container is replaced by an
                // empty-content page, and RESULT_OK is returned with the intent's sourceId extra.
                // Every other failure takes the observer's default handling.
                if ("dubbing.error.not_found.video"
                        .equals(exception.getRawBody()) && isOperationUiMode()) {
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    clearContent();
                    dismissProgress();

                    DefaultPage defaultPage = new DefaultPage(DubbingVideoDetailActivity.this);
                    defaultPage.setImageResource(R.drawable.img_empty_content);
                    defaultPage.setText(getString(R.string.dubbing_plan_hint));
                    defaultPage.setLayoutParams(new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.MATCH_PARENT,
                            ViewGroup.MarginLayoutParams.MATCH_PARENT));
                    defaultPage.setGravity(Gravity.CENTER);

                    binding.rootContainer.removeAllViews();
                    binding.rootContainer.addView(defaultPage);
                    Intent intent = new Intent();
                    intent.putExtra("sourceId", DubbingVideoDetailActivity.this.getIntent().getStringExtra("sourceId"));
                    DubbingVideoDetailActivity.this.setResult(Activity.RESULT_OK, intent);
                } else {
                    super.onFailure(exception);
                }
            }

            private void onRetry(DialogInterface dialog, int which) {
                // First callback of the wifi dialog: closes it and goes on loading the material.
                dialog.dismiss();
                loadDubbingMaterial();
            }

            private void onCancel(DialogInterface dialog, int which) {
                // Second callback of the wifi dialog: closes it and shows the error state, so the
                // user can start the load later with retry.
                dialog.dismiss();
                showErrorState();
            }

            public void handleVideo(Video video) {
                // Stores the video and shows its details first. Loading the material then waits
                // for the wifi dialog when WifiDialogUtil asks for the hint, and otherwise starts
                // at once.
                DubbingVideoDetailActivity.this.video = video;
                showVideoInfo();
                if (WifiDialogUtil.shouldShowWifiHint()) {
                    WifiDialogUtil.showWifiDialog(DubbingVideoDetailActivity.this, (dialog, which)
                                    -> onRetry(dialog, which),
                            (dialog, which) ->
                                    onCancel(dialog, which));
                } else {
                    loadDubbingMaterial();
                }
            }
        });
    }

    protected Class getWorkDetailClass() {
        return DubbingWorkDetailActivity.class;
    }

    protected void openWorkDetail(Work work) {
        // Opens the page from getWorkDetailClass with the work's id as entityId, then logs the
        // click.
        navigator().putString("entityId", work.getId())
                .setTargetClass(getWorkDetailClass())
                .start();
        LogCollector.event(getPageName() + ".dubImage_click", null);
    }

    @Override
    public void onChildClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
        // Returns at once if the adapter was never created.
        if (videoAdapter == null) {
            return;
        }
        // Clicking position 2, for example, makes the adapter's third video current and loads
        // everything below for its id.
        video = videoAdapter.getData().get(position);
        // Disabled until playDubbingMaterial enables it again for the new video's material.
        binding.startDubbingButton.setEnabled(false);
        showVideoInfo();
        loadDubbingMaterial();
        loadRelatedVideos(video.getId(), false);
        loadUserWorks(video.getId());
    }

    protected void logStartDubClick() {
        LogDataMap logMap = new LogDataMap();
        // sourceId may be null here, because onCreate read it with getStringExtra.
        logMap.put("activity_id", sourceId);
        LogCollector.event(getPageName() + ".start_dub_click", null, logMap);
    }
}
