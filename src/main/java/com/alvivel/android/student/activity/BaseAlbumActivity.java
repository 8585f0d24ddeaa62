/*
 * Abstract album page built on the shared-player base: startPlayback checks the network, sets the
 * player state and hands loading to the subclass's reloadAlbum. Once the player reports prepared,
 * the first resource of the album gets a play-count request and a click log event. Back presses go
 * first to the video player, then return RESULT_OK when a result was requested. onRestart reloads
 * the album when it is missing, or when it is unpaid while a result is requested. onPause and
 * onDestroy run alongside the base class's position saving and player release.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;

import cn.jzvd.Jzvd;

import app.util.LoadingTransformer;
import util.NetworkUtil2;
import app.util.ResponseObserverFactory;
import app.util.ToastUtils;

import com.alvivel.android.media.AbsMediaPlayer;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.PlayCountHelper;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

public abstract class BaseAlbumActivity extends BaseMediaActivity {

    /**
     * When true, back press sets RESULT_OK, and an unpaid album is reloaded on restart.
     */
    protected boolean resultRequested;
    protected MediaAlbum album;

    /**
     * Event name is the page name plus ".video_play", with the album and item names as data.
     */
    private void logVideoPlay(String albumName, MediaItem mediaItem) {
        LogDataMap dataMap = new LogDataMap();
        dataMap.put("album_name", albumName);
        dataMap.put("song_name", mediaItem.getName());
        LogCollector.event("click", getPageName() + ".video_play", dataMap);
    }

    public abstract void reloadAlbum();

    protected void startPlayback() {
        // With no network only a toast is shown; the player state and album are left untouched.
        if (!NetworkUtil2.isNetworkAvailable()) {
            ToastUtils.show(getString(R.string.network_exception_retry));
            return;
        }
        player.setState(1);
        reloadAlbum();
    }

    @Override
    public void onPrepared(AbsMediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
        // Only the first resource is counted and logged, and nothing happens when the list is
        // empty.
        if (album != null && album.getResources() != null && album.getResources().size() != 0) {
            MediaItem mediaItem = album.getResources().get(0);
            if (mediaItem == null) {
                return;
            }
            PlayCountHelper.getInstance().increasePlayCount(mediaItem.getId()).compose(LoadingTransformer
                    .withLoading(this, false)).subscribe(ResponseObserverFactory.create());
            logVideoPlay(album.getName(), mediaItem);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the back press, the page neither sets a result nor
        // closes.
        if (Jzvd.backPress()) {
            return;
        }
        if (resultRequested) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // The listener is cleared before release so that prepared callbacks stop reaching this
            // page.
            player.setMediaPreparedListener(null);
            player.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The base class first saves the screen mode and position, and only then is every player
        // paused.
        super.onPause();
        // Any exception from pausing, including one from a null player, is only printed so that
        // the lifecycle call completes.
        try {
            player.pauseAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // && binds tighter than ||, so the last test is (!isPaid && resultRequested); a paid album
        // that is already loaded is not reloaded.
        if (album == null || album.getResources() == null || !album.isPaid() && resultRequested) {
            reloadAlbum();
        }
    }
}
