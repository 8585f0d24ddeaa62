/*
 * Runs album audio playback as a bound foreground service, holding a MediaItem playlist, an index
 * into it and one PlayerWrapper. Every track change goes through playAt, which first checks the
 * item URL with a HEAD request, then commits the item's ids and names and asynchronously prepares
 * the source. onPrepared starts playback, raises the foreground notification and records a play.
 * Progress and failures are broadcast as integer PlayStateEvent statuses on the default EventBus.
 * A failed URL check triggers one album refresh through setPlaylist before an error status is
 * posted.
 */
package com.alvivel.android.student.audio;

import app.player2.IjkMediaPlayerImpl;
import app.player2.MediaPlayer;

import player.AudioConstants;
import player.LrcLoadListener;
import player.PlayStateEvent;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ResponseObserverFactory;
import util.StorageUtil;
import network.ApiConfig;

import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.audio.activity.AudioItemDetailActivity;
import com.alvivel.android.student.audio.view.LrcStyle;
import com.alvivel.android.student.helper.AudioHelper;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 音乐服务
 */
public class MusicService extends Service {

    private final String channelId = getClass().getName();
    /**
     * Maps a remote URL to the local path downloaded for it by resolveLocalPath. onDestroy nulls
     * it, so the download callback checks it before writing.
     */
    private ArrayMap localPathCache = new ArrayMap();
    private IBinder binder = new MusicBinder(this);
    private PlayerWrapper playerWrapper;
    private String albumTitle;
    private String albumId;
    private String entityId;
    private String itemName;
    private String currentUrl;
    private String description = "";
    /**
     * Holds MediaItem objects. setPlaylist clears and refills this same list object, so the list
     * returned by getPlaylist stays current until onDestroy nulls it.
     */
    private List playlist = Collections.synchronizedList(new ArrayList(50));
    /**
     * -1 until setPlaylist or a successful playAt sets it; the navigation methods do nothing while
     * it lies outside the list.
     */
    private int currentIndex = -1;
    private String category;
    private String subject;
    /**
     * Read only by playAutoNext; manual next and previous ignore it.
     */
    private MusicRepeatMode repeatMode = MusicRepeatMode.REPEAT_ALL;
    private final float[] speeds = {0.75f, 1, 1.25f, 1.5f};
    /**
     * -1 means no speed chosen. prepareSource applies only positive values, so new sources skip
     * setSpeed until one has been stored.
     */
    private float speed = -1;
    private LrcStyle lrcStyle = LrcStyle.LRC_TEXT;
    /**
     * Index whose album refresh is pending; -1 when none.
     */
    private int refreshIndex = -1;

    /**
     * Called from onCompletion. REPEAT_ALL starts at the next index and steps forward with
     * wraparound past items it cannot play; REPEAT_CURRENT replays the same index. Example:
     * REPEAT_ALL at index 2 of 3 checks index 3, which is out of range, then wraps to 0.
     */
    private void playAutoNext() {
        //自动播放下一个
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            int index = currentIndex + (repeatMode == MusicRepeatMode.REPEAT_ALL ? 1 : 0);
            //跳过没有地址的项
            while (!isPlayable(index)) {
                if (repeatMode == MusicRepeatMode.REPEAT_ALL) {
                    ++index;
                    if (index >= playlist.size()) {
                        index = 0;
                    }
                }
            }
            playAt(index, 4);
        }
    }

    /**
     * Called from onPrepared, so every successful prepare counts as a play, including a re-prepare
     * after a player error.
     */
    private void recordPlayback() {
        AudioHelper.getInstance().recordPlayCount(entityId).compose(LoadingTransformer.ioToMain())
                .subscribe(ResponseObserverFactory.create());
    }

    /**
     * Holds the service weakly, so getService returns null once the service object has been
     * collected.
     */
    public static final class MusicBinder extends Binder {

        private final WeakReference service;

        private MusicBinder(MusicService service) {
            this.service = new WeakReference(service);
        }

        public MusicService getService() {
            return (MusicService) service.get();
        }
    }

    /**
     * Values posted in this class: -1 when a source starts preparing or a setPlaylist autoplay
     * begins, 0 when prepared, 1 on play, 2 on pause, 3 and 4 for previous and next track changes,
     * 5 on completion, and 6 on each failure path.
     */
    private void postStatus(int status) {
        EventBus.getDefault().post(new PlayStateEvent(status));
    }

    /**
     * Owns the MediaPlayer and tracks three flags: ready once prepareSource has run, prepared
     * after onPrepared, and error after onError until the next prepareSource. It registers itself
     * as the player's prepared, completion and error listener and calls back into the service
     * through a weak reference.
     */
    private static final class PlayerWrapper implements MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

        private final WeakReference service;
        private boolean ready;
        /**
         * Replaced with a fresh instance inside onError for code 100.
         */
        private MediaPlayer player = new IjkMediaPlayerImpl();
        private boolean prepared;
        private boolean error;

        private PlayerWrapper(MusicService service) {
            this.service = new WeakReference(service);
        }

        private void start() {
            player.start();
        }

        private int getCurrentPosition() {
            return (int) player.getCurrentPosition();
        }

        private int getDuration() {
            return (int) player.getDuration();
        }

        private boolean hasError() {
            return error;
        }

        private boolean isReady() {
            return ready;
        }

        private boolean isPlaying() {
            return player.isPlaying();
        }

        private boolean isPrepared() {
            return prepared;
        }

        private void pause() {
            player.pause();
        }

        private void release() {
            player.release();
        }

        /**
         * Returns the requested value, not a position read back from the player.
         */
        private int seekTo(int msec) {
            player.seekTo(msec);
            return msec;
        }

        //初始化播放器并异步准备
        private void prepareSource(final String url, float speed) {
            ((MusicService) service.get()).postStatus(-1);
            // All flags are cleared first. Until onPrepared runs, play and seekTo do nothing, and
            // getDuration returns 0.
            prepared = false;
            error = false;
            ready = false;
            // The player is reset and destroyed before the new data source is set. Only a positive
            // speed is applied to the new source.
            player.reset();
            try {
                player.destroy();
                player.setDataSource(url);
                if (speed > 0) {
                    player.setSpeed(speed);
                }
                // prepareAsync returns immediately; playback continues in onPrepared once the
                // player calls it.
                player.prepareAsync();
            } catch (Exception e) {
                // A failure while setting up the source posts 6 instead of waiting for a prepare
                // callback.
                ready = false;
                e.printStackTrace();
                ((MusicService) service.get()).postStatus(6);
            }
            // Once true, the service's setSpeed stores and applies rates; before the first
            // prepareSource, speed changes are ignored.
            ready = true;
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        }

        //设置倍速
        private void setSpeed(float speed) {
            player.setSpeed(speed);
        }

        //准备好之后自动播放
        @Override
        public void onPrepared(MediaPlayer mp) {
            // The flag must be set before service.play(), because play checks it; the play count
            // is recorded after playback starts.
            prepared = true;
            MusicService service = (MusicService) this.service.get();
            service.postStatus(0);
            service.play();
            service.recordPlayback();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Skipped after an error, so a failing source does not advance the playlist. Otherwise
            // it posts 5 and lets playAutoNext pick the next item by repeat mode.
            if (!error) {
                MusicService service = (MusicService) this.service.get();
                service.postStatus(5);
                service.playAutoNext();
            }
        }

        /**
         * Setting error makes play, seekTo, getDuration, getPosition, isPlaying and completion
         * handling treat the player as unusable. For code 100, the player is released and
         * replaced, then re-prepared with the service's current URL and speed, which clears the
         * flag again. Any other code posts 6. Both branches return true.
         */
        @Override public boolean onError(MediaPlayer mp, int what, int extra) {
            error = true;
            if (what == 100) {
                //需要重新初始化一下
                player.release();
                player = new IjkMediaPlayerImpl();
                MusicService s = (MusicService) service.get();
                prepareSource(s.currentUrl, s.speed);
                return true;
            } else {
                ((MusicService) service.get()).postStatus(6);
                return true;
            }
        }
    }

    /**
     * 播放下一首
     */
    public void playNext() {
        // Moves forward from the current item, skips entries without a URL and wraps to 0. A list
        // with no URL at all plays nothing.
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            int index = currentIndex + 1;
            int tries = 0;
            //跳过没有地址的项
            while (!isPlayable(index)) {
                // tries limits the scan to about one pass. With three items and no URLs, starting
                // from index 1, indices 2, 0, 1 and 2 are checked, and the fourth failure returns.
                if (++tries > playlist.size()) {
                    return;
                }
                ++index;
                if (index >= playlist.size()) {
                    index = 0;
                }
            }
            playAt(index, 4);
        }
    }

    /**
     * 获取本地路径，没有缓存时先下载
     */
    public void resolveLocalPath(final String url, final LrcLoadListener callback) {
        // Recreated if onDestroy has already nulled it.
        if (localPathCache == null) {
            localPathCache = new ArrayMap();
        }
        // A cached URL answers synchronously with the stored path, with no network check.
        if (localPathCache.containsKey(url)) {
            callback.onLrcLoaded((String) localPathCache.get(url));
        } else {
            // onLoadStateChanged receives 0 for an empty URL or a download that yields no paths,
            // and 1 when offline.
            if (TextUtils.isEmpty(url)) {
                callback.onLoadStateChanged(0);
            } else if (!NetworkUtil2.isConnected()) {
                callback.onLoadStateChanged(1);
            } else {
                // onLrcCleared fires before the download starts, so the listener is told to clear
                // before any result arrives.
                callback.onLrcCleared();
                final java.io.File downloadTo = StorageUtil.getStorageDir(getApplicationContext(),
                        "/story");
                MultiFileDownloader.downloadUrlsToDirectory(Collections.singletonList(url),
                        new MultiFileDownloader.DownloadCallback() {
                            @Override
                            public void onResult(MultiFileDownloader.Status status,
                                    List localPaths) {
                                // Only a COMPLETED status with at least one path caches and
                                // delivers the first path; any other status that has paths
                                // produces no callback.
                                if (localPaths.isEmpty()) {
                                    callback.onLoadStateChanged(0);
                                } else {
                                    if (status == MultiFileDownloader.Status.COMPLETED) {
                                        // The service may have been destroyed while the download
                                        // ran.
                                        if (localPathCache != null) {
                                            localPathCache.put(url, localPaths.get(0));
                                        }
                                        callback.onLrcLoaded((String) localPaths.get(0));
                                    }
                                }
                            }
                        }, downloadTo);
            }

        }
    }

    /**
     * 切换播放指定位置
     */
    private void playAt(final int index, final int status) {
        // The index must lie inside the playlist, since get throws otherwise. Callers check this
        // with isPlayable or setPlaylist's bounds test.
        MediaItem mediaItem = (MediaItem) playlist.get(index);
        final String itemUrl = mediaItem.getUrl();
        // State is committed only after the HEAD check succeeds; a failure triggers one album
        // refresh, and a repeated failure for the same item posts an error.
        checkUrlAvailable(itemUrl).subscribe(new Action() {
            @Override
            public void run() {
                // A success clears refreshIndex, so a later failure of the same index gets a fresh
                // refresh attempt.
                refreshIndex = -1;
                MusicService.this.currentIndex = index;
                MusicService.this.currentUrl = mediaItem.getUrl();
                MusicService.this.albumId = mediaItem.getAlbumId();
                MusicService.this.entityId = mediaItem.getId();
                MusicService.this.itemName = mediaItem.getName();
                // albumId and entityId here are the values assigned just above.
                AudioConstants.reportPlay(mediaItem.getModuleType(), albumId, entityId);
                postStatus(status);
                // playerWrapper is null after onDestroy, so a late HEAD result still updates the
                // fields and status but prepares nothing.
                if (playerWrapper != null) {
                    playerWrapper.prepareSource(currentUrl, speed);//兼容倍速播放
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object t) {
                onError((Throwable) t);
            }

            public void onError(Throwable e) {
                if (playerWrapper != null) {
                    // Example: item 3 fails, so refreshIndex becomes 3 and the album is refetched.
                    // setPlaylist then calls playAt(3) again; if that check also fails,
                    // refreshIndex equals 3, so it is cleared and 6 is posted.
                    if (refreshIndex == index) {
                        refreshIndex = -1;
                        postStatus(6);
                    } else {
                        refreshIndex = index;
                        refreshAlbum();
                    }
                }
            }
        });
    }

    /**
     * Refetches the current album with the stored category and subject filters, passing null for
     * the other three. An empty resource list, or an album whose list no longer covers
     * refreshIndex, ends the chain without a status and leaves refreshIndex set. A request failure
     * clears it and posts 6.
     */
    private void refreshAlbum() {
        AudioHelper.getInstance()
                .fetchSingleAudioAlbumWithFilter(albumId, null, null, null, category, subject)
                .subscribe(new BaseNextObserver(null) {
                    @Override public void onNextValue(Object value) {
                        handleAlbum((MediaAlbum) value);
                    }

                    @Override public void onFailure(ApiException e) {
                        refreshIndex = -1;
                        postStatus(6);
                    }

                    public void handleAlbum(MediaAlbum album) {
                        List list = album.getResources();
                        if (list != null && !list.isEmpty()) {
                            // Reloads with the failed index and autoplay, so playback retries the
                            // same item from fresh album data.
                            setPlaylist(true, album.getName(), album.getDescriptionUrl(), list,
                                    refreshIndex, true, category, subject);
                        }
                    }
                });
    }

    /**
     * 开始前台服务
     */
    private void startForegroundNotification() {
        // The service's hashCode is the notification id, so repeated calls from play update one
        // notification instead of adding another.
        startForeground(hashCode(), buildNotification());
    }

    /**
     * 检查音乐文件是否存在
     *
     * @param itemUrl 音乐文件地址
     */
    private Completable checkUrlAvailable(String itemUrl) {

        // A new Retrofit instance is built for each check. An absolute @Url value replaces
        // BASE_URL, and a relative one resolves against it.
        Retrofit retrofit =
                new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL).addCallAdapterFactory(
                        RxJava2CallAdapterFactory.create()).build();

        HeadApiService api = retrofit.create(HeadApiService.class);

        // The request runs on the IO scheduler and results arrive on the main thread, where
        // playAt's callbacks change service state. Retrofit's Completable completes on a 2xx
        // response and signals an error otherwise or on network failure.
        return api.validateHead(itemUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建通知
     */
    private Notification buildNotification() {

        // Title and text come from the fields playAt last committed, so the notification shows the
        // current item.
        String contentTitle = getAlbumTitle();
        String contentText = getItemName();

        Intent notificationIntent = new Intent(this, AudioItemDetailActivity.class);
        notificationIntent.putExtra("albumId", getAlbumId());
        notificationIntent.putExtra("entityId", getEntityId());
        // SINGLE_TOP reuses the detail activity if it is already on top instead of stacking
        // another.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        //Android12更新
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = flag | PendingIntent.FLAG_IMMUTABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions options = ActivityOptions.makeBasic()
                    .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT overwrites the extras of the existing
        // PendingIntent, so tapping opens the latest album and item.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, flag);

        return new androidx.core.app.NotificationCompat.Builder(this, channelId).setSmallIcon(
                        R.drawable.student_ic_notify_small_icon)
                .setContentIntent(pendingIntent)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setVisibility(androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC).build();
    }

    /**
     * 创建一个音乐播放的通道
     */
    private void createNotificationChannel() {
        // The channel id is the class name, matching the builder below. IMPORTANCE_LOW shows the
        // notification without sound.
        NotificationChannel notificationChannel =
                new NotificationChannel(channelId, getString(R.string.audio_music_playing),
                        NotificationManager.IMPORTANCE_LOW);
        NotificationManager notificationManager =
                getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public float getSpeed() {
        return speed;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns 0 until the source is prepared and after any error; otherwise the player's duration
     * cast to int.
     */
    public int getDuration() {
        if (playerWrapper.isPrepared() && !playerWrapper.hasError()) {
            return playerWrapper.getDuration();
        }
        return 0;
    }

    public String getEntityId() {
        return entityId;
    }

    public LrcStyle getLrcStyle() {
        return lrcStyle;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public MusicRepeatMode getRepeatMode() {
        return repeatMode;
    }

    public String getCategory() {
        return category;
    }

    public String getSubject() {
        return subject;
    }

    public float[] getSpeeds() {
        return speeds;
    }

    /**
     * Reports false after an error whatever the underlying player says.
     */
    public boolean isPlaying() {
        if (!playerWrapper.hasError()) {
            return playerWrapper.isPlaying();
        }
        return false;
    }

    /**
     * Out-of-range indices count as unplayable. This is what lets the skip loops in playNext,
     * playPrevious and playAutoNext step past the list ends before wrapping.
     */
    public boolean isPlayable(int index) {
        return index >= 0 && index < playlist.size() &&
                !TextUtils.isEmpty(((MediaItem) playlist.get(index))
                        .getUrl());
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List getPlaylist() {
        return playlist;
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * 获取当前播放位置
     *
     * @return 当前播放时间
     */
    public int getPosition() {
        // Checks only the error flag, not whether a source is prepared.
        if (!playerWrapper.hasError()) {
            return playerWrapper.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 设置播放列表
     *
     * @param replace      是否替换
     * @param albumTitle   专辑名称
     * @param description  专辑描述
     * @param list         播放列表
     * @param currentIndex 当前位置
     * @param autoPlay     是否自动播放
     */
    public void setPlaylist(boolean replace, String albumTitle, String description, List list,
            int currentIndex, boolean autoPlay, String category, String subject) {

        // A null list or an out-of-range index returns before any state changes, so playback does
        // not start.
        if (list == null) {
            return;
        }

        if (currentIndex < 0 || currentIndex >= list.size()) {
            return;
        }

        // Working from a copy means later changes to the caller's list do not reach the playlist.
        List newList = new ArrayList(list);

        //对象比较
        boolean equals = false;
        int size = newList.size();
        // Replace always ends with the new items. Without replace, a same-size list whose ids
        // match position by position keeps the existing objects: old [a, b] and new [a, b] is
        // kept, while new [a, c] replaces them.
        if (replace) {
            playlist.clear();
            for (int i = 0, s = newList.size(); i < s; i++) {
                MediaItem mediaItem = (MediaItem) newList.get(i);
                playlist.add(mediaItem);
            }
        } else if (playlist.size() == size) {
            for (int i = 0; i < size; i++) {
                MediaItem oldItem = (MediaItem) newList.get(i);
                if (!oldItem.getId().equals(((MediaItem) playlist.get(i)).getId())) {
                    break;
                }
                if (i == size - 1) {
                    equals = true;
                }
            }
        }
        if (!equals) {
            playlist.clear();
            playlist.addAll(newList);
        }
        // Album metadata, filters and index are updated even when the items are kept.
        this.albumTitle = albumTitle;
        this.description = description;
        this.currentIndex = currentIndex;
        this.category = category;
        this.subject = subject;
        // Playback starts only when autoPlay is set and the chosen item has a URL; status -1 is
        // passed to playAt.
        if (autoPlay && !TextUtils.isEmpty(((MediaItem) playlist.get(
                currentIndex)).getUrl())) {
            playAt(currentIndex, -1);
        }
    }

    /**
     * 播放中则暂停
     */
    public void pause() {
        // Status 2 is posted only if something was actually playing.
        if (isPlaying()) {
            playerWrapper.pause();
            postStatus(2);
        }
    }

    /**
     * 停止播放并退出前台
     */
    public void stop() {
        // Passing true to stopForeground also removes the notification; the player keeps its
        // source.
        pause();
        stopForeground(true);
    }

    /**
     * 指定位置是否正在播放
     */
    public boolean isPositionPlaying(int position) {
        return position == currentIndex && isPlaying();
    }

    /**
     * 播放上一首
     */
    public void playPrevious() {
        // From index 0 of 3: -1 fails, and the next step goes to -2, which resets to 3, also out
        // of range; then index 2 is tried. That extra out-of-range stop is why the limit is size +
        // 1.
        if (!playlist.isEmpty() && currentIndex >= 0 && currentIndex < playlist.size()) {
            int index = currentIndex - 1;
            int tries = 0;
            //跳过没有地址的项
            while (!isPlayable(index)) {
                if (++tries > playlist.size() + 1) {
                    return;
                }
                index--;
                if (index < 0) {
                    index = playlist.size();
                }
            }
            playAt(index, 3);
        }
    }

    /**
     * 设置歌词样式
     */
    public void setLrcStyle(LrcStyle lrcStyle) {
        this.lrcStyle = lrcStyle;
    }

    /**
     * 设置重复模式
     */
    public void setRepeatMode(MusicRepeatMode repeatMode) {
        this.repeatMode = repeatMode;
    }

    /**
     * 设置播放倍速
     */
    public void setSpeed(float speed) {
        // Ignored until prepareSource has run once. The stored value is also passed to every later
        // source by playAt.
        if (playerWrapper.isReady()) {
            this.speed = speed;
            playerWrapper.setSpeed(speed);
        }
    }

    /**
     * 跳转播放指定位置
     */
    public void seekTo(int position) {
        // Seeks only on a prepared player with no error; otherwise the request is dropped.
        if (playerWrapper.isPrepared() && !playerWrapper.hasError()) {
            playerWrapper.seekTo(position);
        }
    }

    /**
     * 开始播放音乐
     */
    public void play() {
        // Each successful start re-raises the foreground notification and posts 1. onPrepared
        // calls this for autoplay, and clients call it to resume.
        if (playerWrapper.isPrepared() && !playerWrapper.hasError()) {
            playerWrapper.start();
            startForegroundNotification();
            postStatus(1);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override public void onCreate() {
        super.onCreate();
        // The channel must exist before play calls startForeground with a notification on it.
        createNotificationChannel();
        playerWrapper = new PlayerWrapper(this);
    }

    /**
     * Afterwards playerWrapper, localPathCache and playlist are null. The async callbacks in
     * playAt and resolveLocalPath check for this, while the other methods assume the fields are
     * set.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        playerWrapper.release();
        playerWrapper = null;
        localPathCache.clear();
        localPathCache = null;
        playlist.clear();
        playlist = null;
    }

    @Override public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
