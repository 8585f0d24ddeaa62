/*
 * Declares the callbacks an engine listener implements for channel joins and exits, connection
 * state, errors, streams, network quality, volume, token requests and start and stop. Users and
 * streams are identified by strings, and results, states and codes are ints.
 */
package engine;

import stats.Speaker;

public interface EngineListener {
    void onChannelLeft(String userId, int result);

    void onConnectionStateChanged(int state, int reason);

    void onError(int code);

    void onConnectionLost();

    void onRemoteVideoMuted(boolean muted, String streamId);

    void onStreamLeft(String streamId);

    void onUserLeft(String userId);

    void onNetworkQuality(String userId, int txQuality, int rxQuality);

    void onJoinChannel(int result, String userId, int elapsed);

    void onRequestToken();

    void onVolumeChanged(Speaker volumeInfo, int volume);

    void onRejoinChannel(String userId, int elapsed);

    void onStart();

    void onConfigured(int result);

    void onStop();

    void onUserJoined(String userId, int elapsed);

    void onVideoReady(String streamId);
}
