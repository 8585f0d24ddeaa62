/*
 * Plays a list of audio tracks through a bound ListenService and keeps the player screen in step
 * with it. The activity reads a ListenModel (track list plus current index) from the intent, binds
 * the service, and once connected either plays the given model or fetches an album for the track
 * id and builds one. Each track is downloaded to local storage first and then handed to the
 * service. The service pushes two integer-coded streams back: one drives the seek bar, time labels
 * and auto-advance, the other reports duration and position. Most playback methods call the
 * service directly, so they must not run before onServiceConnected has set it.
 */
package com.alvivel.android.student.audio.activity;

import com.bumptech.glide.request.target.Target;

import playback.PlaybackState;

import app.util.DateUtil;

import app.util3.CollectionUtils;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base2.BaseBindingActivity;

import app.binding2.PlayerBinding;

import app.ui.ViewUtils;

import app.util.LoadingTransformer;

import app.util.ToastUtils;

import app.util.WifiDialogUtil;

import util.NetworkUtil2;

import util.StorageUtil;

import app.base3.BaseNextObserver;

import appbase.PrefsHelper;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.AudioAlbumListActivity;
import com.alvivel.android.student.audio.ListenService;
import com.alvivel.android.student.audio.fragment.AudioListFragment;
import com.alvivel.android.student.audio.fragment.AudioSpeedPickerFragment;
import com.alvivel.android.student.helper.AlbumHelper;
import com.alvivel.android.student.helper.CourseAlbumHelper;
import com.alvivel.android.student.model.EarExerciseAlbum;
import com.alvivel.android.student.model.ListenModel;
import com.alvivel.android.student.model.Track;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class ListenActivity extends BaseBindingActivity<PlayerBinding> implements SeekBar.OnSeekBarChangeListener, MediaPlayer.OnSeekCompleteListener, AudioSpeedPickerFragment.SpeedListener, AudioListFragment.PlaybackListener, View.OnClickListener {

    /**
     * Alpha driving the two pulsing images in startVolumeFade; fadeOutVolume is always kept at 1
     * minus this value, and fadeIn holds the current direction.
     */
    private double fadeVolume = 0.1f;
    private double fadeOutVolume = 1;
    private boolean fadeIn = true;


    private ListenModel listenModel;
    private boolean isPrepared = false;
    private boolean isBound = false;

    private String localAudioPath;
    private ListenService service;
    /**
     * Seek target in whole seconds, recorded while the user drags and sent to the service only
     * when the drag ends.
     */
    private int seekProgress = 0;
    private ObjectAnimator rotationAnimator;

    /**
     * Defaults to true when the extra is absent; it decides whether the playlist is saved to disk,
     * whether lyrics are fetched and which header buttons are shown.
     */
    private boolean isFromAlbumList = true;


    /**
     * Speeds offered by the picker; the starting speed is index 1, so playback begins at 1x.
     */
    private final float[] playbackSpeeds = {0.75f, 1f, 1.25f, 1.5f};
    private float playbackSpeed = playbackSpeeds[1];


    /**
     * The track id is taken from the model's current index, so a model with an empty list leaves
     * trackId as it was, and loadCourseAlbum then reports that no track id exists.
     */
    protected void readIntentExtras() {
        listenModel = (ListenModel) getIntent().getSerializableExtra("listen_model");
        if (listenModel != null && CollectionUtils.isNotEmpty(listenModel.listenList)) {
            trackId = listenModel.listenList.get(listenModel.playPosition).getId();
        }
        isFromAlbumList = getIntent().getBooleanExtra("is_from_album_list", true);
    }

    /**
     * Half the measured cover width, filled in after layout by setupCoverSize; until then it is 0
     * and loadCoverImage falls back to 360 px.
     */
    private int coverSize;

    private void loadCoverImage() {
        if (listenModel == null) {
            return;
        }
        // The options are built once and reused; only the override size is refreshed on every
        // call, because coverSize may arrive after the first load.
        if (coverRequestOptions == null) {
            (coverRequestOptions = new RequestOptions())
                    .error(2131231594)
                    .placeholder(2131231594)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .centerInside();
        }
        coverRequestOptions.override(coverSize != 0 ? coverSize : 360, coverSize != 0 ? coverSize : 360);
        // The returned transaction id ties this begin event to the matching end event written by
        // the listener, together with the elapsed milliseconds.
        String transactionId = LogCollector.transaction("load", getPageName() + ".pic_load_begin", buildLogParams(false, 0, 0), null);
        long startTime = System.currentTimeMillis();

        Glide.with(this)
                .as(BitmapDrawable.class)
                .load(listenModel.listenList.get(listenModel.playPosition).getCoverUrl())
                .listener(new RequestListener<BitmapDrawable>() {
                    // Set to 1 on success and 0 on failure, then logged as the status of the end
                    // event.
                    int loadStatus;

                    @Override
                    public boolean onResourceReady(BitmapDrawable resource, Object model, Target<BitmapDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource(resource, model, target, dataSource, isFirstResource);
                    }

                    // Sets the drawable directly and returns false, so Glide still runs its normal
                    // delivery into the target as well.
                    public boolean handleResource(BitmapDrawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        long duration = System.currentTimeMillis() - startTime;
                        loadStatus = 1;
                        LogCollector.transaction("load", getPageName() + ".pic_load_end", buildLogParams(true, loadStatus, duration), transactionId);
                        binding.avatarImage.setImageDrawable(resource);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<BitmapDrawable> target, boolean isFirstResource) {
                        long duration = System.currentTimeMillis() - startTime;
                        loadStatus = 0;
                        LogCollector.transaction("load", getPageName() + ".pic_load_end", buildLogParams(true, loadStatus, duration), transactionId);
                        // Returning false lets Glide show the error drawable from the shared
                        // options.
                        return false;
                    }
                })
                .apply(coverRequestOptions)
                .into(binding.avatarImage);

    }

    // Pulses the two indicator images by fading one in while the other fades out.
    private void startVolumeFade() {
        // Each 90 ms tick moves the alpha by 0.09, so one swing between about 0.1 and about 1
        // takes around ten ticks, close to one second. The direction flips once the value passes a
        // bound, and the stream stops when the activity is destroyed.
        Observable.interval(90, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(tick -> {
                    if (fadeIn) {
                        if (fadeVolume > 1) {
                            fadeIn = false;
                        }
                    } else {
                        if (fadeVolume < 0.1f) {
                            fadeIn = true;
                        }
                    }

                    if (fadeIn) {
                        fadeVolume = fadeVolume + 0.09f;
                    } else {
                        fadeVolume = fadeVolume - 0.09f;
                    }
                    fadeOutVolume = 1 - fadeVolume;
                    binding.downloadImage.setAlpha((float) fadeVolume);
                    binding.moreImage.setAlpha((float) fadeOutVolume);
                });
    }

    /**
     * The track at playPosition is displayed first and then, unless the Wi-Fi hint is shown,
     * downloaded and loaded into the service. When the hint is shown, confirming it calls this
     * method again, and the same track restarts from the top. The loading indicator shown here is
     * hidden either on download failure or when the service later reports the duration.
     */
    private void loadAndPlayTrack() {
        if (listenModel == null) {
            return;
        }

        updateTrackInfo();
        if (listenModel != null && isFromAlbumList) {
            // Only playlists opened from an album list are saved to disk.
            saveListenModel();
        }

        if (WifiDialogUtil.shouldShowWifiHint()) {
            WifiDialogUtil.showWifiDialog(this, (dialog, which) -> {
                dialog.dismiss();
                loadAndPlayTrack();
            });
            return;
        }
        showLoading("");
        loadLyrics();
        List<String> urls = new ArrayList<>(1);
        urls.add(listenModel.listenList.get(listenModel.playPosition).getAudioUrl());
        String transactionId = LogCollector.transaction("load", getPageName() + ".voice_load_begin", buildLogParams(false, 0, 0), null);
        long startTime = System.currentTimeMillis();
        MultiFileDownloader.downloadUrlsToDirectory(urls, (status, files) -> {
            // The download may finish after the user has left, so the result is dropped once the
            // activity is finishing.
            if (isFinishing()) return;

            long duration = System.currentTimeMillis() - startTime;
            int loadStatus = 0;
            if (status == MultiFileDownloader.Status.COMPLETED) {
                localAudioPath = files.get(0);
                service.loadSource(localAudioPath);
                CourseAlbumHelper.getInstance21().recordCoursePlayCount(listenModel.listenList.get(listenModel.playPosition).getId());
                // The service gets -1 after loading a new source and 4 after a failed download;
                // togglePlayPause treats 4 as a reason to start the whole load again.
                service.setState(-1);
                loadStatus = 1;
            } else {
                service.setState(4);
                hideLoading();
                // With no network the user is offered the Wi-Fi settings dialog; otherwise a plain
                // toast is shown.
                if (!NetworkUtil2.isNetworkAvailable()) {
                    showConfirmDialog();
                } else {
                    ToastUtils.showToast(getString(2131886339));
                }
            }
            LogCollector.transaction("load", getPageName() + ".voice_load_end", buildLogParams(true, loadStatus, duration), transactionId);
        }, StorageUtil.getDirectory(getApplicationContext(), "/listen"));

    }

    /**
     * Always returns a map. It is empty when no model exists, and status and duration are added
     * only for end events, where needRes is true.
     */
    private LogDataMap buildLogParams(boolean needRes, int status, long duration) {
        LogDataMap logDataMap = new LogDataMap();
        if (listenModel == null) {
            return logDataMap;
        }

        int position = listenModel.playPosition;
        logDataMap.put("album_name", listenModel.listenList.get(position).getAlbumName());
        logDataMap.put("song_name", listenModel.listenList.get(position).getTrackName());
        logDataMap.put("file_name", listenModel.listenList.get(position).getDescription());
        if (needRes) {
            logDataMap.put("status", status);
            logDataMap.put("duration", duration);
        }
        return logDataMap;
    }

    /**
     * The old lyrics are cleared before any early return, so a track without a lyric URL never
     * shows the previous track's text. Lyrics are fetched only when the screen was not opened from
     * an album list.
     */
    private void loadLyrics() {
        binding.lyricsView.clearLrc();
        if (isFromAlbumList) {
            return;
        }
        String lrcUrl = listenModel.listenList.get(listenModel.playPosition).getLyricUrl();
        if (TextUtils.isEmpty(lrcUrl)) {
            return;
        }
        List<String> urls = new ArrayList<>(1);
        urls.add(lrcUrl);
        MultiFileDownloader.downloadUrlsToDirectory(urls, (status, files) -> {
            if (status == MultiFileDownloader.Status.COMPLETED) {
                binding.lyricsView.loadLrc(files.get(0));
            }
        }, StorageUtil.getDirectory(getApplicationContext(), "/listen"));
    }

    private RequestOptions coverRequestOptions;

    // Writes the current playlist to listen_model.json, then flags it in the preferences.
    private void saveListenModel() {
        // The write runs on an I/O thread. The preference flag is written on the main thread once
        // the callable returns, whether it returned true or false.
        Observable.fromCallable(() -> {
            Writer writer = null;
            try {
                writer = new FileWriter(new File(getFilesDir(), "listen_model.json"));
                new Gson().toJson(listenModel, writer);
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSaved -> {
                    PrefsHelper.putBooleanSync("listen_model", true);
                });
    }


    @Override
    protected PlayerBinding createViewBinding() {
        return PlayerBinding.inflate(getLayoutInflater());
    }

    /**
     * With a model already present it plays at once. Otherwise it fetches a single-track album by
     * trackId and builds a model from its items, starting at index 0. An empty trackId stops here
     * with a toast.
     */
    private void loadCourseAlbum() {
        if (TextUtils.isEmpty(trackId)) {
            ToastUtils.showToast(getString(2131886521));
            return;
        }
        if (listenModel != null) {
            loadAndPlayTrack();
        } else {
            AlbumHelper.getInstance().fetchSingleTrackAlbum("course_album", trackId)
                    .compose(LoadingTransformer.withLoading(this, true, false))
                    .subscribe(new BaseNextObserver<EarExerciseAlbum>(this) {
                        @Override
                        public void onFailure(ApiException e) {
                            // This one error code closes the screen after a toast; every other
                            // failure goes to the base observer's handling.
                            if ("ear_exercises.invalid_unit".equals(e.getErrorCode())) {
                                ToastUtils.showToast(getString(2131887442));
                                finish();
                            } else {
                                super.onFailure(e);
                            }
                        }

                        @Override
                        public void onNextValue(EarExerciseAlbum earExerciseAlbum) {
                            // A null album or item list leaves the screen without a model, so the
                            // null-model guards elsewhere turn playback actions into no-ops.
                            if (earExerciseAlbum == null || earExerciseAlbum.getItems() == null) {
                                return;
                            }
                            List<ListenModel.Listen> listenList = new ArrayList<>();
                            for (Track track : earExerciseAlbum.getItems()) {
                                ListenModel.Listen listen =
                                        new ListenModel.Listen(track.getId(),
                                                earExerciseAlbum.getId(),
                                                earExerciseAlbum.getCnName(),
                                                track.getName(),
                                                track.getCnName(),
                                                track.getResources(),
                                                track.getCoverUrl(),
                                                track.getLyric(),
                                                track.getPosition());
                                listenList.add(listen);
                            }
                            ListenActivity.this.listenModel = new ListenModel(listenList, 0);
                            loadAndPlayTrack();
                        }
                    });
        }
    }

    /**
     * Called only with a non-null model. The favoriteImage control is dimmed and disabled on the
     * first track and nextButton on the last; with three tracks at index 2, only nextButton goes
     * to 0.2 alpha.
     */
    private void updateTrackInfo() {
        int playIndex = listenModel.playPosition;

        loadCoverImage();

        binding.albumText.setText(listenModel.listenList.get(playIndex).getAlbumName());
        binding.artistText.setText(listenModel.listenList.get(playIndex).getTrackName());
        binding.titleText.setText(listenModel.listenList.get(playIndex).getDescription());

        binding.favoriteImage.setAlpha(playIndex == 0 ? 0.2f : 1);
        binding.favoriteImage.setClickable(playIndex != 0);
        binding.nextButton.setAlpha(playIndex == listenModel.listenList.size() - 1 ? 0.2f : 1);
        binding.nextButton.setClickable(playIndex != listenModel.listenList.size() - 1);
    }

    private String trackId;

    private void bindListenService() {
        Intent intent = new Intent(ListenActivity.this, ListenService.class);
        // From Android 14 on, BIND_ALLOW_ACTIVITY_STARTS is added so the bound service may start
        // activities; older versions get plain auto-create.
        int bindFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? Context.BIND_AUTO_CREATE | Context.BIND_ALLOW_ACTIVITY_STARTS : Context.BIND_AUTO_CREATE;
        bindService(intent, serviceConnection, bindFlags);
        // The seek bar listener is attached here, before the service is connected;
        // onProgressChanged checks for a null service, but the drag callbacks do not.
        binding.progressBar.setOnSeekBarChangeListener(this);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ListenService.LocalBinder binder = (ListenService.LocalBinder) service;
            ListenActivity.this.service = binder.getService();
            ListenActivity.this.isBound = true;
            // Loading starts before the two service streams are subscribed. These callbacks arrive
            // on the main thread, after onCreate has finished.
            loadCourseAlbum();
            observeServiceState();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared; the service reference is kept, so later calls still reach
            // the old object.
            ListenActivity.this.isBound = false;
        }
    };

    /**
     * Both subscriptions switch to the main thread, because their handlers touch views, and end
     * when the activity is destroyed.
     */
    private void observeServiceState() {
        service.getStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::handlePlayerState);
        service.getEventSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::handleProgressState);
    }

    /**
     * Value 2 resets the timeline and clears localAudioPath, so the next play tap downloads again.
     * Value 1 pauses and then either moves to the next track, wrapping from the last to the first
     * in mode 1, or resumes the same track in mode 2.
     */
    private void handlePlayerState(Integer state) {
        switch (state) {
            case 2:
                binding.progressBar.setProgress(0);
                binding.progressBar.setEnabled(false);
                binding.lyricsTitleText.setText(DateUtil.formatDuration(0));
                binding.infoText.setText(DateUtil.formatDuration(0));
                localAudioPath = null;
                break;
            case 1:
                pausePlayback();
                if (listenModel == null) {
                    return;
                }
                if (playMode == 1) {
                    if (listenModel.playPosition < listenModel.listenList.size() - 1) {
                        listenModel.playPosition++;
                    } else if (listenModel.playPosition == listenModel.listenList.size() - 1) {
                        listenModel.playPosition = 0;
                    }
                    service.stop();
                    loadAndPlayTrack();
                }

                if (playMode == 2) {
                    resumePlayback();
                }


                break;
        }
    }

    /**
     * The position field carries the duration for event 4 and the current position for event 5,
     * both in milliseconds. For example, a duration of 183500 ms sets the bar maximum to 183. A
     * position of 65400 ms sets both the label and the bar to 66, so the display runs one second
     * ahead of the truncated value.
     */
    private void handleProgressState(PlaybackState state) {
        switch (state.getState()) {
            case 4:
                long duration = state.getPosition();
                hideLoading();
                // isPrepared must be true before togglePlayPause will pause or resume; only this
                // event sets it.
                isPrepared = true;
                binding.progressBar.setMax((int) (duration / 1000));
                binding.progressBar.setEnabled(true);
                binding.infoText.setText(DateUtil.formatDuration((int) (duration / 1000)));

                resumePlayback();
                break;
            case 5:
                long position = state.getPosition();
                if (position != 0) {
                    binding.lyricsTitleText.setText(DateUtil.formatDuration((int) ((position + 1000) / 1000)));
                    binding.progressBar.setProgress((int) (position / 1000) + 1);
                } else {
                    binding.lyricsTitleText.setText(DateUtil.formatDuration(0));
                    binding.progressBar.setProgress(0);
                }
                break;
        }
    }


    private void setupCoverSize() {
        // The view is measured only after layout, so the size is read in a posted runnable. The
        // blur background's corner radius is half the measured width, which makes it round for a
        // square cover.
        binding.avatarImage.post(() -> {
            binding.blurBackground.setRoundRadius(binding.avatarImage.getMeasuredWidth() / 2);
            coverSize = binding.avatarImage.getWidth() / 2;
        });
    }

    private void showConfirmDialog() {
        new Alo7Dialog(this)
                .setTopImage(2131231829)
                .setMessage(getString(2131887002))
                .setTitleText(getString(2131887183))
                .setLeftButton(getString(2131886512))
                .setRightButton(getString(2131886829), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CommonUtil.openWifiSettings(ListenActivity.this);
                        dialog.dismiss();
                    }
                }).show();
    }

    private void bindClickListeners() {
        binding.durationText.setOnClickListener(this);
        binding.secondImage.setOnClickListener(this);
        binding.firstImage.setOnClickListener(this);
        binding.currentTimeText.setOnClickListener(this);
        binding.repeatImage.setOnClickListener(this);
        binding.nextButton.setOnClickListener(this);
        binding.shuffleImage.setOnClickListener(this);
        binding.previousButton.setOnClickListener(this);
        binding.favoriteImage.setOnClickListener(this);
    }

    /**
     * Resuming a paused animator keeps the cover's current angle; starting it afresh would snap
     * the cover back to 0 degrees. The animator is created in onCreate, so the null check only
     * matters for calls made earlier than that.
     */
    private void resumePlayback() {
        service.play();
        if (rotationAnimator != null) {
            if (rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            } else {
                rotationAnimator.start();
            }
        }
        binding.repeatImage.setImageResource(2131231518);
    }

    /**
     * Only a running animator is paused, which is what lets resumePlayback tell a paused spin from
     * one that has not yet started.
     */
    private void pausePlayback() {
        service.pause();
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.pause();
        }
        binding.repeatImage.setImageResource(2131231442);
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        binding.repeatImage.setImageResource(2131231517);
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        } else {
            rotationAnimator.resume();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The service is told a drag is in progress while the thumb is held, and the flag is
        // lowered again before the seek is sent.
        service.setSeeking(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        service.setSeeking(false);
        binding.lyricsTitleText.setText(DateUtil.formatDuration(seekProgress));
        // seekProgress is in seconds and the service takes milliseconds, so a drag to 42 seeks to
        // 42000.
        service.seekTo(seekProgress * 1000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (service != null) {
            // Map the seek bar progress onto the audio timeline to keep the lyrics in sync.
            int newPosition = (int) (progress * service.getPosition() / seekBar.getMax());
            binding.lyricsView.updateTime(newPosition);
        }
        if (fromUser) {
            // Only user drags are stored, so progress set by the service's position events never
            // becomes a seek target.
            seekProgress = progress;
            binding.lyricsTitleText.setText(DateUtil.formatDuration(progress));
        }
    }

    /**
     * currentTimeText is the view that opens the speed picker in onClick, so hiding it removes
     * speed control when CommonUtil.isArmDevice returns false.
     */
    private void hideSpeedButtonIfNeeded() {
        if (!CommonUtil.isArmDevice()) {
            binding.currentTimeText.setVisibility(View.GONE);
        }
    }

    private void setupRotationAnimation() {
        // One full turn every 12 seconds, repeated without end; the linear interpolator keeps the
        // speed constant across the 360-to-0 wrap.
        rotationAnimator = ObjectAnimator.ofFloat(binding.avatarImage, "rotation", 0f, 360f);
        rotationAnimator.setDuration(12000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is reset and unbound only while bound, so a connection that never completed
        // or has already dropped is not unbound.
        if (isBound) {
            service.reset();
            unbindService(serviceConnection);
            isBound = false;
        }
        if (rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // The tapped view is blocked for one second, so a double tap cannot, for example, start
        // two downloads.
        ViewUtils.disableClickFor(view, 1000);
        if (R.id.back_arrow == view.getId()) {
            finish();
        } else if (R.id.button_album == view.getId()) {
            openAlbumPage();
        } else if (R.id.bookCover == view.getId()) {
            toggleLyrics();
        } else if (R.id.tvCurrentTime == view.getId()) {
            showSpeedPicker();
        } else if (R.id.btRepeat == view.getId()) {
            togglePlayPause();
        } else if (R.id.btNext == view.getId()) {
            playNextTrack();
        } else if (R.id.list_image == view.getId()) {
            showTrackList();
        } else if (R.id.btPrevious == view.getId()) {
            // The btPrevious id switches the play mode and the btFavor id plays the previous
            // track; both views match updateTrackInfo, where favoriteImage is dimmed on the first
            // track.
            togglePlayMode();
        } else if (R.id.btFavor == view.getId()) {
            playPreviousTrack();
        }
    }

    public void openAlbumPage() {
        if (listenModel == null) {
            return;
        }
        getNavigator().setTargetClass(AudioAlbumListActivity.class).putString("entityId", listenModel.listenList.get(listenModel.playPosition).getAlbumId()).start();
    }

    /**
     * Does nothing on the last track; unlike auto-advance in handlePlayerState, a tap here never
     * wraps to the first track.
     */
    public void playNextTrack() {
        if (listenModel == null) {
            return;
        }
        if (listenModel.playPosition < listenModel.listenList.size() - 1) {
            pausePlayback();
            service.stop();
            listenModel.playPosition++;
            if (rotationAnimator.isRunning()) {
                rotationAnimator.pause();
            }
            loadAndPlayTrack();
        }
    }

    public void togglePlayPause() {
        if (listenModel == null) {
            return;
        }
        // A reload happens after a failed download (state 4) or when no local file is known.
        // Otherwise it pauses on state 0 and resumes on any other state, but only once the service
        // has reported a duration and is still bound.
        if (service.getState() == 4) {
            loadAndPlayTrack();
        } else {
            if (localAudioPath == null || TextUtils.isEmpty(localAudioPath)) {
                loadAndPlayTrack();
            } else {
                if (isPrepared && isBound) {
                    if (service.getState() == 0) {
                        pausePlayback();
                    } else {
                        resumePlayback();
                    }
                }
            }
        }
    }

    /**
     * Does nothing on the first track; playback is paused and stopped before the index moves, so
     * the old track stops before the new download starts.
     */
    public void playPreviousTrack() {
        if (listenModel == null) {
            return;
        }
        if (listenModel.playPosition > 0) {
            pausePlayback();
            service.stop();
            listenModel.playPosition--;
            if (rotationAnimator.isRunning()) {
                rotationAnimator.pause();
            }
            loadAndPlayTrack();
        }
    }

    /**
     * 1 moves to the next track when a track reports state 1, and 2 resumes the same track;
     * togglePlayMode swaps between the two.
     */
    private int playMode = 1;

    void togglePlayMode() {
        if (playMode == 1) {
            playMode = 2;
            binding.previousButton.setImageResource(2131231341);
        } else if (playMode == 2) {
            playMode = 1;
            binding.previousButton.setImageResource(2131231380);
        }

        // The first string is the default, so any mode other than 2 shows the mode-1 message.
        String message = getString(2131886340);
        if (playMode == 2) {
            message = getString(2131886341);
        } else if (playMode == 1) {
            message = getString(2131886340);
        }

        ToastUtils.showMessage(message);


    }

    /**
     * The fragment reads the playlist through getListenModel and reports changes back through
     * notifyPlaylistChanged.
     */
    void showTrackList() {
        AudioListFragment.newInstance().show(getSupportFragmentManager(), "show");
    }

    /**
     * Reloads whatever track playPosition now points to, after stopping the current one.
     */
    @Override
    public void notifyPlaylistChanged() {
        if (listenModel == null) {
            return;
        }
        pausePlayback();
        service.stop();
        if (rotationAnimator.isRunning()) {
            rotationAnimator.pause();
        }
        loadAndPlayTrack();
    }

    /**
     * Shows lyricsView when coverContainer is on screen and coverContainer otherwise. It also
     * flips firstImage's activated state and shows the blur background only while that state is
     * active.
     */
    public void toggleLyrics() {
        int lyricsPageIndex = binding.coverSwitcher.indexOfChild(binding.coverContainer);
        int controlsPageIndex = binding.coverSwitcher.indexOfChild(binding.lyricsView);
        int targetIndex = binding.coverSwitcher.getDisplayedChild() == lyricsPageIndex ? controlsPageIndex : lyricsPageIndex;
        binding.coverSwitcher.setDisplayedChild(targetIndex);
        binding.firstImage.setActivated(!binding.firstImage.isActivated());
        binding.blurBackground.setVisibility(binding.firstImage.isActivated() ? View.VISIBLE : View.GONE);
        LogCollector.event("click", getPageName() + ".lyrics", buildLogParams(false, 0, 0));
    }

    public void showSpeedPicker() {
        // Guards against an empty speed list before it is handed to the picker along with the
        // current speed.
        if (playbackSpeeds.length == 0) {
            return;
        }

        AudioSpeedPickerFragment.newInstance(playbackSpeeds, playbackSpeed)
                .show(getSupportFragmentManager(), AudioSpeedPickerFragment.class.getSimpleName());
        LogCollector.event("click", getPageName() + ".speed", buildLogParams(false, 0, 0));
    }

    @Override
    public void onSpeedSelected(float newSpeed) {
        // The label and the service are updated, and playbackSpeed is stored so the picker gets it
        // as the current speed.
        playbackSpeed = newSpeed;
        binding.currentTimeText.setText(getString(2131887001, String.valueOf(newSpeed)));
        service.setSpeed(newSpeed);
    }


    /**
     * The system sends this broadcast when audio is about to move to the device speaker, for
     * example when headphones are unplugged, so playback is paused rather than heard out loud.
     */
    private final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
            }
        }
    };

    private void registerNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 and later require an export flag when registering a receiver at run time.
            registerReceiver(noisyReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(noisyReceiver, intentFilter);
        }
    }

    /**
     * Returns the live model, not a copy, so changes the track list makes to playPosition are the
     * ones notifyPlaylistChanged plays.
     */
    @Override
    public ListenModel getListenModel() {
        return listenModel;
    }

    /**
     * Registration is paired with onResume, so the receiver is active only while the screen is in
     * the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(noisyReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read first, because isFromAlbumList decides the header button
        // visibility set further down.
        readIntentExtras();
        applyStatusBarStyle(ContextCompat.getColor(this, 2131099762), false);
        hideActionBar();
        hideToolbar();
        hideSpeedButtonIfNeeded();
        binding.coverSwitcher.setDisplayedChild(binding.coverSwitcher.indexOfChild(binding.coverContainer));
        setupCoverSize();
        bindListenService();
        binding.durationText.setVisibility(isFromAlbumList ? View.VISIBLE : View.GONE);
        binding.firstImage.setVisibility(isFromAlbumList ? View.GONE : View.VISIBLE);
        // The initial activated state assumes the cover page is shown; toggleLyrics flips it on
        // every switch.
        binding.firstImage.setActivated(true);
        setupRotationAnimation();
        startVolumeFade();
        bindClickListeners();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so readIntentExtras reads the new extras; intents
        // without a model are ignored and the current track keeps playing.
        setIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras == null || extras.getSerializable("listen_model") == null  ) {
            return;
        }
        readIntentExtras();
        // While bound, the current track is stopped and the new model is played at once; otherwise
        // binding is started again, and playback begins when the connection arrives.
        if (isBound && service != null) {
            if (service.getState() == 0) {
                pausePlayback();
            }
            service.stop();
            loadCourseAlbum();
        } else {
            bindListenService();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerNoisyReceiver();
    }


}
