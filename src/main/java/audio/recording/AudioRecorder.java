package audio.recording;

/**
 * Recorder contract: startRecording takes an output path, a sample rate and a callback for events.
 */
public interface AudioRecorder {
    void start();
    boolean isRecording();
    void startRecording(String pcmFile, int sampleRate, RecordCallback callback);
}
