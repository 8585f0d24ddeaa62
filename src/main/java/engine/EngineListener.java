package engine;

import stats.Speaker;

/**
 * Implementations must handle every event listed here, because the interface supplies no default
 * methods.
 */
public interface EngineListener {
    void onChannelLeft(String str, int i);

    void onConnectionStateChanged(int i, int i2);

    void onError(int i);

    void onConnectionLost();

    void onRemoteVideoMuted(boolean z, String str);

    void onStreamLeft(String str);

    void onUserLeft(String str);

    void onNetworkQuality(String str, int i, int i2);

    void onJoinChannel(int i, String str, int i2);

    void onRequestToken();

    void onVolumeChanged(Speaker volumeInfo, int i);

    void onRejoinChannel(String str, int i);

    void onStart();

    void onConfigured(int i);

    void onStop();

    void onUserJoined(String str, int i);

    void onVideoReady(String str);
}
