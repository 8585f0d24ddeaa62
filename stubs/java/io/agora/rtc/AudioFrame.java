/* Stand-in for the unserved Agora RTC SDK: one block of 16-bit PCM samples handed to an IAudioFrameObserver. */
package io.agora.rtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public int samplesPerChannel;
    public int channels;
    public int samplesPerSec;
    public ByteBuffer samples;

    public AudioFrame(int samplesPerChannel, int channels, int samplesPerSec, ByteBuffer samples) {
        this.samplesPerChannel = samplesPerChannel;
        this.channels = channels;
        this.samplesPerSec = samplesPerSec;
        this.samples = samples;
    }
}
