package audio.recording;

/**
 * Receives recording events; onVolume has the same level and peak pair as the player listener's onUpdate.
 */
public interface RecordCallback {
    void onProgress(float progress);
    void onVolume(float level, float peak);
    void onError(Throwable throwable);
    void onStart();
    void onFinish(String filePath);
}
