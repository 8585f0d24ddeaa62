/*
 * Plays a list of audio tracks one at a time from a serialized model passed in the intent, showing
 * the cover, titles, seek bar and animations. On creation it binds to ListenService. Once
 * connected, it subscribes to the service's duration, progress, completion and reset streams and
 * then loads the current track. Loading downloads the audio file and hands the local path to the
 * service; the duration event that follows marks the track prepared and, when autoPlay is set,
 * starts playback. The model's playPosition is the shared cursor that next, previous, completion
 * and logging all read.
 */
package com.alvivel.android.student.activity.listen;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvivel.android.alo7dialog.AlertDialogBuilder;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.frameworkbase.util.TimeFormatUtils;
import com.alvivel.android.student.Preferences;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.AlbumListActivity;
import com.alvivel.android.student.activity.BaseActivity2;
import com.alvivel.android.student.downloader.DownloadPaths;
import com.alvivel.android.student.downloader.MultiFileDownloader;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.StatusBarUtils;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.service.ListenService;
import com.alvivel.android.student.view.BlurCircleView;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class ListenActivity extends BaseActivity2 implements MediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.tv_book_unit)
    TextView tvBookUnit;
    @BindView(R.id.tv_book_content)
    TextView tvBookContent;
    @BindView(R.id.sb_audio)
    SeekBar sbAudio;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.img_cover)
    ImageView imgCover;
    @BindView(R.id.img_star1)
    ImageView imgStar1;
    @BindView(R.id.img_star2)
    ImageView imgStar2;
    @BindView(R.id.tv_progress_time)
    TextView tvProgressTime;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.blur_view)
    BlurCircleView blurView;
    @BindView(R.id.img_pre)
    ImageView imgPre;
    @BindView(R.id.img_next)
    ImageView imgNext;
    @BindView(R.id.tv_album)
    TextView tvAlbum;

    private ObjectAnimator rotationAnimator;
    /**
     * Holds the track list and the playPosition cursor. It comes from the intent extras, is
     * replaced by onNewIntent, and is written to disk on each load when opened from the album
     * list.
     */
    private ListenModel listenModel;
    private ListenService listenService;
    /**
     * Local path of the downloaded audio for the current track. It is null until a download
     * completes and again after a service reset, and a null value makes the play button start a
     * fresh load.
     */
    private String currentAudioPath;
    /**
     * Alpha of the first star; on each blink tick the second star gets 1 minus this value.
     */
    private double starAlpha = 0.1f;
    private double reverseStarAlpha = 1.0;
    private boolean starAlphaRising = true;
    /**
     * Set only when the service reports a duration for the current source. It is cleared when a
     * new download hands over a path, so play clicks in between are ignored.
     */
    private boolean audioPrepared = false;
    private boolean serviceBound = false;
    /**
     * Last seek bar position dragged by the user, in seconds, matching the seek bar's whole-second
     * scale.
     */
    private int seekProgress = 0;
    /**
     * Keeps the non-Wi-Fi prompt to at most one showing per activity instance; only the prompt
     * path sets it.
     */
    private boolean wifiDialogShown = false;
    /**
     * When true, the next duration event starts playback at once. Next, previous, completion, a
     * new intent and the network prompt set it, and a user play or pause toggle clears it.
     */
    private boolean autoPlay = false;
    /**
     * Defaults to true when the extra is absent. It decides whether the album link is shown and
     * whether the model is saved on each load.
     */
    private boolean isFromAlbumList = true;

    // Fades the two star images in and out against each other.
    @SuppressLint("CheckResult")
    private void startStarBlink() {
        // Every 90 ms, on the main thread until destroy, the alpha moves by 0.09. From 0.1 it
        // takes about ten ticks, roughly 0.9 s, to pass 1. Because direction is checked before
        // stepping, the value can overshoot 1 or dip under 0.1 by up to one step before it turns.
        Flowable.interval(90, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        if (starAlphaRising) {
                            if (starAlpha > 1) {
                                starAlphaRising = false;
                            }
                        } else {
                            if (starAlpha < 0.1f) {
                                starAlphaRising = true;
                            }
                        }
                        if (starAlphaRising) {
                            starAlpha = starAlpha + 0.09f;
                        } else {
                            starAlpha = starAlpha - 0.09f;
                        }
                        reverseStarAlpha = 1.0f - starAlpha;
                        imgStar1.setAlpha((float) starAlpha);
                        imgStar2.setAlpha((float) reverseStarAlpha);
                    }
                });
    }

    /**
     * Once bound, the four service streams are subscribed before the first load, so the duration,
     * progress, completion and reset events that follow reach this activity.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ListenService.ListenBinder listenBinder = (ListenService.ListenBinder) service;
            listenService = listenBinder.getService();
            serviceBound = true;
            observeDuration();
            observeProgress();
            observePlayCompleted();
            observePlaybackReset();
            loadAndPlayAudio();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared here; onNewIntent checks both this flag and listenService
            // before reusing the binding.
            serviceBound = false;
        }
    };

    /**
     * Shown on a connected non-Wi-Fi network before any download. Confirming sets autoPlay and
     * re-enters loadAndPlayAudio, which now skips the prompt because wifiDialogShown is already
     * true. Cancel leaves the track unloaded, so a later play click starts the load.
     */
    private void showWifiDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setIcon(R.drawable.pic_popup_wifi)
                .setMessage(getString(R.string.listen_no_wifi_hint))
                .setTitle(getString(R.string.network_tip))
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.dismiss();
                        autoPlay = true;
                        loadAndPlayAudio();
                    }
                })
                .show();
    }

    /**
     * Tells the service to play, then resumes the cover spin from its paused angle or starts it
     * fresh. It shows the stop icon so the same button can pause.
     */
    private void startPlayback() {
        listenService.play();
        if (rotationAnimator != null) {
            if (rotationAnimator.isPaused()) {
                rotationAnimator.resume();
            } else {
                rotationAnimator.start();
            }
        }
        imgPlay.setImageResource(R.drawable.ic_stop);
    }

    /**
     * Mirror of startPlayback. The animator is paused only while running, so its angle is kept for
     * the next resume.
     */
    private void pausePlayback() {
        listenService.pause();
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            rotationAnimator.pause();
        }
        imgPlay.setImageResource(R.drawable.ic_play);
    }

    /**
     * Posted to the cover view so it runs after layout, when the measured width is known; a 240 px
     * wide cover gives a round radius of 120.
     */
    private void updateBlurRadius() {
        imgCover.post(new Runnable() {
            @Override
            public void run() {
                blurView.setRoundRadius(imgCover.getMeasuredWidth() / 2);
            }
        });
    }

    /**
     * Durations arrive in milliseconds, and the seek bar works in whole seconds: 185500 ms gives a
     * max of 185 and a total label of formatSeconds(185). This event marks the track prepared and,
     * with autoPlay set, starts it.
     */
    @SuppressLint("CheckResult")
    private void observeDuration() {
        listenService.durationEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer duration) throws Exception {
                        hideLoading();
                        audioPrepared = true;
                        sbAudio.setMax(duration / 1000);
                        sbAudio.setEnabled(true);
                        tvTotalTime.setText(TimeFormatUtils.formatSeconds(duration / 1000));
                        if (autoPlay) {
                            startPlayback();
                        }
                    }
                });
    }

    /**
     * Non-zero positions show the elapsed whole seconds plus one: 2500 ms gives (2500 + 1000) /
     * 1000 = 3 and bar 2 + 1 = 3, and 3000 ms gives 4. Only exactly 0 shows 0.
     */
    @SuppressLint("CheckResult")
    private void observeProgress() {
        listenService.progressEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) throws Exception {
                        if (progress != 0) {
                            tvProgressTime.setText(TimeFormatUtils.formatSeconds((progress + 1000) / 1000));
                            sbAudio.setProgress(progress / 1000 + 1);
                        } else {
                            tvProgressTime.setText(TimeFormatUtils.formatSeconds(0));
                            sbAudio.setProgress(0);
                        }
                    }
                });
    }

    /**
     * When a track ends, the cursor moves forward and wraps from the last index to 0 (with three
     * tracks, 2 becomes 0). autoPlay and a service reset then make the reloaded track play once
     * its duration arrives.
     */
    @SuppressLint("CheckResult")
    private void observePlayCompleted() {
        listenService.completionEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        pausePlayback();
                        if (listenModel.playPosition < listenModel.listenList.size() - 1) {
                            listenModel.playPosition = listenModel.playPosition + 1;
                        } else if (listenModel.playPosition == listenModel.listenList.size() - 1) {
                            listenModel.playPosition = 0;
                        }
                        autoPlay = true;
                        listenService.reset();
                        loadAndPlayAudio();
                    }
                });
    }

    /**
     * Returns the controls to an empty state and drops currentAudioPath, so a play click after a
     * reset reloads instead of toggling.
     */
    @SuppressLint("CheckResult")
    private void observePlaybackReset() {
        listenService.resetEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        sbAudio.setProgress(0);
                        sbAudio.setEnabled(false);
                        tvProgressTime.setText(TimeFormatUtils.formatSeconds(0));
                        tvTotalTime.setText(TimeFormatUtils.formatSeconds(0));
                        currentAudioPath = null;
                    }
                });
    }

    /**
     * Serializes the whole model, including playPosition, as JSON into listen_model.json in the
     * app files directory on an IO thread. It then sets the listen_model preference on the main
     * thread once the callable returns.
     */
    @SuppressLint("CheckResult")
    private void saveListenModel() {
        Flowable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                FileWriter fr = null;
                try {
                    fr = new FileWriter(new File(getFilesDir(), "listen_model.json"));
                    new Gson().toJson(listenModel, fr);
                    return true;
                } catch (IOException e) {
                    return false;
                } finally {
                    if (fr != null) {
                        fr.flush();
                        fr.close();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Preferences.putBoolean("listen_model", true);
                    }
                });
    }

    /**
     * Shown when a download fails with no connection. Its second button opens the system network
     * settings through AssetReader and closes the dialog.
     */
    private void showNoNetworkDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this);
        builder.setIcon(R.drawable.pic_popup_wifi)
                .setMessage(getString(R.string.listen_no_network_hint))
                .setTitle(getString(R.string.network_tip))
                .setCloseButton(getString(R.string.confirm))
                .setNegativeButton(getString(R.string.go_to_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AssetReader.openNetworkSettings(ListenActivity.this);
                        builder.dismiss();
                    }
                })
                .show();
    }

    /**
     * Headphones being unplugged or a similar audio route change broadcasts
     * ACTION_AUDIO_BECOMING_NOISY, and playback is paused so sound does not move to the speaker.
     * The receiver is registered in onResume and removed in onPause, so it acts only while the
     * activity is in the foreground.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
            }
        }
    };

    private void registerNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);
    }

    /**
     * Every log event carries the current track's album, song and file names. Only end events pass
     * requiredExtraData, which adds status (1 loaded, 0 failed) and elapsed milliseconds.
     */
    private LogDataMap buildLogData(boolean requiredExtraData, int status, long duration) {
        LogDataMap logDataMap = new LogDataMap();

        int playPosition = listenModel.playPosition;
        logDataMap.put("album_name", listenModel.listenList.get(playPosition).getAlbumName());
        logDataMap.put("song_name", listenModel.listenList.get(playPosition).getSongName());
        logDataMap.put("file_name", listenModel.listenList.get(playPosition).getFileName());

        if (requiredExtraData) {
            logDataMap.put("status", status);
            logDataMap.put("duration", duration);
        }

        return logDataMap;
    }

    /**
     * Refreshes the cover and titles for playPosition and disables the edge buttons. With three
     * tracks, index 0 dims previous to 0.2 and makes it unclickable, and index 2 does the same to
     * next.
     */
    private void updateTrackInfo() {
        int playPosition = listenModel.playPosition;
        loadCoverImage();
        tvBookName.setText(listenModel.listenList.get(playPosition).getAlbumName());
        tvBookUnit.setText(listenModel.listenList.get(playPosition).getSongName());
        tvBookContent.setText(listenModel.listenList.get(playPosition).getFileName());

        imgPre.setAlpha(playPosition == 0 ? 0.2f : 1.0f);
        imgPre.setClickable(playPosition != 0);
        imgNext.setAlpha(playPosition == listenModel.listenList.size() - 1 ? 0.2f : 1.0f);
        imgNext.setClickable(playPosition != listenModel.listenList.size() - 1);
    }

    /**
     * Without extras, listenModel stays null and isFromAlbumList keeps its default of true.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listenModel = (ListenModel) bundle.getSerializable("listen_model");
            isFromAlbumList = bundle.getBoolean("is_from_album_list", true);
        }
    }

    /**
     * Turns the cover once every 12 seconds at constant speed and repeats forever; pause and
     * resume keep the angle between play sessions.
     */
    private void setupRotationAnimator() {
        rotationAnimator = ObjectAnimator.ofFloat(imgCover, "rotation", 0f, 360f);
        rotationAnimator.setDuration(12000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    /**
     * Built lazily on the first cover load and reused afterwards. The earth drawable covers both
     * the loading and the failed case, and both source and decoded images are disk cached.
     */
    private RequestOptions imageOptions;

    private void loadCoverImage() {
        if (imageOptions == null) {
            imageOptions = new RequestOptions();
            imageOptions.placeholder(R.drawable.img_earth)
                    .error(R.drawable.img_earth)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
        }

        // The begin transaction returns an id that both end events pass back, pairing start and
        // finish for the load timing.
        final String beginId = LogCollector.transaction("load", this.getPageName() + ".pic_load_begin",
                buildLogData(false, 0, 0), null);
        final long beginTime = System.currentTimeMillis();

        Glide.with(getApplicationContext())
                .load(listenModel.listenList.get(listenModel.playPosition).getCoverUrl())
                .transition(new DrawableTransitionOptions().crossFade(600))
                .listener(new RequestListener<Drawable>() {
                    int loadStatus;

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        long endTime = System.currentTimeMillis();
                        loadStatus = 1;

                        LogCollector.transaction("load", getPageName() + ".pic_load_end",
                                buildLogData(true, loadStatus, endTime - beginTime), beginId);

                        imgCover.setImageDrawable(drawable);
                        // Returning false lets Glide also deliver the image to the imgCover
                        // target, after the drawable has been set here directly.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        long endTime = System.currentTimeMillis();
                        loadStatus = 0;

                        LogCollector.transaction("load", getPageName() + ".pic_load_end",
                                buildLogData(true, loadStatus, endTime - beginTime), beginId);
                        return false;
                    }
                }).apply(imageOptions).into(imgCover);
    }

    /**
     * Shared entry point for the first load, track changes, retries and completion. It updates the
     * screen and saves the model when opened from the album list. On a non-Wi-Fi connection it
     * stops at the prompt the first time; otherwise it shows loading and downloads the single
     * audio URL into the listen directory.
     */
    private void loadAndPlayAudio() {
        updateTrackInfo();

        if (listenModel != null && isFromAlbumList) {
            saveListenModel();
        }

        if (AssetReader.isNetworkConnected() && !AssetReader.isWifiConnected() && !wifiDialogShown) {
            showWifiDialog();
            wifiDialogShown = true;
            return;
        }

        showLoading("");
        List<String> fileNameList = new ArrayList<>(1);
        fileNameList.add(listenModel.listenList.get(listenModel.playPosition).getAudioUrl());

        final String beginId = LogCollector.transaction("load", this.getPageName() + ".voice_load_begin",
                buildLogData(false, 0, 0), null);
        final long beginTime = System.currentTimeMillis();

        MultiFileDownloader.download(fileNameList, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onResult(MultiFileDownloader.Status status, final List<String> downloadedPaths) {
                long endTime = System.currentTimeMillis();
                int loadStatus = 0;

                // On success the local path goes to the service, and audioPrepared stays false
                // until the new duration event. On failure, state 4 is set so the next play click
                // retries, and the user sees the no-network dialog or a load-failed toast
                // depending on connectivity.
                if (status == MultiFileDownloader.Status.COMPLETED) {
                    loadStatus = 1;
                    currentAudioPath = downloadedPaths.get(0);
                    audioPrepared = false;
                    listenService.setDataSource(currentAudioPath);
                    listenService.setState(-1);
                } else {
                    listenService.setState(4);
                    hideLoading();
                    if (!AssetReader.isNetworkConnected()) {
                        showNoNetworkDialog();
                    } else {
                        ToastUtil.show(getString(R.string.audio_player_load_failed_hint));
                    }
                }
                LogCollector.transaction("load", getPageName() + ".voice_load_end",
                        buildLogData(true, loadStatus, endTime - beginTime), beginId);
            }
        }, new File(DownloadPaths.getDirPath(getApplicationContext(), "/listen")));
    }

    /**
     * Binding is asynchronous; the first load waits for onServiceConnected rather than running
     * here.
     */
    private void bindPlaybackService() {
        Intent serviceIntent = new Intent(this, ListenService.class);
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        sbAudio.setOnSeekBarChangeListener(this);
    }

    /**
     * Views are bound before the intent result is applied to tvAlbum and before the service binds,
     * since the connection callback updates them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.audio_player_page_bg));
        ButterKnife.bind(this);
        readIntentExtras();

        tvAlbum.setVisibility(isFromAlbumList ? View.VISIBLE : View.GONE);
        setupBaseViews();
        setupBaseData();
        setupRotationAnimator();
        updateBlurRadius();
        bindPlaybackService();
        startStarBlink();
    }

    /**
     * The service is released and unbound only while still bound. The star blink and the stream
     * subscriptions end on their own through bindUntilEvent(DESTROY).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            listenService.release();
            unbindService(serviceConnection);
            serviceBound = false;
        }
        if (rotationAnimator.isStarted()) {
            rotationAnimator.cancel();
        }
    }

    /**
     * Handles a new model arriving while the activity already exists. With a live binding it
     * pauses if playing (state 0), resets the service and loads the new list; without one it
     * rebinds, and onServiceConnected performs the load. autoPlay makes either path start playing
     * once prepared.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getSerializable("listen_model") != null) {
            autoPlay = true;
            listenModel = (ListenModel) bundle.getSerializable("listen_model");
            if (!serviceBound || listenService == null) {
                bindPlaybackService();
            } else {
                if (listenService.getState() == 0) {
                    pausePlayback();
                }
                listenService.reset();
                loadAndPlayAudio();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(noisyReceiver);
    }

    /**
     * Locks the view for one second, then opens the album list for the current track's album id.
     */
    @OnClick
    public void onAlbumClick(View v) {
        ClickUtils.disableClickFor(v, 1000);
        navigator().setTargetClass(AlbumListActivity.class).putString("key_album_id", listenModel.listenList.get(listenModel.playPosition).getAlbumId()).start();
    }

    @OnClick
    public void onClick() {
        finish();
    }

    /**
     * Does nothing on the last track. Otherwise it pauses, resets the service, steps the cursor
     * forward and reloads with autoPlay set.
     */
    @OnClick
    public void onNextClick(View v) {
        ClickUtils.disableClickFor(v, 1000);
        if (listenModel.playPosition < listenModel.listenList.size() - 1) {
            autoPlay = true;
            pausePlayback();
            listenService.reset();
            listenModel.playPosition += 1;
            if (rotationAnimator.isRunning()) {
                rotationAnimator.pause();
            }
            loadAndPlayAudio();
        }
    }

    /**
     * Checks run in order. A failed load retries, and a missing path starts a load with autoPlay.
     * An unprepared source ignores the click. Only then does the click toggle play and pause,
     * clearing autoPlay so a later duration event does not start playback on its own.
     */
    @OnClick
    public void onPlayClick(View v) {
        ClickUtils.disableClickFor(v, 1000);

        // State 4 is set after a failed load, so retry loading.
        if (listenService.getState() == 4) {
            loadAndPlayAudio();
            return;
        }
        if (currentAudioPath == null || TextUtils.isEmpty(currentAudioPath)) {
            loadAndPlayAudio();
            autoPlay = true;
            return;
        }
        if (!audioPrepared) {
            return;
        }
        autoPlay = false;

        if (serviceBound) {
            // State 0 means playing, so the click toggles to paused.
            if (listenService.getState() == 0) {
                pausePlayback();
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Stepping back is blocked at index 0, matching the dimmed button set by updateTrackInfo.
     */
    @OnClick
    public void onPreClick(View v) {
        ClickUtils.disableClickFor(v, 1000);
        if (listenModel.playPosition > 0) {
            autoPlay = true;
            pausePlayback();
            listenService.reset();
            listenModel.playPosition -= 1;
            if (rotationAnimator.isRunning()) {
                rotationAnimator.pause();
            }
            loadAndPlayAudio();
        }
    }

    /**
     * Only user drags update seekProgress and the label. setProgress calls from the progress
     * stream pass fromUser false and are ignored here.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            seekProgress = progress;
            tvProgressTime.setText(TimeFormatUtils.formatSeconds(seekProgress));
        }
    }

    /**
     * Pairs with onPause, so the noisy receiver is registered exactly while the activity is
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerNoisyReceiver();
    }

    /**
     * After a seek, the play icon switches to stop and the cover spin starts or resumes.
     */
    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        imgPlay.setImageResource(R.drawable.ic_stop);
        if (!rotationAnimator.isStarted()) {
            rotationAnimator.start();
        } else {
            rotationAnimator.resume();
        }
    }

    /**
     * Marks the service as tracking for the length of the drag; onStopTrackingTouch clears it
     * before seeking.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        listenService.setTracking(true);
    }

    /**
     * The bar is in seconds and the service seeks in milliseconds, so releasing at 42 seeks to
     * 42000.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        listenService.setTracking(false);
        tvProgressTime.setText(TimeFormatUtils.formatSeconds(seekProgress));
        listenService.seekTo(seekProgress * 1000);
    }
}
