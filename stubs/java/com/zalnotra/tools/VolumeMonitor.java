/*
 * Stand-in for the unserved TalkCloud classroom kit (com.zalnotra in this tree): follows the device's media volume
 * (the speaker level the device test shows) and tells its listener when the volume keys change it.
 * Only the members the project calls are here.
 */
package com.zalnotra.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

public class VolumeMonitor {
    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    private final Context context;
    private final AudioManager audio;
    private VolumeListener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onVolumeChanged(getCurrentVolume());
            }
        }
    };
    private boolean started;

    public VolumeMonitor(Context context) {
        this.context = context;
        audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setVolumeListener(VolumeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!started) {
            started = true;
            context.registerReceiver(receiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"));
        }
    }

    public void stop() {
        if (started) {
            started = false;
            context.unregisterReceiver(receiver);
        }
    }

    public int getCurrentVolume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
