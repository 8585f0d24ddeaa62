/*
 * Shows one dubbing video's details, downloads its media for a dubbing player, and recommends an
 * album. onCreate reads key_video_id and calls loadVideo; videoObserver stores the video, binds
 * details, prepares playback and loads albums, and albumsObserver then picks an album by the
 * video's difficulty and binds it. prepareVideo downloads through VideoDownloadHelper, parses
 * subtitles on an io thread and calls setupPlayer, which enables the start button. Picking a video
 * from the recommended album reruns the same chain with that video. A LogCollector transaction
 * begun in onCreate is closed when the subtitles parse.
 */
package com.alvivel.android.student.dubbing.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import app.util3.CollectionUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.downloader.DownloadPaths;
import com.alvivel.android.student.downloader.MultiFileDownloader;
import com.alvivel.android.student.dubbing.loader.DubbingLoader;
import com.alvivel.android.student.dubbing.media.DubbingAudioMerger;
import com.alvivel.android.student.dubbing.media.DubbingMediaPlayer;
import com.alvivel.android.student.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.student.dubbing.model.Album;
import com.alvivel.android.student.dubbing.model.Video;
import com.alvivel.android.student.dubbing.util.VideoDownloadHelper;
import com.alvivel.android.student.dubbing.util.VideoDownloadResult;
import com.alvivel.android.student.dubbing.view.AlbumItemView;
import com.alvivel.android.student.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.student.dubbing.view.DubbingVideoDetailView;
import com.alvivel.android.student.media.Alo7MediaPlayer;
import com.alvivel.android.student.media.subtitle.MediaFileParser;
import com.alvivel.android.student.media.subtitle.Subtitle;
import util.NetworkUtil2;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.liulishuo.filedownloader.FileDownloader;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DubbingVideoDetailActivity extends BaseDubbingDetailActivity
    implements AlbumItemView.OnItemClickListener {

    @BindView(R.id.reload_video) Button reloadVideo;
    @BindView(R.id.dubbing_video_detail) DubbingVideoDetailView videoDetailView;
    @BindView(R.id.detail_container) ViewGroup detailContainer;
    @BindView(R.id.recommended_album) AlbumItemView recommendedAlbum;
    @BindView(R.id.btn_start_dubbing) Button btnStartDubbing;
    protected String videoId;
    protected String transactionId;
    /**
     * The video currently shown; onVideoClick replaces it.
     */
    protected Video video;
    /**
     * Stored from each download callback, whatever its status, and passed on to DubbingActivity by
     * startDubbing.
     */
    protected VideoDownloadResult downloadResult;
    protected Album selectedAlbum;
    /**
     * Stores the loaded video and starts the detail, playback and album steps in order; a null
     * response only hides loading.
     */
    ApiObserver<Video> videoObserver = new ApiObserver<Video>() {
        @Override
        public void onNext(Video response) {
            hideLoading();
            if (response == null) {
                return;
            }
            video = response;
            bindVideoDetail();
            prepareVideo();
            loadAlbums();
        }
    };

    ApiObserver<ApiResponse> errorObserver = new ApiObserver<ApiResponse>() {

        @Override
        public void onNext(ApiResponse response) {
            hideLoading();
            showError(response);
        }
    };

    /**
     * Picks the album whose special type code matches the video's difficulty. For example,
     * "commonly" gives level 2 and "kid_videos", while "introduction" gives 4 and falls to the
     * default, "tot_videos".
     */
    ApiObserver<List<Album>> albumsObserver = new ApiObserver<List<Album>>() {
        @Override
        public void onNext(List<Album> albums) {
            hideLoading();
            if (CollectionUtils.isEmpty(albums)) {
                return;
            }
            // Stays -1 for an unrecognised difficulty, which the second switch sends to the
            // default "tot_videos".
            int difficultyLevel = -1;
            // Without a video or a difficulty, the first album is used.
            if (video == null || StringUtils.isEmpty(video.getDifficulty())) {
                selectedAlbum = albums.get(0);
            } else {
                switch (video.getDifficulty()) {
                    case "introduction":
                        difficultyLevel = 4;
                        break;
                    case "commonly":
                        difficultyLevel = 2;
                        break;
                    case "ordinary":
                        difficultyLevel = 3;
                        break;
                    case "challenge":
                    case "difficulty":
                        difficultyLevel = 1;
                        break;
                }
                String specialTypeCode = "";
                switch (difficultyLevel) {
                    case 0:
                    case 1:
                        specialTypeCode = "teen_videos";
                        break;
                    case 2:
                    case 3:
                        specialTypeCode = "kid_videos";
                        break;
                    default:
                        specialTypeCode = "tot_videos";
                        break;
                }

                // Takes the first matching album; if none matches, selectedAlbum keeps its
                // previous value, which may be null.
                for (Album album : albums) {
                    if (album != null) {
                        if (specialTypeCode.equals(album.getSpecialTypeCode())) {
                            selectedAlbum = album;
                            break;
                        }
                    }
                }
            }
            bindRecommendedAlbum();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dubbing_video_detail);
        // The player view is looked up after initPlayer and cast to DubbingMediaPlayer.
        initPlayer();
        mediaPlayer = (DubbingMediaPlayer) findViewById(R.id.media_player);
        setLoading(true);
        initViews();
        videoId = getIntent().getStringExtra("key_video_id");
        // This id is passed back at the end of the subtitle parse, closing the transaction.
        transactionId = LogCollector.beginTransaction("load_dub_material.begin", videoId);
        // finish() does not return from onCreate, so it returns here before loadVideo runs.
        if (StringUtils.isEmpty(videoId)) {
            ToastUtil.show(getString(R.string.invalid_video));
            finish();
            return;
        }
        loadVideo(videoId);
    }

    protected void loadVideo(String videoId) {
        new DubbingLoader(videoObserver, errorObserver, this).loadVideo(videoId);
    }

    protected void loadAlbums() {
        if (video == null) {
            return;
        }
        new DubbingLoader(albumsObserver, null, this).loadAlbums(4, "manual");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A failing pause is printed and swallowed so that onPause still completes.
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Prepares playback again when the activity comes back from being stopped.
        prepareVideo();
    }

    @Override
    public void onBackPressed() {
        // When the player reports the back press as handled, the activity stays open.
        if (Alo7MediaPlayer.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    protected void prepareVideo() {
        // Pauses and disables seeking first, even when no video is loaded yet.
        mediaPlayer.pause();
        mediaPlayer.setSeekable(false);
        if (video == null) {
            return;
        }
        // If a download for this URL and path is still in progress, returns without starting
        // another one.
        if (com.liulishuo.filedownloader.model.FileDownloadStatus.isIng(
            FileDownloader.getImpl().getStatus(video.getVideoUrl(), DownloadPaths.getVideoPath(this, video.getVideoUrl())))) {
            return;
        }
        mediaPlayer.stop();
        VideoDownloadHelper.download(video, new VideoDownloadHelper.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, VideoDownloadResult result) {
                downloadResult = result;
                mediaPlayer.reset();
                // Only a completed download sets up the player; any other status releases it
                // through stopPlayer.
                if (status == MultiFileDownloader.Status.COMPLETED) {
                    try {
                        File subtitleFile = new File(downloadResult.getSubtitlePath());
                        // Parses the subtitle file on the io scheduler, delivers the result on the
                        // main thread, and drops the subscription when the activity is destroyed.
                        MediaFileParser.parse(new FileInputStream(subtitleFile))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new Observer<Subtitle>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(Subtitle subtitle) {
                                    setupPlayer(downloadResult, subtitle);
                                    LogCollector.transaction("load_dub_material.end", video.getId(), transactionId);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A parse error still sets up playback, just without
                                    // subtitles.
                                    setupPlayer(downloadResult, null);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    } catch (Exception e) {
                        e.printStackTrace();
                        setupPlayer(downloadResult, null);
                    }
                } else {
                    stopPlayer();
                }
            }
        });
    }

    protected void stopPlayer() {
        mediaPlayer.release();
    }

    /**
     * Needs a network connection; it resets the player and runs prepareVideo again.
     */
    @OnClick public void reloadVideo() {
        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastUtil.show(getString(R.string.no_network_tip));
            return;
        }
        mediaPlayer.resetPlayer();

        prepareVideo();
    }

    /**
     * Passes downloadResult on; the start button is enabled only in setupPlayer and disabled in
     * onVideoClick.
     */
    @OnClick public void startDubbing() {
        navigator().target(DubbingActivity.class).putExtra("key_video_download_result", downloadResult).start();
    }

    /**
     * Loads the video and its voice track into the player with an optional subtitle, merges audio
     * into the background track, then prepares and unlocks seeking and dubbing. A
     * MediaPlayerInitializeException goes to handleError before the button is enabled.
     */
    protected void setupPlayer(VideoDownloadResult result, Subtitle subtitle) {
        if (video == null) {
            return;
        }
        try {
            mediaPlayer.setSoundTracks(result.getVideoPath(), video.getTitle(), subtitle, new File[]{new File(result.getVoiceTrackPath())});
            mediaPlayer.setDisplayEnabled(video.isDisplay());
            // subtitle may be null here on the fallback paths.
            videoDetailView.setConversationCount(subtitle);
            DubbingAudioMerger.merge(downloadResult.getVideoPath(), mediaPlayer.backgroundTrack);
            mediaPlayer.prepare();
            mediaPlayer.setLimitA(true);
            mediaPlayer.setSeekable(true);
            btnStartDubbing.setEnabled(true);
        } catch (MediaPlayerInitializeException e) {
            handleError(e);
        }
    }

    protected void bindVideoDetail() {
        if (video == null) {
            return;
        }
        videoDetailView.setVideo(video);
    }
    protected void bindRecommendedAlbum() {
        // Hidden first so it stays hidden when no album was selected.
        detailContainer.setVisibility(View.GONE);
        if (selectedAlbum == null) {
            return;
        }
        DubbingColumnTitleView columnTitleView = recommendedAlbum.getColumnTitleView();
        columnTitleView.setVoiceIconVisible(true);
        columnTitleView.setColumnDescVisible(true);
        columnTitleView.getColumnNameTextView().setTypeface(Typeface.DEFAULT_BOLD);
        columnTitleView.getColumnNameTextView().setTextColor(ContextCompat.getColor(this, R.color.deep_dark_gray));
        recommendedAlbum.setDividerVisible(false);
        recommendedAlbum.bindAlbum(selectedAlbum, false);
        recommendedAlbum.setCheckMoreVisible(false);
        recommendedAlbum.setItemClickListener(this);
        recommendedAlbum.setColumnTitle(getString(R.string.dubbing_recommend_title));
        detailContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideoClick(Video video) {
        // Switches to the clicked video and disables dubbing until the new media is set up.
        this.video = video;
        btnStartDubbing.setEnabled(false);
        bindVideoDetail();
        prepareVideo();
        loadAlbums();
    }
}
