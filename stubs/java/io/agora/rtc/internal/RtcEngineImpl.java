/*
 * Stand-in for the unserved Agora RTC SDK: the engine that RtcEngine.create() hands out. It works
 * on this device alone (see RtcEngine): a local channel, a capture thread reading the microphone
 * (silence when it can't be opened) for volume reports, raw frames and WAV recordings, and audio
 * effects played with MediaPlayer. Results follow the SDK's convention: 0 is success, negative is
 * an error.
 */
package io.agora.rtc.internal;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.agora.rtc.AudioFrame;
import io.agora.rtc.Constants;
import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * Stands in for the Agora RTC engine on this device alone. The SDK joins channels through Agora's
 * servers and carries audio and video to remote users; here nothing leaves the device. Joining
 * only reports success to the handler, and the microphone feeds nothing but volume reports, raw
 * frames and WAV recordings. Handler events run one at a time on a single background thread, in
 * the order they were posted.
 */
public class RtcEngineImpl extends RtcEngine {
    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_REFUSED = -5;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;

    private final Context context;
    private final String appId;
    private volatile IRtcEngineEventHandler handler;
    private final ExecutorService callbacks = Executors.newSingleThreadExecutor();

    private String logFile;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private VideoEncoderConfiguration encoderConfiguration;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Set<Integer> mutedRemoteVideo = new HashSet<>();
    private int playbackVolume = 100;

    private volatile String channel;
    private volatile String token;
    private volatile int localUid;
    private long joinedAt;
    private volatile boolean localAudioEnabled = true;
    private volatile boolean localAudioMuted;
    private volatile boolean localVideoMuted;

    private volatile int volumeInterval;
    private volatile IAudioFrameObserver frameObserver;
    private volatile int sampleRate = 16000;
    private volatile int channels = 1;
    private volatile int samplesPerCall = 160;
    private volatile Thread capture;
    private volatile boolean capturing;
    private volatile RandomAccessFile recording;
    private volatile long recordedBytes;

    private final Map<Integer, MediaPlayer> effects = new HashMap<>();
    private double effectsVolume = 100;

    public RtcEngineImpl(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    public void setEventHandler(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    private void post(final Event event) {
        final IRtcEngineEventHandler h = handler;
        if (h == null || callbacks.isShutdown()) {
            return;
        }
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                event.fire(h);
            }
        });
    }

    private interface Event {
        void fire(IRtcEngineEventHandler h);
    }

    @Override
    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    @Override
    public int enableVideo() {
        return 0;
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        return 0;
    }

    @Override
    public int setChannelProfile(int profile) {
        if (channel != null) {
            return ERR_REFUSED;
        }
        channelProfile = profile;
        return 0;
    }

    @Override
    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        return 0;
    }

    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
        return 0;
    }

    @Override
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        // Only stored; no video is ever encoded with this configuration.
        encoderConfiguration = config;
        return 0;
    }

    @Override
    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    @Override
    public int setRemoteDefaultVideoStreamType(int streamType) {
        return 0;
    }

    @Override
    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        return 0;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth) {
        return enableAudioVolumeIndication(interval, smooth, false);
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeInterval = interval <= 0 ? 0 : Math.max(interval, 10);
        updateCapture();
        return 0;
    }

    @Override
    public int enableWebSdkInteroperability(boolean enabled) {
        return 0;
    }

    @Override
    public int adjustPlaybackSignalVolume(int volume) {
        if (volume < 0 || volume > 400) {
            return ERR_INVALID_ARGUMENT;
        }
        playbackVolume = volume;
        return 0;
    }

    @Override
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall) {
        if (sampleRate <= 0 || channel < 1 || channel > 2 || samplesPerCall <= 0) {
            return ERR_INVALID_ARGUMENT;
        }
        this.sampleRate = sampleRate;
        this.channels = channel;
        this.samplesPerCall = samplesPerCall;
        return 0;
    }

    @Override
    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        frameObserver = observer;
        updateCapture();
        return 0;
    }

    @Override
    public int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        updateCapture();
        return 0;
    }

    @Override
    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    @Override
    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    @Override
    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    @Override
    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    @Override
    public synchronized int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteAudio.add(uid);
        } else {
            mutedRemoteAudio.remove(uid);
        }
        return 0;
    }

    @Override
    public synchronized int muteRemoteVideoStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteVideo.add(uid);
        } else {
            mutedRemoteVideo.remove(uid);
        }
        return 0;
    }

    @Override
    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    @Override
    public synchronized int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            return ERR_INVALID_ARGUMENT;
        }
        remoteCanvases.put(remote.uid, remote);
        return 0;
    }

    @Override
    public int startPreview() {
        return 0;
    }

    @Override
    public synchronized int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return ERR_JOIN_CHANNEL_REJECTED;
        }
        this.token = token;
        channel = channelName;
        // No server is contacted, so the join always succeeds once the name check passes. A uid of
        // 0 gets a random uid from this code, where the SDK would have Agora's servers assign one.
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        joinedAt = SystemClock.elapsedRealtime();
        final int uid = localUid;
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler h) {
                // Both connection states and the join success are reported together right away,
                // with no real connecting phase between them.
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
                h.onJoinChannelSuccess(channelName, uid, (int) (SystemClock.elapsedRealtime() - joinedAt));
            }
        });
        updateCapture();
        return 0;
    }

    @Override
    public synchronized int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        // Only the local user is counted, because no remote user ever joins.
        stats.users = 1;
        channel = null;
        token = null;
        updateCapture();
        post(new Event() {
            @Override
            public void fire(IRtcEngineEventHandler h) {
                h.onLeaveChannel(stats);
                h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5);
            }
        });
        return 0;
    }

    @Override
    public int renewToken(String token) {
        if (channel == null) {
            return ERR_REFUSED;
        }
        // The token is stored but never checked or sent anywhere.
        this.token = token;
        return 0;
    }

    // --- capture: the local microphone feeds volume reports, frames and recordings ---

    private synchronized void updateCapture() {
        boolean wanted = localAudioEnabled && (recording != null
                || (channel != null && (volumeInterval > 0 || frameObserver != null)));
        if (wanted && !capturing) {
            capturing = true;
            capture = new Thread(new Runnable() {
                @Override
                public void run() {
                    captureLoop();
                }
            }, "rtc-capture");
            capture.start();
        } else if (!wanted && capturing) {
            capturing = false;
            capture = null;
        }
    }

    private void captureLoop() {
        int rate = sampleRate;
        int ch = channels;
        int frameBytes = samplesPerCall * ch * 2;
        AudioRecord record = null;
        try {
            int min = AudioRecord.getMinBufferSize(rate, ch == 2 ? AudioFormat.CHANNEL_IN_STEREO
                    : AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, ch == 2
                    ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frameBytes * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                record = null;
            } else {
                record.startRecording();
            }
        } catch (RuntimeException e) {
            // no microphone or no permission: the engine goes on with silence
            record = null;
        }
        long frameMillis = Math.max(1, samplesPerCall * 1000L / rate);
        long lastReport = SystemClock.elapsedRealtime();
        int peak = 0;
        byte[] buffer = new byte[frameBytes];
        while (capturing && capture == Thread.currentThread()) {
            int read = -1;
            if (record != null) {
                read = record.read(buffer, 0, frameBytes);
            }
            if (read <= 0) {
                java.util.Arrays.fill(buffer, (byte) 0);
                read = frameBytes;
                SystemClock.sleep(frameMillis);
            }
            peak = Math.max(peak, level(buffer, read));
            writeRecording(buffer, read);
            IAudioFrameObserver observer = frameObserver;
            if (observer != null && channel != null) {
                ByteBuffer samples = ByteBuffer.allocate(read);
                samples.put(buffer, 0, read);
                samples.flip();
                observer.onRecordFrame(new AudioFrame(read / (2 * ch), ch, rate, samples));
            }
            long now = SystemClock.elapsedRealtime();
            if (volumeInterval > 0 && channel != null && now - lastReport >= volumeInterval) {
                lastReport = now;
                final int volume = localAudioMuted ? 0 : peak;
                peak = 0;
                post(new Event() {
                    @Override
                    public void fire(IRtcEngineEventHandler h) {
                        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                        local.uid = 0;
                        local.volume = volume;
                        local.vad = volume > 0 ? 1 : 0;
                        local.channelId = channel;
                        h.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, volume);
                    }
                });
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

    /** Peak of 16-bit little-endian samples, scaled to 0..255 as the SDK reports volume. */
    private static int level(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            peak = Math.max(peak, Math.abs(sample));
        }
        return Math.min(255, peak * 255 / 32767);
    }

    @Override
    public synchronized int startAudioRecording(String filePath, int quality) {
        if (filePath == null || filePath.isEmpty()) {
            return ERR_INVALID_ARGUMENT;
        }
        stopAudioRecording();
        try {
            File file = new File(filePath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]);
            recordedBytes = 0;
            recording = out;
        } catch (IOException e) {
            return ERR_INVALID_ARGUMENT;
        }
        updateCapture();
        return 0;
    }

    private void writeRecording(byte[] pcm, int length) {
        RandomAccessFile out = recording;
        if (out == null) {
            return;
        }
        synchronized (this) {
            if (out != recording) {
                return;
            }
            try {
                out.write(pcm, 0, length);
                recordedBytes += length;
            } catch (IOException e) {
                recording = null;
            }
        }
    }

    @Override
    public synchronized int stopAudioRecording() {
        RandomAccessFile out = recording;
        if (out == null) {
            return 0;
        }
        recording = null;
        try {
            out.seek(0);
            out.write(wavHeader(recordedBytes, sampleRate, channels));
            out.close();
        } catch (IOException e) {
            return ERR_REFUSED;
        } finally {
            updateCapture();
        }
        return 0;
    }

    private static byte[] wavHeader(long dataBytes, int rate, int ch) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) ch)
                .putInt(rate).putInt(rate * ch * 2).putShort((short) (ch * 2)).putShort((short) 16);
        b.put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }

    // --- audio effects, played locally with MediaPlayer ---

    public synchronized int playEffect(final int soundId, String filePath, final int loopCount, double pitch,
                                       double pan, double gain, boolean publish, int startPos) {
        stopEffect(soundId);
        final MediaPlayer player = new MediaPlayer();
        try {
            setSource(player, filePath);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            return ERR_INVALID_ARGUMENT;
        }
        float volume = (float) (Math.max(0, Math.min(100, gain)) / 100.0 * effectsVolume / 100.0);
        player.setVolume(volume, volume);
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
                synchronized (RtcEngineImpl.this) {
                    if (effects.get(soundId) == mp) {
                        effects.remove(soundId);
                    }
                }
                mp.release();
                post(new Event() {
                    @Override
                    public void fire(IRtcEngineEventHandler h) {
                        h.onAudioEffectFinished(soundId);
                    }
                });
            }
        });
        if (startPos > 0) {
            player.seekTo(startPos);
        }
        player.start();
        effects.put(soundId, player);
        return 0;
    }

    private void setSource(MediaPlayer player, String path) throws IOException {
        int assets = path.indexOf("/android_asset/");
        if (assets >= 0 || path.startsWith("assets/")) {
            String name = assets >= 0 ? path.substring(assets + "/android_asset/".length())
                    : path.substring("assets/".length());
            AssetFileDescriptor fd = context.getAssets().openFd(name);
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
        } else {
            player.setDataSource(path);
        }
    }

    public synchronized int getEffectDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? ERR_INVALID_ARGUMENT : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return ERR_INVALID_ARGUMENT;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public synchronized int getEffectCurrentPosition(int soundId) {
        MediaPlayer player = effects.get(soundId);
        return player == null ? ERR_INVALID_ARGUMENT : player.getCurrentPosition();
    }

    public synchronized int setEffectPosition(int soundId, int pos) {
        MediaPlayer player = effects.get(soundId);
        if (player == null) {
            return ERR_INVALID_ARGUMENT;
        }
        player.seekTo(pos);
        return 0;
    }

    public synchronized int setVolumeOfEffect(int soundId, double volume) {
        MediaPlayer player = effects.get(soundId);
        if (player == null) {
            return ERR_INVALID_ARGUMENT;
        }
        float v = (float) (Math.max(0, Math.min(100, volume)) / 100.0);
        player.setVolume(v, v);
        return 0;
    }

    public synchronized int setEffectsVolume(double volume) {
        effectsVolume = Math.max(0, Math.min(100, volume));
        for (MediaPlayer player : effects.values()) {
            player.setVolume((float) (effectsVolume / 100.0), (float) (effectsVolume / 100.0));
        }
        return 0;
    }

    public synchronized int pauseEffect(int soundId) {
        MediaPlayer player = effects.get(soundId);
        if (player == null) {
            return ERR_INVALID_ARGUMENT;
        }
        if (player.isPlaying()) {
            player.pause();
        }
        return 0;
    }

    public synchronized int resumeEffect(int soundId) {
        MediaPlayer player = effects.get(soundId);
        if (player == null) {
            return ERR_INVALID_ARGUMENT;
        }
        player.start();
        return 0;
    }

    public synchronized int stopEffect(int soundId) {
        MediaPlayer player = effects.remove(soundId);
        if (player != null) {
            player.release();
        }
        return 0;
    }

    public synchronized int pauseAllEffects() {
        for (MediaPlayer player : effects.values()) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
        return 0;
    }

    public synchronized int resumeAllEffects() {
        for (MediaPlayer player : effects.values()) {
            player.start();
        }
        return 0;
    }

    public synchronized int stopAllEffects() {
        for (MediaPlayer player : effects.values()) {
            player.release();
        }
        effects.clear();
        return 0;
    }

    /** Called by RtcEngine.destroy(): leaves the channel and frees the device. */
    public synchronized void release() {
        stopAudioRecording();
        leaveChannel();
        stopAllEffects();
        capturing = false;
        callbacks.shutdown();
    }
}
