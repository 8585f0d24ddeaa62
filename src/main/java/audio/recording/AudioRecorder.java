package audio.recording;

/**
 * Recorder contract: start takes an output path, a maximum duration and a callback for events.
 */
public interface AudioRecorder {
    void stop();
    boolean isRecording();
    void start(String pcmFile, int maxDurationMillis, RecordCallback callback);
}
