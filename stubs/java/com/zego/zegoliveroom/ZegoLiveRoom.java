/*
 * Stand-in for the unserved Zego live-room SDK (com.zego), a device and network service that is not
 * rebuilt. It works on this device alone: initSDK and loginRoom succeed locally (no network, no
 * other users or streams in the room), publishing shows the local stream as started, and while a
 * room is joined the microphone (silence where it can't be opened) is read for the capture sound
 * level and, when enabled, handed to the audio record callback. Callbacks come on the main thread.
 * Only the members the project calls are here.
 */
package com.zego.zegoliveroom;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ZegoLiveRoom {
    public interface SDKContext {
        String getSoFullPath();

        String getLogPath();

        Application getAppContext();
    }

    public interface SDKContextEx extends SDKContext {
        long getLogFileSize();

        String getSubLogFolder();

        IZegoLogHookCallback getLogHookCallback();
    }

    private static SDKContextEx sdkContext;
    private static String userId;
    private static String userName;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private String roomId;
    private String token;
    private String publishingStream;
    private View previewView;
    private ZegoAvConfig avConfig;
    private boolean audioMuted;
    private final Set<String> playing = new HashSet<>();

    private IZegoRoomCallback roomCallback;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback2 playerCallback;
    private IZegoIMCallback imCallback;
    private volatile IZegoAudioRecordCallback2 audioRecordCallback;
    private volatile ZegoAudioRecordConfig recordConfig;
    private volatile boolean capturing;
    private volatile Thread captureThread;

    /**
     * Empty in this stub, while the SDK switches between its test and production servers with this
     * flag.
     */
    public static void setTestEnv(boolean test) {
    }

    public static void setSDKContext(SDKContextEx context) {
        sdkContext = context;
    }

    public static boolean setConfig(String config) {
        return config != null && config.contains("=");
    }

    public static boolean setUser(String id, String name) {
        userId = id;
        userName = name;
        return id != null && !id.isEmpty();
    }

    /**
     * Empty in this stub, while the SDK sets up its audio device with this mode.
     */
    public static void setAudioDeviceMode(int mode) {
    }

    public boolean initSDK(long appID, byte[] appSign, final IZegoInitSDKCompletionCallback callback) {
        // Only a missing context or an empty sign fails here, and appID is not checked, unlike the
        // SDK, which authenticates both with its servers.
        final int error = sdkContext == null || appSign == null || appSign.length == 0 ? -1 : 0;
        initialized = error == 0;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitSDK(error);
                }
            }
        });
        return initialized;
    }

    public boolean unInitSDK() {
        logoutRoom();
        initialized = false;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoIMCallback(IZegoIMCallback callback) {
        imCallback = callback;
    }

    public boolean setPreviewViewMode(int mode) {
        return true;
    }

    public boolean setAppOrientation(int orientation) {
        return true;
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    /**
     * No camera starts and nothing is drawn in the preview view here, unlike the SDK, which
     * captures and renders the local video into it.
     */
    public boolean startPreview() {
        return initialized;
    }

    public boolean setAVConfig(ZegoAvConfig config) {
        avConfig = config;
        return true;
    }

    public boolean setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        return true;
    }

    public boolean setCustomToken(String token) {
        this.token = token;
        return true;
    }

    /**
     * Echo cancellation is not switched here, while the SDK turns it on or off.
     */
    public boolean enableAEC(boolean enable) {
        return true;
    }

    /**
     * The role and the custom token are ignored and no server is reached, so login succeeds with
     * an empty stream list, while the SDK reports the streams already in the room.
     */
    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!initialized || roomID == null || roomID.isEmpty() || userId == null) {
            return false;
        }
        roomId = roomID;
        updateCapture();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onLoginCompletion(0, new ZegoStreamInfo[0]);
                }
            }
        });
        return true;
    }

    public boolean logoutRoom() {
        roomId = null;
        publishingStream = null;
        playing.clear();
        updateCapture();
        return true;
    }

    public boolean startPublishing(final String streamID, String title, int flag) {
        if (roomId == null || streamID == null) {
            return false;
        }
        publishingStream = streamID;
        updateCapture();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (publisherCallback != null) {
                    publisherCallback.onPublishStateUpdate(0, streamID, new HashMap<String, Object>());
                }
            }
        });
        return true;
    }

    public boolean muteAudioPublish(boolean mute) {
        audioMuted = mute;
        return true;
    }

    /**
     * Does nothing here, while the SDK stops sending the published video.
     */
    public boolean muteVideoPublish(boolean mute) {
        return true;
    }

    /** No remote stream reaches this device: playing one reports that the stream is not found. */
    public boolean startPlayingStream(final String streamID, View view) {
        if (roomId == null || streamID == null) {
            return false;
        }
        playing.add(streamID);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (playerCallback != null) {
                    playerCallback.onPlayStateUpdate(streamID.equals(publishingStream) ? 0 : 12301, streamID);
                }
            }
        });
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        return playing.remove(streamID);
    }

    public boolean activateAudioPlayStream(String streamID, boolean active) {
        return playing.contains(streamID);
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        if (config == null || config.sampleRate <= 0 || config.channels < 1 || config.channels > 2) {
            return false;
        }
        recordConfig = config;
        updateCapture();
        return true;
    }

    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) {
        audioRecordCallback = callback;
        updateCapture();
    }

    private synchronized void updateCapture() {
        boolean wanted = roomId != null && (publishingStream != null || audioRecordCallback != null);
        if (wanted && !capturing) {
            capturing = true;
            captureThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    captureLoop();
                }
            }, "zego-capture");
            captureThread.start();
        } else if (!wanted) {
            capturing = false;
            captureThread = null;
        }
    }

    private void captureLoop() {
        ZegoAudioRecordConfig config = recordConfig;
        int rate = config != null ? config.sampleRate : 16000;
        int channels = config != null ? config.channels : 1;
        int frameBytes = rate / 100 * channels * 2;
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        AudioRecord record = null;
        try {
            int min = AudioRecord.getMinBufferSize(rate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, rate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frameBytes * 4));
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
            } else {
                record.release();
                record = null;
            }
        } catch (RuntimeException e) {
            // no microphone or no permission: silence
            record = null;
        }
        byte[] buffer = new byte[frameBytes];
        while (capturing && captureThread == Thread.currentThread()) {
            int read = record != null ? record.read(buffer, 0, frameBytes) : -1;
            if (read <= 0) {
                java.util.Arrays.fill(buffer, (byte) 0);
                read = frameBytes;
                SystemClock.sleep(10);
            }
            int peak = 0;
            for (int i = 0; i + 1 < read; i += 2) {
                peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
            }
            ZegoSoundLevelMonitor.getInstance().updateCaptureLevel(publishingStream,
                    audioMuted ? 0f : peak * 100f / 32767f);
            IZegoAudioRecordCallback2 callback = audioRecordCallback;
            if (callback != null && recordConfig != null) {
                byte[] data = java.util.Arrays.copyOf(buffer, read);
                callback.onAudioRecordCallback(data, channels, rate, read / (2 * channels), 1);
            }
        }
        if (record != null) {
            try {
                record.stop();
            } catch (RuntimeException ignored) {
            }
            record.release();
        }
    }
}
