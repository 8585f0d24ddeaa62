/*
 * Stand-in for the unserved Zego live-room SDK (com.zego): reports sound levels every 200 ms on
 * the main thread while started. There are no remote streams on this device, so the remote list is
 * empty; the local capture level is the one ZegoLiveRoom measures from the audio it records.
 */
package com.zego.zegoavkit2.soundlevel;

import android.os.Handler;
import android.os.Looper;

public class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private static final long CYCLE_MS = 200;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoSoundLevelCallback callback;
    private boolean started;
    private volatile float captureLevel;
    private volatile String captureStreamId;

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    /** Fed by ZegoLiveRoom with the level (0-100) of the audio it captures. */
    public void updateCaptureLevel(String streamId, float level) {
        captureStreamId = streamId;
        captureLevel = level;
    }

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            IZegoSoundLevelCallback cb = callback;
            if (cb != null) {
                cb.onSoundLevelUpdate(new ZegoSoundLevelInfo[0]);
                cb.onCaptureSoundLevelUpdate(new ZegoSoundLevelInfo(captureStreamId, captureLevel));
            }
            main.postDelayed(this, CYCLE_MS);
        }
    };

    public boolean start() {
        if (!started) {
            started = true;
            main.postDelayed(report, CYCLE_MS);
        }
        return true;
    }

    public boolean stop() {
        started = false;
        main.removeCallbacks(report);
        return true;
    }
}
