/*
 * Drives a per-segment dubbing screen: the subtitle file is parsed into segments, each segment's
 * original voice can be replayed, the learner records over it, and all recordings are merged for a
 * preview screen. onCreate validates the download result, builds the list, and then either
 * restores saved segments or parses them on an IO thread. onSegmentsLoaded and applySegments gate
 * on the audio permission and prepare the player. Scrolling and clicks both funnel into
 * scrollToSegment, which moves the single selection and replays the original. The segments and
 * recordedAudioPaths lists are shared by every step and are indexed in parallel.
 */
package com.alvivel.android.dubbing.activity;

import kotlin.Unit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.dubbing.BaseDubbingActivity;
import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.adapter.DubbingSubtitleAdapter;
import com.alvivel.android.dubbing.media.MediaPlayerInitializeException;
import com.alvivel.android.dubbing.media.RawMediaPlayer;
import com.alvivel.android.dubbing.model.DubbingSegment;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import onboarding.GuideManager;
import com.alvivel.android.library.guide.model.GuideBuilder;
import com.alvivel.android.library.view.recyclerview.Alo7LinearLayoutManager;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;
import com.alvivel.android.library.view.recyclerview.HeaderFooterAdapter;
import com.alvivel.android.library.view.recyclerview.OnItemClickListener;
import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.utils.Utils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.google.gson.JsonObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle3.android.ActivityEvent;

import ui.ClientInfo;
import io.reactivex.schedulers.Schedulers;
import checker.RecordPermissionChecker;
import io.reactivex.functions.Consumer;
import androidx.activity.result.contract.ActivityResultContracts;
import com.alvivel.android.dubbing.databinding.ActivityCheckInDubbingBinding;
import app.ui.Dialogs;
import io.reactivex.disposables.Disposable;
import tracking.EventTracker;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.holder.DubbingSegmentViewHolder;
import androidx.activity.result.ActivityResultLauncher;
import media.DubbingTimeUtils;
import merge.AudioMerger;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;
import io.reactivex.Observer;
import io.reactivex.Observable;
import app.soundrecord.RecordEngine;
import screen.ScreenUtil;
import subtitle.Caption;
import subtitle.Subtitle;
import subtitle.SubtitleParser;
import org.apache.commons.lang3.StringUtils;
import app.util.DubbingConfig;
import app.util.ToastUtils;
import app.util.VideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public class CheckInDubbingActivity
        extends BaseDubbingActivity
        implements OnItemClickListener,
                View.OnClickListener,
                RawMediaPlayer.ReachEndPositionListener,
                RawMediaPlayer.StateChangeListener,
                AbsMediaPlayer.MediaPreparedListener,
                DubbingSubtitleAdapter.SubtitleProgressListener {

    // 避免反复计算
    private static Integer cachedDurationMs;

    /**
     * Permission set checked by onSegmentsLoaded before segments are applied.
     */
    private static final String[] audioPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * Created lazily on the first record tap in toggleRecording and reused afterwards, so there is
     * at most one recorder per screen.
     */
    private RecordEngine audioRecorder;
    protected RawMediaPlayer mediaPlayer;
    private HeaderFooterAdapter adapter;
    private View footerView;
    private Button previewButton;
    /**
     * Parallel to recordedAudioPaths: index n of each list describes the same segment, and both
     * are saved and restored together.
     */
    private ArrayList<DubbingSegment> segments = new ArrayList<>();
    /**
     * One target file path per segment, filled in loadSegments and overwritten by saveRecordedPath
     * once a recording has been re-tempoed.
     */
    private ArrayList<String> recordedAudioPaths = new ArrayList<>();
    private VideoDownloadResult downloadResult;
    /**
     * Starts at 1.0; the observer registered in onCreate forwards every new value to the player
     * through applyPlaybackSpeed, and toggleRecording scales recording lengths by it.
     */
    private final MutableLiveData<Float> playbackSpeed = new MutableLiveData<>(Float.valueOf(1.0f));
    private Alo7LinearLayoutManager layoutManager;

    // 应对快速滚动，此参数模拟 focus 位置
    private int currentPosition = 0;

    // 当 Video 加载成功后置 true
    private boolean mediaPrepared = false;

    /**
     * Created in onCreate before any segments can load, so showPermissionRationale can assume it
     * is non-null.
     */
    private Alo7Dialog dialog;

    /**
     * Read from the launching intent and passed on unchanged to the preview screen.
     */
    private String checkInDayUuid;
    /**
     * Registered only on API 35 and newer in onCreate; on older versions it stays null and
     * requestRecordPermission uses RecordPermissionChecker instead.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    /**
     * Callback target for addSilentAudio in preparePlayer. Sources are only set up when a video
     * exists; setting mediaPrepared here is what lets playCurrentOriginal start playing, so the
     * first original clip plays straight away. An init failure is reported and ends the screen
     * through a one-button dialog. It returns null to satisfy the Unit callback type.
     */
    private Unit initMediaPlayer(String videoPath) {
        Log.d("DubbingActivity", "initMediaPlayer: outputPath" + videoPath);
        try {
            // 只需判断 video 是否为 null
            if (downloadResult.getVideo() != null) {
                // videoPath is the processed path handed back by addSilentAudio, whereas the
                // thumbnail below is still loaded from the downloaded video path.
                mediaPlayer.setupSources(
                        videoPath,
                        downloadResult.getVideo().getTitle(),
                        downloadResult.getSubtitlePath(),
                        downloadResult.getVoiceTrackPath(),
                        downloadResult.getBackgroundTrackPath());

                // load cover
                VideoUtil.loadVideoThumbnail(
                        downloadResult.getVideoPath(), mediaPlayer.posterImageView);

                mediaPlayer.setSubtitleEnabled(downloadResult.getVideo().hasSubtitle());
                mediaPrepared = true;
                playCurrentOriginal();
            }

            // Runs even without a video, so the controls are pinned in either case.
            mediaPlayer.pinControls();
            mediaPlayer.enablePosterMode();

            mediaPlayer.setReachEndPositionListener(this);
        } catch (MediaPlayerInitializeException e) {
            CrashReport.postCatchedException(e);
            Dialogs.showMessageWithListener(
                    CheckInDubbingActivity.this,
                    getString(R.string.error),
                    getString(R.string.dubbing_media_player_init_failed),
                    getString(R.string.return_back),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        }
        return null;
    }

    // 合成录音失败
    private void onRecordError(Throwable err) {
        // Passing false re-enables the preview button when every recording file is present, so a
        // failed merge can be retried.
        dismissLoading();
        updatePreviewButton(false);
    }

    private void applyPlaybackSpeed(Float speed) {
        // The LiveData observer can fire before mediaPlayer is assigned in onCreate, hence the
        // null check.
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speed);
        }
    }

    private void handlePermissionResult(Boolean granted) {
        if (granted) {
            onRecordPermissionGranted();
        } else {
            onRecordPermissionDenied();
        }
    }

    /**
     * Stores the re-tempoed file path for a segment; a position outside the list is ignored rather
     * than growing it. Returns null for the Unit callback shape used by transcodeRecording.
     */
    private Unit saveRecordedPath(int position, String path) {
        if (position < recordedAudioPaths.size()) {
            recordedAudioPaths.set(position, path);
        }
        Log.d("DubbingAcitvity", "recordSuccess: " + path);

        return null;
    }

    /**
     * Confirming the rationale applies the segments whatever was granted; the actual permission
     * request happens afterwards inside applySegments.
     */
    private void onPermissionDialogConfirm(boolean triggeredInStart, DialogInterface dialog, int which) {
        applySegments(triggeredInStart);
        this.dialog.dismiss();
    }

    /**
     * Clears the spinner shown by requestRecordPermission before showing the dialog that finishes
     * the screen.
     */
    private void onRecordPermissionDenied() {
        dismissLoading();
        showNoAudioPermissionDialog();
    }

    /**
     * After a grant, the two-page guide is shown on the binding's guideTarget view.
     */
    private void onRecordPermissionGranted() {
        dismissLoading();
        showDubbingGuide(((ActivityCheckInDubbingBinding) binding).guideTarget);
    }

    /**
     * Static so it needs no instance; sends a tracking event whose data is a JSON object holding
     * only the videoId.
     */
    public static void reportSubtitleEncodingError(String videoId) {
        EventTracker.Builder event = EventTracker.getInstance().event("dubbing_subtitle_encoding_error");
        JsonObject extras = new JsonObject();
        extras.addProperty("videoId", videoId);
        event.params(extras.toString());
        event.send(true);
    }

    /**
     * Reuses the single Alo7Dialog; applyNow carries the parse result through to applySegments, so
     * a failed parse still ends the screen after the user confirms.
     */
    private void showPermissionRationale(boolean applyNow) {
        dialog.setTitleText(getString(R.string.dubbing_requests_permission))
                .setMessage(getString(R.string.audio_for_dubbing))
                .setMiddleButton(
                        getString(R.string.permission_confirm),
                        (dialog, s) -> onPermissionDialogConfirm(applyNow, dialog, s))
                .show();
    }

    /**
     * Silently does nothing with no segments, an out-of-range or -1 position, or before
     * initMediaPlayer has set mediaPrepared. Otherwise it stops current playback, resets the
     * player, plays only the voice track between the segment's start and end indices, and redraws
     * that row as playing.
     */
    private void playCurrentOriginal() {
        if (segments.isEmpty()) {
            return;
        }
        if (currentPosition >= segments.size() || currentPosition == -1) {
            return;
        }
        if (!mediaPrepared) {
            return;
        }
        DubbingSegment segment = segments.get(currentPosition);

        stopPlayback();
        mediaPlayer.resetProgressAndTime();
        mediaPlayer.playVoiceTrack(segment.getStartIndex(), segment.getEndIndex());

        segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
        subtitleRecyclerView.getAdapter().notifyItemChanged(currentPosition);
    }

    /**
     * Returns the index of the first selected segment, or segments.size() when none is selected;
     * for example three segments with none selected give 3. Used only for the page-end log in
     * onDestroy.
     */
    private int findFirstFlaggedSegment() {
        int index = 0;
        Iterator<DubbingSegment> segmentsIterator = segments.iterator();
        while (segmentsIterator.hasNext()) {
            DubbingSegment item = segmentsIterator.next();
            if (item.isSelected()) {
                break;
            }
            index++;
        }
        return index;
    }

    /**
     * Parses the subtitle file off the main thread and delivers the outcome on the main thread;
     * the subscription is dropped on DESTROY. The callable returns true on success and false on
     * any exception, and either value goes to onSegmentsLoaded as triggeredInStart, where false
     * makes the screen show an error and finish.
     */
    private void loadSegments() {
        showLoading("");
        final ArrayList<DubbingSegment> parsedSegments = new ArrayList<>();
        final ArrayList<String> parsedPaths = new ArrayList<>();
        Observable.fromCallable(
                        new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                try {
                                    // Starts ClientInfo initialisation on its own IO subscription;
                                    // this call returns without waiting for it.
                                    initAudioResources();

                                    FileInputStream subFileInputStream =
                                            new FileInputStream(downloadResult.getSubtitlePath());

                                    Subtitle sub;
                                    try {
                                        sub = SubtitleParser.parse(subFileInputStream);
                                    } finally {
                                        subFileInputStream.close();
                                    }
                                    Caption[] subtitles = sub.getCaptions();
                                    long[] times = sub.getTimes();

                                    // Only every other caption becomes a segment. Each start is
                                    // times[i] divided by 1000 and truncated, the end is times[i +
                                    // 1] treated the same way, and a caption with no successor
                                    // gets Integer.MAX_VALUE. With five captions, i takes 0, 2 and
                                    // 4, and the segment at i = 4 ends at Integer.MAX_VALUE. Only
                                    // the first segment starts selected.
                                    for (int i = 0; i < subtitles.length; i += 2) {
                                        boolean selected = i == 0;
                                        parsedSegments.add(
                                                new DubbingSegment(
                                                        subtitles[i].getText(),
                                                        subtitles[i].getTranslation(),
                                                        (int) (times[i] / 1000L),
                                                        (i < subtitles.length - 1)
                                                                ? (int) (times[i + 1] / 1000L)
                                                                : Integer.MAX_VALUE,
                                                        selected,
                                                        false));
                                        // onCreate has already finished the screen when the video
                                        // is null, so in practice one path is added per segment.
                                        // The path is keyed by caption index i (0, 2, 4, …), not
                                        // by segment index.
                                        if (downloadResult.getVideo() != null) {
                                            parsedPaths.add(
                                                    ClientInfo.getRecordPath(
                                                            downloadResult.getVideo().getId(), i));
                                        }
                                    }
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new Observer<Boolean>() {

                            @Override
                            public void onComplete() {}

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                onSegmentsLoaded(false);
                            }

                            @Override
                            public void onNext(Boolean triggeredInStart) {
                                segments.addAll(parsedSegments);
                                recordedAudioPaths.addAll(parsedPaths);
                                onSegmentsLoaded(triggeredInStart);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {}
                        });
    }

    /**
     * The list wraps DubbingSubtitleAdapter in a HeaderFooterAdapter, so every index given to
     * scrollToSegment and every adapter position must be shifted by getHeaderCount to reach the
     * segments list. Change animations are turned off so the frequent notifyItemChanged calls do
     * not flash rows.
     */
    private void setupRecyclerView() {
        layoutManager = new Alo7LinearLayoutManager(this);
        subtitleRecyclerView.setLayoutManager(layoutManager);
        adapter = new HeaderFooterAdapter(createSubtitleAdapter(segments));
        if (adapter.getWrappedAdapter() != null) {
            ((DubbingSubtitleAdapter) adapter.getWrappedAdapter()).setProgressListener(this);
        }
        subtitleRecyclerView.setAdapter(adapter);

        RecyclerView.ItemAnimator animator = subtitleRecyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        footerView =
                LayoutInflater.from(this)
                        .inflate(R.layout.dubbing_footer, subtitleRecyclerView, false);
        previewButton = footerView.findViewById(R.id.btn_preview);
        previewButton.setOnClickListener(this);
        subtitleRecyclerView.addFooterView(footerView);

        // Posted so the list has been measured; the footer is then made as tall as the whole list,
        // and its row is rebound only when it is currently a child.
        subtitleRecyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        int recyclerViewHeight = subtitleRecyclerView.getHeight();
                        RecyclerView.LayoutParams lp =
                                (RecyclerView.LayoutParams) footerView.getLayoutParams();
                        lp.height = recyclerViewHeight;
                        int footerViewIndex = subtitleRecyclerView.indexOfChild(footerView);
                        if (footerViewIndex != -1) {
                            subtitleRecyclerView.getAdapter().notifyItemChanged(footerViewIndex);
                        }
                    }
                });

        subtitleRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Drives snapping: when scrolling stops, the top visible row, or the next one, becomes the
     * selected segment through scrollToSegment.
     */
    RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(subtitleRecyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!(subtitleRecyclerView.getLayoutManager()
                                instanceof LinearLayoutManager)) {
                            return;
                        }
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager) subtitleRecyclerView.getLayoutManager();
                        int topVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
                        if (topVisibleItemIndex == -1) {
                            return;
                        }
                        View topVisibleChildView = layoutManager.findViewByPosition(topVisibleItemIndex);
                        if (topVisibleChildView == null) {
                            return;
                        }

                        int targetPosition = topVisibleItemIndex;
                        // 首个可见项滚出超过一半且不是最后一项时，定位到下一项

                        int itemHeight = topVisibleChildView.getHeight();
                        // Compares the row's vertical midpoint with the list top. With a 200 px
                        // row whose top is -120, the midpoint is -20, so the next row is chosen;
                        // with a top of -80 the midpoint is 20 and the same row stays. The last
                        // row never advances.
                        int top = topVisibleChildView.getTop() + itemHeight / 2;
                        if (top < 0 && topVisibleItemIndex < subtitleRecyclerView.getAdapter().getItemCount() - 1) {
                            targetPosition = topVisibleItemIndex + 1;
                        }

                        scrollToSegment(targetPosition);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // 纵向滚动超过 10px 时才停止播放
                    if (Math.abs(dy) <= 10) {
                        return;
                    }

                    // Small scroll jitter of up to 10 px leaves playback running; anything larger
                    // stops it and idles the top row.
                    stopPlayback();
                }
            };

    /**
     * Dispatches clicks on a row's sub-views by view id. currentPosition is updated before the -1
     * check, so a detached holder still overwrites it with -1, which playCurrentOriginal then
     * treats as nothing to play.
     */
    public void onSegmentItemClick(
            View view, RecyclerView.ViewHolder item, DubbingSegment segment) {
        DubbingSegmentViewHolder holder = null;
        int position;
        int viewId;
        DubbingSegment segmentData;

        // 点击 item 时保存 position
        currentPosition = item.getAdapterPosition();

        viewId = view.getId();
        position = item.getAdapterPosition();
        if (position == -1) {
            return;
        }
        segmentData = segments.get(position);
        try {
            holder = (DubbingSegmentViewHolder) item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (holder == null) {
            return;
        }
        // logCollector
        LogDataMap extraInfo = new LogDataMap();
        extraInfo.put("position", String.valueOf(position));
        if (downloadResult.getVideo() != null) {
            extraInfo.put("content_id", String.valueOf(downloadResult.getVideo().getId()));
        }

        if (viewId == R.id.play_original_audio) {
            LogCollector.event("click", getPageName() + ".play_original", extraInfo);
            // Re-applying the current speed with playOriginal set to true replays the original
            // clip of currentPosition.
            onVolumeChanged(playbackSpeed.getValue(), true);
        } else if (viewId == R.id.record_audio) {
            // Ignored while this segment is recording or being scored, so a second tap cannot
            // start an overlapping recording; stopping happens through toggleRecording on the
            // recorder's own state.
            if (DubbingSegment.DubbingStatus.RECORDING == segmentData.getStatus()
                    || DubbingSegment.DubbingScoreStatus.SCORE_START
                            == segmentData.getScoreStatus()) {
                return;
            }
            LogCollector.event("click", getPageName() + ".record", extraInfo);
            mediaPlayer.resumeAfterError();
            toggleRecording(holder);
        } else if (viewId == R.id.play_record_audio) {
            LogCollector.event("click", getPageName() + ".play_record", extraInfo);
            try {
                mediaPlayer.resumeAfterError();
                // Plays the recorded file with the same three format arguments the RecordEngine is
                // built with in toggleRecording, limited to the segment's start and end indices.
                mediaPlayer.playEffect(
                        44100,
                        16,
                        1,
                        recordedAudioPaths.get(position),
                        segmentData.getStartIndex(),
                        segmentData.getEndIndex());
                segmentData.setStatus(DubbingSegment.DubbingStatus.PLAYING_RECORDED);
                subtitleRecyclerView.getAdapter().notifyItemChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewId == R.id.card_view_item) {
            // Only the bounds and selection checks use the header-adjusted index; scrollToSegment
            // receives the raw adapter position and does its own adjustment.
            position = position - subtitleRecyclerView.getHeaderCount();
            if (position >= segments.size() || segments.get(position).isSelected()) {
                return;
            }
            // Selection cannot move while a recording is in progress, which matches scrolling
            // being disabled during recording.
            if (audioRecorder != null && audioRecorder.isRecording()) {
                return;
            }
            scrollToSegment(item.getAdapterPosition());
        }
    }

    protected void onAudioPermissionDenied() {
        showNoAudioPermissionDialog();
    }

    protected void onAudioPermissionRejected() {
        showNoAudioPermissionDialog();
    }

    /**
     * The system request only continues when the user confirms; there is no cancel handling here.
     */
    protected void showAudioPermissionRationale(PermissionRequest permissionRequest) {
        Dialogs.showConfirm(
                CheckInDubbingActivity.this,
                getString(R.string.permission_dialog_title),
                getString(R.string.dubbing_audio_permission_dialog_msg),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissionRequest.proceed();
                    }
                });
    }

    /**
     * Goes through the LiveData so the observer registered in onCreate applies the value to the
     * player.
     */
    public void updatePlaybackSpeed(float speed) {
        playbackSpeed.setValue(speed);
    }

    @Override
    protected ActivityCheckInDubbingBinding createViewBinding() {
        return ActivityCheckInDubbingBinding.inflate(getLayoutInflater());
    }

    /**
     * Puts the row at the top of the list back into its idle look; the footer position and rows
     * that are not segment holders are skipped.
     */
    protected void pauseFirstVisibleSegment() {
        DubbingSegmentViewHolder holder = null;
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        if (firstVisibleItemPos == -1) {
            return;
        }
        if (adapter.isFooterPosition(firstVisibleItemPos)) {
            return;
        }
        RecyclerView.ViewHolder vh =
                subtitleRecyclerView.findViewHolderForAdapterPosition(firstVisibleItemPos);
        if (vh instanceof DubbingSegmentViewHolder) {
            holder = (DubbingSegmentViewHolder) vh;
        }

        if (holder == null) {
            return;
        }
        holder.showIdle();
    }

    /**
     * Acts as a toggle: a tap during recording stops it and marks the segment READY. Otherwise
     * scrolling is locked and the recorder writes to the segment's path for the clip length scaled
     * by the current speed, after the cached delay. The callbacks restore scrolling on both finish
     * and error, so every start has a path that unlocks the list.
     */
    protected void toggleRecording(final DubbingSegmentViewHolder holder) {
        stopPlayback();
        final int position = holder.getAdapterPosition();
        if (position == -1) {
            return;
        }

        final DubbingSegment segment = segments.get(position);

        if (audioRecorder == null) {
            audioRecorder = new RecordEngine(44100, 16, 1);
        }

        if (audioRecorder.isRecording()) {
            audioRecorder.stopRecording();
            segment.setStatus(DubbingSegment.DubbingStatus.READY);
            subtitleRecyclerView.getAdapter().notifyItemChanged(position);
            return;
        } else {
            layoutManager.setScrollEnabled(false);
            // The raw clip length is end index minus start index; toScaledMillis adjusts it for
            // playbackSpeed so the recording covers the slowed or sped-up clip.
            int originDuration = segment.getEndIndex() - segment.getStartIndex();
            // 原长度需要考虑速度
            int duration =
                    DubbingTimeUtils.INSTANCE.toScaledMillis(
                            originDuration, playbackSpeed.getValue());
            audioRecorder.startRecording(
                    recordedAudioPaths.get(position),
                    duration,
                    getCachedDurationMs(),
                    new RecordEngine.RecordListener() {
                        @Override
                        public void onVolume(float volume) {}

                        @Override
                        public void onSpectrum(float min, float max) {}

                        @Override
                        public void onStarted() {
                            onSegmentRecordStart(segment);
                            // Passes the current speed back to playbackSpeed through l, as
                            // updatePlaybackSpeed does, before the video plays alongside the
                            // recording.
                            playbackSpeed.setValue(playbackSpeed.getValue());
                            mediaPlayer.startNormalPlayback(
                                    segment.getStartIndex(), segment.getEndIndex());
                            segment.setStatus(DubbingSegment.DubbingStatus.RECORDING);
                            subtitleRecyclerView.getAdapter().notifyItemChanged(position);
                        }

                        @Override
                        public void onFinished(String audioPath) {
                            // Locking and re-enabling scroll happen before transcoding; the
                            // preview button check at this point still sees the raw recorded file
                            // at the segment's path.
                            segment.setLocked(true);
                            segment.setStatus(DubbingSegment.DubbingStatus.READY);
                            subtitleRecyclerView.getAdapter().notifyItemChanged(position);

                            layoutManager.setScrollEnabled(true);
                            updatePreviewButton(false);

                            transcodeRecording(
                                    audioPath,
                                    position,
                                    segment,
                                    subtitleRecyclerView,
                                    layoutManager);
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failed recording unlocks the segment and resets its repeat count.
                            // The permission message is only shown when no earlier non-empty
                            // recording exists at this path, so a failed retake keeps the old take
                            // silently.
                            t.printStackTrace();
                            segment.setLocked(false);
                            segment.setStatus(DubbingSegment.DubbingStatus.READY);
                            segment.setRepeatCount(0);
                            if (!hasNonEmptyFile(recordedAudioPaths.get(position))) {
                                Dialogs.showMessage(
                                        CheckInDubbingActivity.this,
                                        "",
                                        CheckInDubbingActivity.this.getString(
                                                R.string.no_audio_permission));
                            }
                            subtitleRecyclerView.getAdapter().notifyItemChanged(position);
                            // Scrolling is re-enabled on a later message rather than straight
                            // away, after the row update has been queued.
                            subtitleRecyclerView.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            layoutManager.setScrollEnabled(true);
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * The config value is multiplied by 1000 and truncated, so 0.5 becomes 500. Because the cache
     * is static, the value is read once per process and later config changes are not picked up.
     */
    private int getCachedDurationMs() {
        if (cachedDurationMs == null) {
            cachedDurationMs = (int) (DubbingConfig.getDubbingStartDelay() * 1000f);
        }
        return cachedDurationMs;
    }

    /**
     * False for an empty or null path, a missing file, or a zero-length file.
     */
    private static boolean hasNonEmptyFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    /**
     * When the player reaches the end position, the segment shown at the top of the list is reset
     * to READY. Its index is taken from the holder's own adapter position and checked against the
     * segments list.
     */
    @Override
    public void onReachEnd() {
        DubbingSegmentViewHolder holder = null;
        int position = layoutManager.findFirstVisibleItemPosition();
        if (position == -1) {
            return;
        }
        try {
            holder = (DubbingSegmentViewHolder) subtitleRecyclerView.findViewHolderForAdapterPosition(
                    position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (holder == null) {
            return;
        }

        int pos = holder.getAdapterPosition();
        if (pos == -1) {
            return;
        }
        if (pos >= segments.size()) {
            return;
        }
        segments.get(pos).setStatus(DubbingSegment.DubbingStatus.READY);
        subtitleRecyclerView.getAdapter().notifyItemChanged(pos);
    }

    public void onSegmentRecordStart(DubbingSegment segment) {}

    /**
     * Rewrites the recording at the current playback speed; when applyTempo reports the new file,
     * saveRecordedPath stores it for the segment so merging and replay use it.
     */
    public void transcodeRecording(
            String audioPath,
            int position,
            DubbingSegment segment,
            Alo7RecyclerView recyclerView,
            Alo7LinearLayoutManager layoutManager) {
        DubbingTimeUtils.INSTANCE.applyTempo(
                audioPath,
                playbackSpeed.getValue(),
                path -> saveRecordedPath(position, path));
    }

    /**
     * Both the play-original button and scrollToSegment use this to set the speed first and then
     * replay the current segment's original.
     */
    @Override
    public void onVolumeChanged(float speed, boolean playOriginal) {
        updatePlaybackSpeed(speed);
        if (playOriginal) {
            playCurrentOriginal();
        }
    }

    /**
     * Player callbacks are mapped onto the row at currentPosition, the segment last clicked or
     * scrolled to.
     */
    @Override
    public void onPlaybackStopped() {
        RecyclerView.ViewHolder holder =
                subtitleRecyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder instanceof DubbingSegmentViewHolder) {
            ((DubbingSegmentViewHolder) holder).showPlayingOriginal();
        }
    }

    @Override
    public void onPlaybackStalled() {
        RecyclerView.ViewHolder holder =
                subtitleRecyclerView.findViewHolderForAdapterPosition(currentPosition);
        if (holder instanceof DubbingSegmentViewHolder) {
            ((DubbingSegmentViewHolder) holder).showIdle();
        }
    }

    /**
     * Clears the spinner once the player reports it is prepared.
     */
    @Override
    public void onPrepared(AbsMediaPlayer rawMediaPlayer) {
        dismissLoading();
    }

    /**
     * Whichever button is tapped, the screen finishes; dubbing cannot continue without recording
     * permission.
     */
    protected void showNoAudioPermissionDialog() {
        Dialogs.showMessageWithListener(
                CheckInDubbingActivity.this,
                getString(R.string.no_audio_permission),
                getString(R.string.dubbing_audio_permission_denied_msg),
                getString(R.string.got_it),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Both guide pages highlight the same target view and are grouped under one label in the guide
     * library.
     */
    protected void showDubbingGuide(View target) {
        GuideManager controller =
                GuideManager.with(CheckInDubbingActivity.this).setLabel("key_dubbing_guide");
        controller
                .addGuidePage(
                        GuideBuilder.create()
                                .setLayout(R.layout.dubbing_guide_1, new int[] {R.id.mask_image})
                                .addView(target))
                .addGuidePage(
                        GuideBuilder.create()
                                .setLayout(
                                        R.layout.dubbing_guide_2,
                                        new int[] {R.id.mask_image})
                                .addView(target))
                .show();
    }

    /**
     * The track and effect reset runs only when mediaPlayer.state equals 5. Idling the top row
     * always happens, and any exception is swallowed so callers such as scroll handling never fail
     * here.
     */
    protected void stopPlayback() {
        try {
            if (mediaPlayer.state == Jzvd.STATE_PLAYING) {
                mediaPlayer.setSecondTrackEnabled(false);
                mediaPlayer.setEffectEnabled(false);
                mediaPlayer.resumeAfterError();
                mediaPlayer.pauseTracks();
            }
            pauseFirstVisibleSegment();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the player height from the screen width for a 16:9 frame; a 1080 px wide screen gives
     * 607 px.
     */
    protected void adjustPlayerHeight() {
        // 16:9
        mediaPlayer.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() / 1.7777778F);
    }

    /**
     * Passing true always disables the button, which the preview click uses while merging. Passing
     * false enables it only when every recording file exists and is non-empty. The label switches
     * between the complete and the not-complete text on the same readiness check.
     */
    protected void updatePreviewButton(boolean enabled) {
        boolean visible = areAllRecordingsReady();
        int text =
                visible
                        ? R.string.dubbing_preview_btn_text
                        : R.string.dubbing_preview_btn_text_not_complete;
        previewButton.setEnabled(!enabled && visible);
        previewButton.setText(text);
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, Object data) {
        onSegmentItemClick(itemView, holder, (DubbingSegment) data);
    }

    /**
     * With true and at least one segment, this prepares the player, redraws the list, selects the
     * first row on the next frame and requests the record permission. Otherwise both parallel
     * lists are cleared and, one second later, the error is reported and the screen closes.
     */
    protected void applySegments(boolean appliedInStart) {
        if (appliedInStart && segments.size() > 0) {
            preparePlayer();
            subtitleRecyclerView.getAdapter().notifyDataSetChanged();
            subtitleRecyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            scrollToSegment(0);
                        }
                    });
            RecordAudioPermission.requestRecordAudioPermission(CheckInDubbingActivity.this);
        } else {
            // Reached both on a parse failure and on an empty subtitle file.
            segments.clear();
            recordedAudioPaths.clear();
            // 延迟 1 秒：字幕错误文案+返回上一页
            new Handler()
                    .postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    if (downloadResult.getVideo() != null) {
                                        reportSubtitleEncodingError(downloadResult.getVideo().getId());
                                    }
                                    ToastUtils.showError(
                                            getString(
                                                    R.string
                                                            .dubbing_subtitle_encoding_incorrect));
                                    finish();
                                }
                            },
                            1000);
        }
    }

    /**
     * On API 35 and newer the registered launcher is used when permission is missing, and its
     * result comes back through handlePermissionResult. Older versions show a spinner and use
     * RecordPermissionChecker, whose callbacks dismiss it.
     */
    protected void requestRecordPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                onRecordPermissionGranted();
            } else {
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }
        } else {
            showLoading("");
            RecordPermissionChecker.check(
                    this,
                    new RecordPermissionChecker.Callback() {
                        @Override
                        public void onGranted() {
                            onRecordPermissionGranted();
                        }

                        @Override
                        public void onDenied() {
                            onRecordPermissionDenied();
                        }
                    },
                    1000);
        }
    }

    /**
     * Runs ClientInfo.init on an IO thread without waiting or reporting; failures are only logged.
     */
    protected void initAudioResources() {
        Observable.fromCallable(
                        new Callable<Boolean>() {
                            @Override
                            public Boolean call() {
                                try {
                                    ClientInfo.init();
                                    return true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys must match the ones read back in onCreate, which restores both lists and skips
        // parsing.
        outState.putParcelableArrayList("dubbing_segment_data_list", this.segments);
        outState.putStringArrayList("recorded_audio_path_list", this.recordedAudioPaths);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, from the preview started with request code 5, closes this screen too and
        // passes the OK result back.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Back always asks for confirmation first. On confirm, a video player that consumes the back
     * press through Jzvd.backPress keeps the screen open; otherwise normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        Dialogs.showTwoButtons(
                CheckInDubbingActivity.this,
                "",
                CheckInDubbingActivity.this.getString(
                        R.string.dubbing_exit_alert_msg),
                CheckInDubbingActivity.this.getString(
                        R.string.dubbing_exit_confirm),
                CheckInDubbingActivity.this.getString(
                        R.string.dubbing_exit_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int button) {
                        dialog.dismiss();
                        if (Jzvd.backPress()) {
                            return;
                        }
                        CheckInDubbingActivity.super.onBackPressed();
                    }
                },
                null);
    }

    /**
     * Handles the footer preview button. The button is disabled while the merge runs on an IO
     * thread. The total length comes from the player, with the video file's duration as a fallback
     * when the player gives 0 or less, and merging returns an empty string on failure. On the main
     * thread an empty path shows an error, while a real path is logged and opened in the preview.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        updatePreviewButton(true);
        showLoading("");

        Observable.fromCallable(
                        new Callable<String>() {
                            @Override
                            public String call() {
                                int totalDuration = 0;
                                try {
                                    totalDuration = (int) mediaPlayer.getDuration();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (totalDuration <= 0) {
                                    totalDuration =
                                            VideoUtil.getVideoDuration(
                                                    Utils.getApp(), downloadResult.getVideoPath());
                                }
                                try {
                                    String prefix =
                                            downloadResult.getVideo() != null
                                                    ? ClientInfo.getRecordDir(
                                                            downloadResult.getVideo().getId())
                                                    : "";

                                    // All per-segment paths and segments are passed together with
                                    // the total duration so the merged track spans the whole
                                    // video.
                                    return AudioMerger.merge(
                                            recordedAudioPaths,
                                            segments,
                                            prefix,
                                            totalDuration);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return "";
                            }
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(
                        new Consumer<String>() {
                            @Override
                            public void accept(String audioPath) {
                                dismissLoading();
                                if (StringUtils.isEmpty(audioPath)) {
                                    ToastUtils.showError(
                                            CheckInDubbingActivity.this.getString(
                                                    R.string
                                                            .dubbing_merge_audio_failed));
                                    updatePreviewButton(false);
                                    return;
                                }

                                if (downloadResult.getVideo() != null) {
                                    LogDataMap extraInfo = new LogDataMap();
                                    extraInfo.put("content_id", downloadResult.getVideo().getId());
                                    LogCollector.event(
                                            "click", getPageName() + ".preview", extraInfo);
                                }

                                openPreview(audioPath, downloadResult);
                                updatePreviewButton(false);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // An exception in the stream re-enables the button through
                                // onRecordError.
                                onRecordError(throwable);
                            }
                        });
    }

    /**
     * The order matters: the list view is taken from the binding before setupRecyclerView, the
     * dialog exists before any rationale, and an invalid download result finishes the screen
     * before anything touches the player sources.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subtitleRecyclerView = ((ActivityCheckInDubbingBinding) binding).recyclerView;
        hideActionBar();
        checkInDayUuid = this.getIntent().getStringExtra("key_check_in_day_uuid");
        mediaPlayer = (RawMediaPlayer) findViewById(R.id.media_player);
        mediaPlayer.setMediaPreparedListener(this);
        adjustPlayerHeight();

        playbackSpeed.observe(this, speed -> applyPlaybackSpeed(speed));

        dialog = new Alo7Dialog(this);
        downloadResult =
                (VideoDownloadResult) getIntent().getSerializableExtra("key_video_download_result");
        // Every later path reads downloadResult.getVideo(); stopping here keeps segments and
        // recordedAudioPaths the same size.
        if (downloadResult == null || downloadResult.getVideo() == null) {
            ToastUtils.showError(
                    CheckInDubbingActivity.this.getString(R.string.invalid_data));
            finish();
            return;
        }
        setupRecyclerView();

        if (savedInstanceState != null) {
            segments.addAll(
                    savedInstanceState.getParcelableArrayList("dubbing_segment_data_list"));
            recordedAudioPaths.addAll(savedInstanceState.getStringArrayList("recorded_audio_path_list"));
            // Restored segments go straight to the permission gate as a successful load, and the
            // preview button is checked against the restored files.
            onSegmentsLoaded(true);
            updatePreviewButton(false);
        } else {
            loadSegments();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // registerForActivityResult is called during onCreate, which is required because it
            // must run before the activity is started.
            permissionLauncher =
                    registerForActivityResult(
                            new ActivityResultContracts.RequestPermission(),
                            isGranted -> handlePermissionResult(isGranted));
        }
    }

    /**
     * Releases the player and logs the page end with the index of the selected segment, which is
     * segments.size() when nothing is selected.
     */
    @Override
    protected void onDestroy() {
        // release media player
        if (mediaPlayer != null) {
            mediaPlayer.releaseAll();
        }

        if (downloadResult != null && downloadResult.getVideo() != null) {
            LogDataMap extraInfo = new LogDataMap();
            extraInfo.put("content_id", downloadResult.getVideo().getId());
            extraInfo.put("position", findFirstFlaggedSegment());
            LogCollector.event("page.end", getPageName(), extraInfo);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Drops every runnable and message pending on the list's handler, such as the posted
        // scrollToSegment and replay calls, so they do not fire while paused.
        Handler handler = subtitleRecyclerView.getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (audioRecorder == null || !audioRecorder.isRecording()) {
            layoutManager.setScrollEnabled(true);
        }

        super.onPause();

        mediaPlayer.resumeAfterError();
        pauseFirstVisibleSegment();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the system result to RecordAudioPermission, which handled the request started
        // in applySegments.
        RecordAudioPermission.onPermissionResult(this, requestCode, grantResults);
    }

    public DubbingSubtitleAdapter createSubtitleAdapter(ArrayList<DubbingSegment> segment) {
        DubbingSubtitleAdapter subtitleAdapter = new DubbingSubtitleAdapter(segment);
        subtitleAdapter.setOnItemClickListener(this);
        return subtitleAdapter;
    }

    /**
     * Target class for openPreview.
     */
    protected Class getPreviewActivityClass() {
        return CheckInDubbingWorkPreviewActivity.class;
    }

    /**
     * Entry point after segments are parsed or restored: without the record permission the
     * rationale dialog comes first, and its confirm calls applySegments with the same flag.
     */
    protected void onSegmentsLoaded(boolean triggeredInStart) {
        if (!PermissionUtils.hasSelfPermissions(this, audioPermissions)) {
            showPermissionRationale(triggeredInStart);
        } else {
            applySegments(triggeredInStart);
        }
    }

    /**
     * Takes a raw adapter position. currentPosition keeps that raw value, while the index is moved
     * back off footer positions and shifted by the header count to find the segment. Moving to a
     * new segment clears the old selection and selects the target, notifying at most two rows. The
     * list then scrolls the row to the top, and on the next frame the clip replays at the
     * segment's own scale.
     */
    protected void scrollToSegment(int index) {
        currentPosition = index;
        while (adapter.isFooterPosition(index) && index > 0) {
            index--;
        }
        int segmentPosition = index - subtitleRecyclerView.getHeaderCount();

        if (segmentPosition >= 0 && segmentPosition < segments.size()) {
            final DubbingSegment segment = segments.get(segmentPosition);

            if (!segment.isSelected()) {
                List<Integer> updateList = new ArrayList<>();
                for (int i = 0; i < segments.size(); i++) {
                    // Normally only one segment is selected, so the list holds the old selection
                    // plus the target; any third match stops the loop.
                    if (segments.get(i).isSelected() || i == segmentPosition) {
                        // 最多两个
                        if (updateList.size() > 1) {
                            break;
                        }
                        updateList.add(i);
                        segments.get(i).setSelected(i == segmentPosition);
                        segments.get(i)
                                .setStatus(
                                        i == segmentPosition
                                                ? DubbingSegment.DubbingStatus.PLAYING_ORIGINAL
                                                : DubbingSegment.DubbingStatus.READY);
                    }
                }
                for (Integer i : updateList) {
                    subtitleRecyclerView.getAdapter().notifyItemChanged(i);
                }
            } else {
                segment.setStatus(DubbingSegment.DubbingStatus.PLAYING_ORIGINAL);
                subtitleRecyclerView.getAdapter().notifyItemChanged(segmentPosition);
            }

            layoutManager.scrollToPositionWithOffset(index, 0);
            subtitleRecyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            onVolumeChanged(segment.getScale(), true);
                        }
                    });
        }
    }

    /**
     * Makes the player non-seekable and hides its thumb and retry UI. The video is then passed
     * through addSilentAudio, whose callback supplies the path initMediaPlayer plays.
     */
    protected void preparePlayer() {
        mediaPlayer.setShowReplayAfterAutoComplete(false);
        mediaPlayer.setSeekable(false);
        mediaPlayer.progressBar.setThumb(null);
        mediaPlayer.hideRetryLayout();
        mediaPlayer.enablePosterMode();

        String displayVideoPath = downloadResult.getVideoPath();
        DubbingTimeUtils.INSTANCE.addSilentAudio(
                this,
                displayVideoPath,
                audioPath -> initMediaPlayer(audioPath));
    }

    /**
     * An empty path list counts as ready, since the loop has nothing to reject.
     */
    protected boolean areAllRecordingsReady() {
        // 逐个检查录音文件
        for (String path : recordedAudioPaths) {
            File audioFile = new File(path);
            if (!audioFile.exists() || audioFile.length() <= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the preview with request code 5, passing the merged audio, the download result, a
     * fixed source type and the check-in day id; onActivityResult handles its OK result.
     */
    public void openPreview(String combinedAudioPath, VideoDownloadResult downloadResult) {
        navigator()
                .setTargetClass(getPreviewActivityClass())
                .putString("key_combined_audio_path", combinedAudioPath)
                .putSerializable("key_video_download_result", downloadResult)
                .putString("sourceType", "CHECK_IN_ACTIVITY")
                .putString("key_check_in_day_uuid", this.checkInDayUuid)
                .withRequestCode(5)
                .start();
    }

    /**
     * Assigned from the binding at the start of onCreate; most methods here use it without a null
     * check.
     */
    Alo7RecyclerView subtitleRecyclerView;
}
