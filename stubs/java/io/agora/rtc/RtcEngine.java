/*
 * Stand-in for the unserved Agora RTC SDK (io.agora.rtc), a device and network service that is not
 * rebuilt: create() gives an RtcEngineImpl that works on this device alone. Joining a channel
 * succeeds locally (no network, no remote users), the callbacks fire for the local user on the
 * engine's callback thread, the microphone (or silence where it can't be opened) feeds volume
 * reports, raw audio frames and recordings, and audio effects play through MediaPlayer.
 * Only the members the project calls are here.
 */
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public abstract class RtcEngine {
    private static RtcEngineImpl instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        if (instance == null) {
            instance = new RtcEngineImpl(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, appId, handler);
        } else {
            instance.setEventHandler(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.release();
            instance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setLogFile(String filePath);

    public abstract int enableVideo();

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role);

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int setRemoteDefaultVideoStreamType(int streamType);

    public abstract int setBeautyEffectOptions(boolean enabled, BeautyOptions options);

    public abstract int enableAudioVolumeIndication(int interval, int smooth);

    public abstract int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad);

    public abstract int enableWebSdkInteroperability(boolean enabled);

    public abstract int adjustPlaybackSignalVolume(int volume);

    public abstract int setRecordingAudioFrameParameters(int sampleRate, int channel, int mode, int samplesPerCall);

    public abstract int registerAudioFrameObserver(IAudioFrameObserver observer);

    public abstract int enableLocalAudio(boolean enabled);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteLocalVideoStream(boolean muted);

    public abstract int muteAllRemoteVideoStreams(boolean muted);

    public abstract int muteAllRemoteAudioStreams(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int muteRemoteVideoStream(int uid, boolean muted);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int startPreview();

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    public abstract int renewToken(String token);

    public abstract int startAudioRecording(String filePath, int quality);

    public abstract int stopAudioRecording();
}
