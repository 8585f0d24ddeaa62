package com.alvivel.android.singsound;

/**
 * An audio source other than the microphone (such as the live class's audio engine) that feeds
 * the plugin through {@link SingsoundPlugin#feedAudio} between start and stop.
 */
public interface CustomAudioSource {
    void start();

    void stop();
}
