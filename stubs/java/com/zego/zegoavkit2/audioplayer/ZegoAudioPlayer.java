/*
 * Stand-in for the unserved Zego live-room SDK (com.zego): the effect player, played locally with
 * MediaPlayer. See ZegoLiveRoom for the whole stand-in.
 */
package com.zego.zegoavkit2.audioplayer;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays each effect only on this device through its own MediaPlayer, unlike the Zego SDK player,
 * which can also mix effects into the published stream.
 */
public class ZegoAudioPlayer {
    private final Map<Integer, MediaPlayer> players = new HashMap<>();
    private final Map<Integer, Integer> volumes = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoAudioPlayerCallback callback;
    private int allVolume = 100;

    public void setCallback(IZegoAudioPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * isPublish is ignored in this stub. In the Zego SDK, true also sends the effect to the
     * audience as well as playing it locally.
     */
    public synchronized void playEffect(String path, final int soundID, final int loopCount, boolean isPublish) {
        stopEffect(soundID);
        MediaPlayer player = new MediaPlayer();
        int error = 0;
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            error = -1;
        }
        final int result = error;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPlayEffect(soundID, result);
                }
            }
        });
        if (error != 0) {
            return;
        }
        player.setLooping(loopCount < 0);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            private int left = loopCount;

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (left > 0) {
                    left--;
                    mp.seekTo(0);
                    mp.start();
                    return;
                }
                synchronized (ZegoAudioPlayer.this) {
                    if (players.get(soundID) == mp) {
                        players.remove(soundID);
                    }
                }
                mp.release();
                if (callback != null) {
                    callback.onPlayEnd(soundID);
                }
            }
        });
        players.put(soundID, player);
        applyVolume(soundID);
        player.start();
    }

    private void applyVolume(int soundID) {
        MediaPlayer player = players.get(soundID);
        if (player != null) {
            Integer own = volumes.get(soundID);
            float v = (own == null ? 100 : own) / 100f * allVolume / 100f;
            player.setVolume(v, v);
        }
    }

    public synchronized void setVolume(int soundID, int volume) {
        volumes.put(soundID, Math.max(0, Math.min(100, volume)));
        applyVolume(soundID);
    }

    public synchronized void setVolumeAll(int volume) {
        allVolume = Math.max(0, Math.min(100, volume));
        for (Integer id : players.keySet()) {
            applyVolume(id);
        }
    }

    public synchronized void seekTo(int soundID, int timestamp) {
        MediaPlayer player = players.get(soundID);
        if (player != null) {
            player.seekTo(timestamp);
        }
    }

    public synchronized long getDuration(int soundID) {
        MediaPlayer player = players.get(soundID);
        return player == null ? 0 : player.getDuration();
    }

    public synchronized long getCurrentDuration(int soundID) {
        MediaPlayer player = players.get(soundID);
        return player == null ? 0 : player.getCurrentPosition();
    }

    public synchronized void pauseEffect(int soundID) {
        MediaPlayer player = players.get(soundID);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public synchronized void resumeEffect(int soundID) {
        MediaPlayer player = players.get(soundID);
        if (player != null) {
            player.start();
        }
    }

    public synchronized void stopEffect(int soundID) {
        MediaPlayer player = players.remove(soundID);
        if (player != null) {
            player.release();
        }
    }

    public synchronized void pauseAll() {
        for (Integer id : players.keySet()) {
            pauseEffect(id);
        }
    }

    public synchronized void resumeAll() {
        for (MediaPlayer player : players.values()) {
            player.start();
        }
    }

    public synchronized void stopAll() {
        for (MediaPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    public synchronized void destroyAudioPlayer() {
        stopAll();
        callback = null;
    }
}
