/*
 * Static helpers for raw PCM audio on Android: level metering, sample decoding, channel and
 * sample-rate mapping, codec lookup and PCM-to-AAC file encoding. encodePcmToAac ties most of them
 * together: it finds an AAC encoder with findEncoder, feeds it the PCM file in codec-sized chunks,
 * and writes each encoded frame behind a 7-byte ADTS header built by writeAdtsHeader from
 * getSampleRateIndex and getChannelIndex. The two measureLevel methods reduce a buffer to an (rms,
 * peak) Pair after removing the median as a DC offset, decoding samples with toShortSamples or
 * toUnsignedInts. No state is shared, since every member is static.
 */
package audio;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Pair;

import com.alvivel.aoc.recording.exception.CodecNotSupportedException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import encoding.FileEncoder;

public abstract class AudioUtils {
    /**
     * 填充 ADTS 头部参数
     *
     * @param packet        ADTS 头部
     * @param sampleRate    采样率
     * @param channelConfig 声道数
     */
    public static void writeAdtsHeader(byte[] packet, int sampleRate, int channelConfig) {
        // Profile 2 is AAC LC, and the header stores it minus one; this matches the AACObjectLC
        // profile the encoder is configured with in encodePcmToAac.
        int profileType = 2;
        int freqIdx = getSampleRateIndex(sampleRate);
        int channels = getChannelIndex(channelConfig);
        // The ADTS frame length counts the header too, so packet must already be sized to the
        // whole frame (payload plus 7 bytes) and stay below 8192 to fit the 13-bit field.
        int fullLength = packet.length;
        // fill in ADTS data
        packet[0] = (byte) 0xFF;        // syncword 0 - 8 (int) 1111 1111
        packet[1] = (byte) 0xF1;        // syncword 9 - 12 (int) 1111,
        // ID 13 (int 1)
        // layer 14 - 15 (int) 00
        // protection_absent 16 (int) 1
        packet[2] = (byte) (((profileType - 1) << 6) + (freqIdx << 2) + (channels >> 2));
        // profile_objecttype : (int) 01
        // sampling_frequency_index : (int) 0100
        // private_bit : (int) 0 - 17
        // channel_configuration : (int) 001 - 18 - 20

        packet[3] = (byte) (((channels & 3) << 6) + (fullLength >> 11));
        // channel_configuration : (int)0 21 - 22 (last)

        // aac_frame_length : (int) 23 - 35 (13bit)
        // adts_buffer_fullness : (int) 36 - 47 (11bit), 全 1
        // number_of_raw_data_blocks_in_frame : (int) 48 - 49 (2bit)
        packet[4] = (byte) ((fullLength & 0x7FF) >> 3);
        // The low five bits here and the top six of byte 6 set buffer fullness to all ones; the
        // last two bits of 0xFC leave the raw data block count at zero, meaning one block per
        // frame.
        packet[5] = (byte) (((fullLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    /**
     * Masks each signed byte to 0..255, so -1 becomes 255 and -128 becomes 128, which is how
     * unsigned 8-bit PCM samples are read.
     */
    public static int[] toUnsignedInts(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xFF;
        }
        return values;
    }

    /**
     * Returns Pair(rms, peak), with rms first, each a 0..1 level rounded to two decimals; a null
     * or empty buffer gives (0, 0).
     */
    public static Pair measureLevel16Bit(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return new Pair(0.0f, 0.0f);
        }

        short[] shorts = toShortSamples(buffer);
        // The median stands in for the DC offset, so a constant bias in the signal does not show
        // up as level.
        short median = median(shorts);

        float peak = 0;
        float rms = 0;

        for (int i = 0; i < shorts.length; i++) {
            float val = shorts[i] - median;
            // Dividing each square by the count while summing builds the mean square directly, so
            // the sqrt below yields the RMS.
            rms += val * val / shorts.length;
            // Compares in sample units so peak ends as the largest absolute deviation, normalised
            // to full scale by Short.MAX_VALUE.
            if (peak * Short.MAX_VALUE < Math.abs(val)) {
                peak = Math.abs(val) / Short.MAX_VALUE;
            }
        }

        rms = (float) (Math.sqrt(rms) / Short.MAX_VALUE);

        // Both levels are amplified tenfold and then clamped, so a deviation of a tenth of full
        // scale or more reads as 1; e.g. a peak deviation of 1638 gives 1638/32767 ≈ 0.05, then
        // 0.5.
        peak *= 10;
        rms *= 10;

        if (peak > 1f) {
            peak = 1f;
        }else if(peak < 0f) {
            peak = 0f;
        }

        if (rms > 1f) {
            rms = 1f;
        } else if (rms < 0f) {
            rms = 0f;
        }

        // Rounds half-up to two places, e.g. 0.456 becomes 0.46.
        BigDecimal bdPeak = new BigDecimal(peak);
        peak = bdPeak.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        BigDecimal bdRms = new BigDecimal(rms);
        rms = bdRms.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        return new Pair(rms, peak);
    }

    /**
     * Same metering for unsigned 8-bit PCM: samples are read as 0..255, the median is taken from a
     * sorted copy (the upper middle value for even counts), and full scale is 255 instead of
     * Short.MAX_VALUE; the result order is again (rms, peak).
     */
    public static Pair measureLevel8Bit(byte[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return new Pair(0.0f, 0.0f);
        }

        int[] unsignedInts = toUnsignedInts(buffer);
        int[] sorted = Arrays.copyOf(unsignedInts, unsignedInts.length);
        Arrays.sort(sorted);

        float median = sorted[sorted.length / 2];

        float peak = 0;
        float rms = 0;

        for (int i = 0; i < unsignedInts.length; i++) {
            float val = unsignedInts[i] - median;
            rms += val * val / unsignedInts.length;
            if (peak * 255f < Math.abs(val)) {
                peak = Math.abs(val) / 255f;
            }
        }

        rms = (float) (Math.sqrt(rms) / 255f);

        peak *= 10;
        rms *= 10;

        if (peak > 1f) {
            peak = 1f;
        }else if(peak < 0f) {
            peak = 0f;
        }

        if (rms > 1f) {
            rms = 1f;
        } else if (rms < 0f) {
            rms = 0f;
        }

        BigDecimal bdPeak = new BigDecimal(peak);
        peak = bdPeak.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        BigDecimal bdRms = new BigDecimal(rms);
        rms = bdRms.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        return new Pair(rms, peak);
    }

    /**
     * Reads the bytes as 16-bit samples in the device's native byte order; an odd trailing byte is
     * dropped, so 5 bytes give 2 samples. Null returns null and an empty buffer returns an empty
     * array.
     */
    public static short[] toShortSamples(byte[] buffer) {
        if (buffer == null) {
            return null;
        }

        if (buffer.length == 0) {
            return new short[0];
        }

        short[] shorts = new short[buffer.length / 2];
        ByteBuffer.wrap(buffer).order(ByteOrder.nativeOrder()).asShortBuffer()
                .get(shorts);
        return shorts;
    }

    /**
     * Sorts a copy so the caller's samples keep their order, and returns the element at length/2:
     * the middle one for odd counts, the upper of the two middle values for even counts.
     */
    private static short median(short[] buffer) {
        if (buffer == null || buffer.length == 0) {
            return 0;
        }

        short[] ss = Arrays.copyOf(buffer, buffer.length);
        Arrays.sort(ss);

        return ss[ss.length / 2];
    }

    /**
     * Only a count of exactly 2 is stereo; every other count, including 0 or 6, maps to mono, and
     * the output variant below follows the same rule.
     */
    public static int getInputChannelConfig(int channelCount) {
        return channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }

    public static int getOutputChannelConfig(int channelCount) {
        return channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
    }

    /**
     * Only 8 selects 8-bit PCM; any other size falls back to 16-bit.
     */
    public static int toPcmEncoding(int sampleSize) {
        return sampleSize == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
    }

    // Counts 0 to 6 are used as is, 8 channels map to 7, anything else to 1.
    public static int getChannelIndex(int channelConfig) {
        switch (channelConfig) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                break;
            case 8:
                channelConfig -= 1;
                break;
            default:
                channelConfig = 1;
                break;
        }
        return channelConfig;
    }

    /**
     * Maps a rate to its ADTS sampling-frequency index, e.g. 44100 gives 4; rates not listed, 8000
     * among them, get 0xB.
     */
    public static int getSampleRateIndex(int sampleRate) {
        switch (sampleRate) {
            case 96000:
                return 0;
            case 88200:
                return 0x1;
            case 64000:
                return 0x2;
            case 48000:
                return 0x3;
            case 44100:
                return 0x4;
            case 32000:
                return 0x5;
            case 24000:
                return 0x6;
            case 22050:
                return 0x7;
            case 16000:
                return 0x8;
            case 12000:
                return 0x9;
            case 11025:
                return 0xA;
            case 7350:
                return 0xC;
            default:
                return 0xB;
        }
    }

    /**
     * Scans every codec in MediaCodecList in order and returns the first whose encoder or decoder
     * kind matches the flag and whose supported types include mimeType, compared
     * case-insensitively; returns null when none match.
     */
    public static MediaCodecInfo findEncoder(String mimeType, boolean encoder) {
        int codecCount = MediaCodecList.getCodecCount();

        for (int i = 0; i < codecCount; ++i) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

            if (encoder ? codecInfo.isEncoder() : !codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();

                for (int j = 0; j < types.length; ++j) {
                    if (types[j].equalsIgnoreCase(mimeType)) {
                        return codecInfo;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Hands the whole conversion to FileEncoder.encode with the same arguments.
     */
    public static void encodeFile(String in, String out, int sampleRate, int sampleSizeInBits, int channelCount) throws IOException {
        FileEncoder.encode(in, out, sampleRate, sampleSizeInBits, channelCount);
    }

    /**
     * Encodes a raw PCM file into an ADTS AAC file. Only 16-bit input is accepted, and sampleRate
     * and channelCount must describe the PCM data, because they go both to the encoder and into
     * every ADTS header.
     */
    public static void encodePcmToAac(String pcm, String aac, int sampleRate, int sampleSizeInBits, int channelCount, int bitRate) throws IOException {
        if (sampleSizeInBits != 16) {
            throw new IllegalArgumentException("Before Android N, MediaCodec always assume the input raw audio sample format is signed 16-bit short, there is no way to change that, different sampleSize may lead to unpredictable outputs, for better compatibility, always use 16-bit audio input. See MediaFormat.KEY_PCM_ENCODING");
        }

        File file = new File(aac);
        try {
            // A creation failure is only printed; the FileOutputStream opened below creates or
            // truncates the file on its own.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
            // Passes the failure on when the output file cannot be opened.
            throw e;
        }

        MediaCodec mediaCodec = null;
        try {
            // When findEncoder finds no AAC encoder, the CodecNotSupportedException thrown here is
            // caught at once, and the platform's default AAC encoder is requested by type instead.
            try {
                MediaCodecInfo encoderInfo = AudioUtils.findEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, true);
                if (encoderInfo == null) {
                    throw new CodecNotSupportedException("MIME type " + MediaFormat.MIMETYPE_AUDIO_AAC + " is NOT supported on this device");
                }
                mediaCodec = MediaCodec.createByCodecName(encoderInfo.getName());
            } catch (CodecNotSupportedException e) {
                mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            }
            MediaFormat mediaFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            int pcmEncoding = AudioUtils.toPcmEncoding(sampleSizeInBits);
            mediaFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, pcmEncoding);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mediaCodec.start();
        } catch (IOException | RuntimeException e) {
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            outputStream.close();
            throw e;
        }

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(pcm);
            ByteBuffer[] codecInputBuffers = mediaCodec.getInputBuffers();
            ByteBuffer[] codecOutputBuffers = mediaCodec.getOutputBuffers();
            int index = MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED;
            boolean inputDone = false;
            boolean outputDone = false;
            do {
                // dequeueInputBuffer takes microseconds, so 100 * 100 waits up to 10 ms; after end
                // of stream, -1 skips feeding and the loop only drains output.
                int inputBufIndex = inputDone ? -1 : mediaCodec.dequeueInputBuffer(100 * 100);
                if (inputBufIndex >= 0) {
                    // Reads at most one codec buffer's worth of PCM; the presentation time is left
                    // at 0 for every buffer.
                    int inputBufferSize = codecInputBuffers[inputBufIndex].capacity();
                    byte[] bufferBytes = new byte[inputBufferSize];
                    int len = inputStream.read(bufferBytes);
                    // With no bytes read an empty buffer is queued to mark end of stream.
                    if (len <= 0) {
                        len = 0;
                    }
                    ByteBuffer dstBuf = codecInputBuffers[inputBufIndex];
                    dstBuf.clear();
                    dstBuf.put(bufferBytes, 0, len);
                    // A short or empty read marks end of stream.
                    mediaCodec.queueInputBuffer(inputBufIndex, 0, len, 0, len < inputBufferSize ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                    // A file whose size is an exact multiple of the buffer capacity ends with one
                    // extra empty read, which queues a zero-length end-of-stream buffer.
                    inputDone = len < inputBufferSize;
                }
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                index = mediaCodec.dequeueOutputBuffer(bufferInfo, 100 * 100);
                // Drains every ready output buffer before feeding more input; INFO_TRY_AGAIN_LATER
                // or any other unhandled negative index breaks out to the outer loop.
                while (true) {
                    if (index >= 0) {
                        // Codec-config buffers are not written, since each ADTS frame header
                        // carries the stream settings instead.
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                            int len = bufferInfo.size;
                            // Each packet is the encoded frame plus the 7-byte header, e.g. a
                            // 371-byte frame becomes a 378-byte packet whose ADTS length field
                            // reads 378.
                            int packetLen = len + 7;
                            ByteBuffer outPutByteBuffer = codecOutputBuffers[index];
                            // position and limit bound the copy to this frame's bytes within the
                            // codec's buffer.
                            outPutByteBuffer.position(bufferInfo.offset);
                            outPutByteBuffer.limit(bufferInfo.offset + len);
                            byte[] packetBuffer = new byte[packetLen];
                            writeAdtsHeader(packetBuffer, sampleRate, channelCount);
                            outPutByteBuffer.get(packetBuffer, 7, len);
                            outputStream.write(packetBuffer, 0, packetBuffer.length);
                        }
                        // The buffer is handed back to the codec before the next dequeue; output
                        // ends only when a buffer carries the end-of-stream flag.
                        mediaCodec.releaseOutputBuffer(index, false);
                        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                            index = mediaCodec.dequeueOutputBuffer(bufferInfo, 100 * 100);
                            continue;
                        }
                        outputDone = true;
                    } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        // The cached array is stale after this signal, so it is fetched again
                        // before any index is used on it.
                        codecOutputBuffers = mediaCodec.getOutputBuffers();
                        index = mediaCodec.dequeueOutputBuffer(bufferInfo, 100 * 100);
                        continue;
                    } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        index = mediaCodec.dequeueOutputBuffer(bufferInfo, 100 * 100);
                        continue;
                    }
                    break;
                }
            } while (!outputDone);
        } finally {
            // Each cleanup step is caught on its own, so a failure in one still lets the codec be
            // released and both streams be flushed and closed.
            try {
                mediaCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
