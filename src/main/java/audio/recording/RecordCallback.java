package audio.recording;

/**
 * Receives recording events; onLevel has the same level and peak pair as the player listener.
 */
public interface RecordCallback {
    void onProgress(float progress);
    void onLevel(float level, float peak);
    void onError(Throwable throwable);
    void onComplete();
    void onFilePath(String filePath);
}
