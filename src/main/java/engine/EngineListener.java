package engine;

import stats.VolumeInfo;

/**
 * Implementations must handle every event listed here, because the interface supplies no default
 * methods.
 */
public interface EngineListener {
    void onAudio(String str, int i);

    void onConnectionStateChanged(int i, int i2);

    void onError(int i);

    void onFinish();

    void onFlag(boolean z, String str);

    void onMessage(String str);

    void onNotice(String str);

    void onProgress(String str, int i, int i2);

    void onRecord(int i, String str, int i2);

    void onRequestToken();

    void onResult(VolumeInfo volumeInfo, int i);

    void onSessionStart(String str, int i);

    void onStart();

    void onStatus(int i);

    void onStop();

    void onVideo(String str, int i);

    void onWarning(String str);
}
