package encoding;

import audio.AudioUtils;

import java.io.IOException;

/**
 * Encodes a raw PCM file into an AAC (ADTS) file at 64 kbit/s.
 */
public class FileEncoder {
    private static final int BIT_RATE = 64000;

    public static void encode(String pcmPath, String aacPath, int sampleRate, int sampleSizeInBits, int channelCount) throws IOException {
        AudioUtils.encodePcmToAac(pcmPath, aacPath, sampleRate, sampleSizeInBits, channelCount, BIT_RATE);
    }
}
