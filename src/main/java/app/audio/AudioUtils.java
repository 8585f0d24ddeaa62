/*
 * Static helpers that turn raw PCM into files and measure its loudness. encodePcmToAac feeds a PCM
 * file through an AAC encoder chosen by findCodecInfo and puts a writeAdtsHeader header before
 * each encoded frame; that header uses sampleRateIndex and toAdtsChannelConfig. pcmToWav puts a
 * buildWavHeader header before the unchanged bytes. concatTracks joins file tracks and
 * writeSilence output into one headerless PCM file. The class holds no state, so its methods may
 * be called in any order.
 */
package app.audio;

import app.model.AudioTrack;
import app.track.FileAudioTrack;
import app.track.RawAudioTrack;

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
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class AudioUtils {
    /**
     * Fills the first seven bytes of header for one AAC-LC frame and reads the frame length from
     * header.length, so the array must be the whole packet of seven header bytes plus payload, as
     * encodePcmToAac allocates it. Example: 44100 Hz stereo gives freqIdx 4 and chanCfg 2, and a
     * 378-byte packet makes bytes 2 to 5 equal to 0x50, 0x80, 47 and 95.
     */
    public static void writeAdtsHeader(byte[] header, int sampleRateInHz, int channelNum) {
        int freqIdx = sampleRateIndex(sampleRateInHz);
        int chanCfg = toAdtsChannelConfig(channelNum);
        // fill in ADTS header
        header[0] = (byte) 0xFF; // sync-word high
        header[1] = (byte) 0xF1; // sync-word low, MPEG-4, No CRC
        // AACObjectLC minus one is the two-bit profile value, and only the high bit of the channel
        // configuration fits in this byte.
        header[2] = (byte) (((MediaCodecInfo.CodecProfileLevel.AACObjectLC - 1) << 6) + (freqIdx << 2) + (chanCfg >> 2)); //  2bit Profile + 4bit freqIdx + 1bit Private Bit + 1bit Channel Configuration (high bit)
        header[3] = (byte) (((chanCfg & 0x03) << 6) + (header.length >> 11)); // 2bit Channel Configuration (low bits) + 4 zero flag bits + 2bit ADTS Frm len
        header[4] = (byte) ((header.length & 0x7FF) >> 3); // 8bit ADTS Frm len
        header[5] = (byte) (((header.length & 0x07) << 5) + 0x1F); // 3bit ADTS Frm len + 5bit ADTS Buffer Fullness
        header[6] = (byte) 0xFC; // 6bit ADTS Buffer Fullness + 2bit frame count
    }

    /**
     * Writes zero bytes covering duration milliseconds to outputStream, then flushes it but leaves
     * it open for the caller. Any argument that is not positive, or a null stream, makes the call
     * do nothing, and an IOException is printed and swallowed. Example: 100 ms at 44100 Hz with 2
     * channels of 16 bits is 4410 × 2 × 2 = 17640 bytes, written as 17 chunks of 1024 bytes and
     * one of 232.
     */
    public static void writeSilence(int duration, int sampleRate, int channelCount, int sampleSizeInBits, OutputStream outputStream) {
        if (duration > 0 && sampleRate > 0 && channelCount > 0 && sampleSizeInBits > 0 && outputStream != null) {
            try {
                long sampleNum = (long) (duration * sampleRate / 1000.0F * channelCount * sampleSizeInBits / 8.0F);
                // Rounds down to whole sample bytes; for 8-bit audio the divisor is 1, so the
                // count is unchanged.
                sampleNum -= sampleNum % (sampleSizeInBits / 8);
                if (sampleNum <= 0L) {
                    return;
                }

                byte[] cachedSamples = new byte[1024];
                Arrays.fill(cachedSamples, (byte) 0);

                while (sampleNum > 0L) {
                    int realRw = (int) (sampleNum < cachedSamples.length ? sampleNum : cachedSamples.length);
                    outputStream.write(cachedSamples, 0, realRw);
                    sampleNum -= realRw;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            } finally {
                try {
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Writes the tracks in list order into one headerless PCM file at targetPath without
     * converting formats. File tracks are copied byte for byte, silence tracks are generated and
     * null entries are skipped. A null or empty list creates no file. Any exception deletes the
     * partial target. The finally block closes the stream even on the normal return from inside
     * the loop.
     */
    public static void concatTracks(List<AudioTrack> tracks, String targetPath) {
        if (tracks != null && tracks.size() > 0) {
            FileOutputStream outputStream = null;

            try {
                outputStream = new FileOutputStream(targetPath);
                byte[] cacheBuffer = new byte[1024];
                Iterator track = tracks.iterator();

                // The two endless loops end only through the return once the iterator is
                // exhausted, or through an exception; each switch break goes on to the next track.
                while (true) {
                    while (true) {
                        if (!track.hasNext()) {
                            return;
                        }

                        AudioTrack audioTrack;
                        if ((audioTrack = (AudioTrack) track.next()) != null) {
                            switch (audioTrack.getTrackType()) {
                                case AudioTrack.TYPE_FILE:
                                    String trackPath = ((FileAudioTrack) audioTrack).getPath();
                                    File file = new File(trackPath);
                                    long trackSize = file.length();
                                    // Trims the file to whole samples using this track's own
                                    // sample size, e.g. a 1001-byte 16-bit file counts as 1000
                                    // bytes.
                                    trackSize -= trackSize % (audioTrack.getSampleSizeInBits() / 8);
                                    if (trackSize <= 0L) {
                                        // An empty or sub-sample file is skipped; later tracks
                                        // are still written.
                                        break;
                                    }

                                    FileInputStream in = new FileInputStream(file);

                                    try {
                                        while (trackSize > 0L) {
                                            int realRw;
                                            if ((realRw = in.read(cacheBuffer)) > 0) {
                                                outputStream.write(cacheBuffer, 0, realRw);
                                            }

                                            trackSize -= realRw;
                                        }
                                    } finally {
                                        in.close();
                                    }
                                    break;
                                case AudioTrack.TYPE_SILENCE:
                                    RawAudioTrack rawAudioTrack = (RawAudioTrack) audioTrack;
                                    // writeSilence flushes the shared stream but does not close
                                    // it, so later tracks can still be added; its IOExceptions are
                                    // printed there and do not stop the concatenation.
                                    writeSilence(rawAudioTrack.getDuration(), rawAudioTrack.getSampleRate(), rawAudioTrack.getChannelCount(), rawAudioTrack.getSampleSizeInBits(), outputStream);
                                    break;
                                default:
                                    // Caught below, so an unknown type stops the concatenation
                                    // and the target file is removed.
                                    throw new IllegalArgumentException("NOT supported track type!");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new File(targetPath).delete();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Only a count of exactly two gives stereo; any other count, 0 or 6 included, gives mono.
     * channelMaskOut follows the same rule.
     */
    public static int channelMaskIn(int numChannels) {
        return numChannels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
    }

    public static int channelMaskOut(int numChannels) {
        return numChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
    }

    /**
     * Only 8 selects 8-bit PCM; every other size, 24 or 32 included, is treated as 16-bit.
     */
    public static int toPcmEncoding(int sampleSizeInBits) {
        return sampleSizeInBits == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
    }

    // Returns (rms level, peak level) of 8-bit samples, amplified by 10 and clamped to [0, 1]
    public static Pair<Float, Float> computeLevels8(byte[] rawPcm) {
        float average;
        float peakLevel;
        // Null or empty input returns (0, 0). The upper median of the unsigned values serves as
        // the zero line, so a constant offset is not counted as signal. Example: 118, 128, 128,
        // 138 has median 128 and deltas 0, 0, 10, −10, so the mean square is 50, the RMS is
        // 7.07/255 ≈ 0.0277 and the peak is 10/255 ≈ 0.0392; after the gain and rounding below the
        // pair is (0.28, 0.39).
        if (rawPcm != null && rawPcm.length != 0) {
            int[] unsignedValues = AudioUtils.toUnsignedInts(rawPcm);
            int[] copyOfUnsignedValues = Arrays.copyOf(unsignedValues, unsignedValues.length);
            Arrays.sort(copyOfUnsignedValues);
            int medianValue = copyOfUnsignedValues[copyOfUnsignedValues.length / 2];
            average = 0.0F;
            peakLevel = 0.0F;

            for (int i = 0; i < unsignedValues.length; ++i) {
                int num = unsignedValues[i];
                float delta = num - medianValue;
                average += delta * delta / (float) unsignedValues.length;
                // peakLevel is held as a fraction of 255, so it is scaled back before it is
                // compared with the raw delta.
                if (peakLevel * 255.0F < Math.abs(delta)) {
                    peakLevel = Math.abs(delta) / 255.0F;
                }
            }

            average = (float) (Math.sqrt(average) / 255.0D);
            // The gain of 10 means that a level above a tenth of full scale is clamped to 1.
            peakLevel *= 10.0F;
            average *= 10.0F;
            if (peakLevel > 1.0F) {
                peakLevel = 1.0F;
            } else if (peakLevel < 0.0F) {
                peakLevel = 0.0F;
            }

            if (average > 1.0F) {
                average = 1.0F;
            } else if (average < 0.0F) {
                average = 0.0F;
            }

            // Rounds half-up to two decimals, e.g. 0.277 becomes 0.28; the Pair holds the RMS
            // value first and the peak second.
            float peakLevel1 = (new BigDecimal(peakLevel)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            float average2 = (new BigDecimal(average)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            return new Pair(average2, peakLevel1);
        } else {
            peakLevel = 0.0F;
            average = 0.0F;
            return new Pair(average, peakLevel);
        }
    }

    // Returns (rms level, peak level) of 16-bit samples, amplified by 10 and clamped to [0, 1]
    public static Pair<Float, Float> computeLevels16(byte[] rawPcm) {
        float average;
        float peakLevel;
        // Follows the same steps as computeLevels8, but on signed 16-bit samples in native byte
        // order, centred on median16 and scaled by 32767. A one-byte buffer yields no samples and
        // returns (0, 0). Example: deltas of ±3277 give a peak near 0.1, which the gain and the
        // clamp turn into 1.0.
        if (rawPcm != null && rawPcm.length != 0) {
            short[] shorts = AudioUtils.toShortSamples(rawPcm);
            short median = AudioUtils.median16(shorts);
            average = 0.0F;
            peakLevel = 0.0F;

            for (int i = 0; i < shorts.length; ++i) {
                short num = shorts[i];
                float delta = num - median;
                average += delta * delta / (float) shorts.length;
                if ((float) Short.MAX_VALUE * peakLevel < Math.abs(delta)) {
                    peakLevel = Math.abs(delta) / 32767.0F;
                }
            }

            average = (float) (Math.sqrt(average) / (double) Short.MAX_VALUE);
            peakLevel *= 10.0F;
            average *= 10.0F;
            if (peakLevel > 1.0F) {
                peakLevel = 1.0F;
            } else if (peakLevel < 0.0F) {
                peakLevel = 0.0F;
            }

            if (average > 1.0F) {
                average = 1.0F;
            } else if (average < 0.0F) {
                average = 0.0F;
            }

            float peakLevel1 = (new BigDecimal(peakLevel)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            float average2 = (new BigDecimal(average)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            return new Pair(average2, peakLevel1);
        } else {
            peakLevel = 0.0F;
            average = 0.0F;
            return new Pair(average, peakLevel);
        }
    }

    /**
     * Encodes a headerless 16-bit PCM file to ADTS-framed AAC-LC at bitRate bits per second. Any
     * other sample size throws before a file is touched. If the output cannot be opened, the
     * method returns silently. If the codec cannot be set up, the output is closed and the
     * exception is rethrown. Each pass of the loop fills at most one input buffer and then drains
     * every output buffer that is ready. The loop ends when an output buffer carries end of
     * stream, and the finally block then releases the codec and closes both files.
     */
    public static void encodePcmToAac(String inputPcmPath, String outputAacPath, int sampleRateInHz, int sampleSizeInBits, int channelNum, int bitRate) throws IOException {
        if (sampleSizeInBits != 16) {
            throw new IllegalArgumentException("Before Android N, MediaCodec always assume the input raw audio sample format is signed 16-bit short, there is no way to change that, different sampleSize may lead to unpredictable outputs, for better compatibility, always use 16-bit audio input. See MediaFormat.KEY_PCM_ENCODING");
        }

        File outFile = new File(outputAacPath);

        try {
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedOutputStream outputStream;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        final String audioMime = "audio/mp4a-latm";
        MediaCodec codec;
        try {
            try {
                // Takes the first encoder in the platform list that names the AAC MIME type.
                MediaCodecInfo codecInfo = AudioUtils.findCodecInfo(audioMime, true);
                if (codecInfo == null) {
                    throw new CodecNotSupportedException("MIME type audio/mp4a-latm is NOT supported on this device");
                }

                String codecName = codecInfo.getName();
                codec = MediaCodec.createByCodecName(codecName);
            } catch (CodecNotSupportedException e) {
                // Falls back to the platform's default encoder for the same MIME when none is
                // listed.
                codec = MediaCodec.createEncoderByType(audioMime);
            }

            MediaFormat audioFormat = MediaFormat.createAudioFormat(audioMime, sampleRateInHz, channelNum);
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            int pcmEncoding = toPcmEncoding(sampleSizeInBits);
            audioFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, pcmEncoding);
            codec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (IOException | RuntimeException e) {
            try {
                outputStream.close();
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            throw e;
        }
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(inputPcmPath);
            // Starts negative until the first output buffer is dequeued.
            int outputBufferIndex = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

            int inputBufferIndex;
            encodeLoop:
            while (true) {
                // The timeout is in microseconds, so this waits up to 10 ms; if no input buffer is
                // free, the pass only drains output.
                inputBufferIndex = codec.dequeueInputBuffer(10000L);
                if (inputBufferIndex >= 0) {
                    ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferIndex);
                    if (inputBuffer == null) {
                        continue;
                    }

                    int capacity = inputBuffer.capacity();
                    byte[] buffer = new byte[capacity];
                    // A read shorter than the buffer capacity is taken as end of file, and the
                    // end-of-stream flag goes out with that last data, e.g. 100 bytes left for a
                    // 4096-byte buffer ends the input.
                    int size = fileInputStream.read(buffer);
                    if (size > 0) {
                        inputBuffer.put(buffer, 0, size);
                        int flags = size < capacity ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0;
                        codec.queueInputBuffer(inputBufferIndex, 0, size, 0L, flags);
                    } else {
                        // At end of file an empty buffer still carries the end-of-stream flag, so
                        // the encoder emits its last frames.
                        codec.queueInputBuffer(inputBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                } else if (outputBufferIndex < 0) {
                    // no free input buffer and the output queue is drained: drain again and retry
                }

                // A format-change notice is only consumed; any other negative code, such as
                // try-again, ends the drain and returns to the input step.
                for (outputBufferIndex = codec.dequeueOutputBuffer(info, 10000L); outputBufferIndex >= 0 || outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED; outputBufferIndex = codec.dequeueOutputBuffer(info, 10000L)) {
                    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        continue;
                    }

                    // Only buffers that hold data and have flags of 0 or include end of stream are
                    // written, so a buffer flagged only as codec config is released unwritten.
                    if (info.size > 0 && info.offset < info.size && (info.flags == 0 || (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                        int adtsHeaderLength = 7;
                        // The packet array must already have its final size before writeAdtsHeader
                        // runs, because that method reads the frame length from the array.
                        int packetLength = adtsHeaderLength + info.size;
                        ByteBuffer outBuffer = codec.getOutputBuffer(outputBufferIndex);
                        if (outBuffer == null) {
                            codec.releaseOutputBuffer(outputBufferIndex, false);
                            continue;
                        }

                        outBuffer.position(info.offset);
                        outBuffer.limit(info.offset + info.size);
                        byte[] data = new byte[packetLength];
                        AudioUtils.writeAdtsHeader(data, sampleRateInHz, channelNum);
                        outBuffer.get(data, adtsHeaderLength, info.size);
                        outputStream.write(data, 0, data.length);
                    }

                    codec.releaseOutputBuffer(outputBufferIndex, false);
                    // An output buffer that carries end of stream is the only way out of
                    // encodeLoop.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        break encodeLoop;
                    }
                }
            }

        } finally {
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                codec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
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

    public static void encodeAacFile(String inputPath, String outputPath, int sampleRateInHz, int sampleSizeInBits, int channelNum) throws IOException {
        // Calls encodePcmToAac with a fixed bit rate of 64000 bits per second.
        encodePcmToAac(inputPath, outputPath, sampleRateInHz, sampleSizeInBits, channelNum, 64000);
    }

    /**
     * Wraps a headerless PCM file in a 44-byte WAV header. The size fields come from the PCM
     * file's length measured before the copy. If the output cannot be opened, the method returns
     * silently. Any Throwable during writing is printed, both streams are closed, the partial WAV
     * file is deleted and the method returns normally.
     */
    public static void pcmToWav(String inputPcmPath, String outputWavPath, int sampleRateInHz, int sampleSizeInBits, int channelNum) {
        File outFile = new File(outputWavPath);

        try {
            if (!outFile.exists()) {
                outFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedOutputStream buffOutput;
        try {
            buffOutput = new BufferedOutputStream(new FileOutputStream(outFile));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        File pcm = new File(inputPcmPath);
        long pcmSize = pcm.length();
        byte[] header = AudioUtils.buildWavHeader(pcmSize, sampleRateInHz, sampleSizeInBits, channelNum);
        FileInputStream fis = null;

        try {
            buffOutput.write(header, 0, header.length);
            fis = new FileInputStream(pcm);
            byte[] buffer = new byte[1024];

            int size;
            while ((size = fis.read(buffer)) > 0) {
                buffOutput.write(buffer, 0, size);
            }
        } catch (Throwable t) {
            try {
                t.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    buffOutput.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    buffOutput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                outFile.delete();
            }

            return;
        }

        if (fis != null) {
            try {
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            buffOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            buffOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the upper median of a sorted copy, e.g. 5, 1, 3, 2 sorts to 1, 2, 3, 5 and yields 3;
     * null or empty input gives 0.
     */
    private static short median16(short[] rawPcm) {
        if (rawPcm != null && rawPcm.length != 0) {
            short[] copyOfRawPcm = Arrays.copyOf(rawPcm, rawPcm.length);
            Arrays.sort(copyOfRawPcm);
            short result = copyOfRawPcm[rawPcm.length / 2];
            return result;
        } else {
            short result = 0;
            return result;
        }
    }

    /**
     * Counts 0 to 6 pass through unchanged and 8 becomes 7; 7 and any other count, negative ones
     * included, give 1.
     */
    public static int toAdtsChannelConfig(int numChannels) {
        switch (numChannels) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
            default:
                return 1;
            case 8:
                return 7;
        }
    }

    /**
     * Maps a sample rate in Hz to the ADTS sampling-frequency index that writeAdtsHeader needs; a
     * rate not listed here returns 11.
     */
    public static int sampleRateIndex(int sampleRateInHz) {
        switch (sampleRateInHz) {
            case 7350:
                return 12;
            case 11025:
                return 10;
            case 12000:
                return 9;
            case 16000:
                return 8;
            case 22050:
                return 7;
            case 24000:
                return 6;
            case 32000:
                return 5;
            case 44100:
                return 4;
            case 48000:
                return 3;
            case 64000:
                return 2;
            case 88200:
                return 1;
            case 96000:
                return 0;
            default:
                return 11;
        }
    }

    /**
     * The RIFF size field is pcmSize + 36, the file length after that field's own 8-byte id and
     * size. Example: 44100 Hz with 2 channels of 16 bits gives a byte rate of 176400 and a block
     * align of 4. Multi-byte fields are written least significant byte first and keep only their
     * low 32 bits.
     */
    public static byte[] buildWavHeader(long pcmSize, int sampleRateInHz, int sampleSizeInBits, int channelNum) {
        long totalDataLen = pcmSize + 44L - 8L;
        long byteRate = (long) (sampleRateInHz * channelNum * sampleSizeInBits / 8);
        // Canonical 44-byte little-endian WAV header: RIFF, WAVE, a 16-byte fmt chunk with format
        // 1 (PCM), then the data chunk size. The bits-per-sample field is taken from
        // sampleSizeInBits.
        return new byte[]{82, 73, 70, 70, (byte) ((int) (totalDataLen & 255L)), (byte) ((int) (totalDataLen >> 8 & 255L)), (byte) ((int) (totalDataLen >> 16 & 255L)), (byte) ((int) (totalDataLen >> 24 & 255L)), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channelNum, 0, (byte) (sampleRateInHz & 255), (byte) (sampleRateInHz >> 8 & 255), (byte) (sampleRateInHz >> 16 & 255), (byte) (sampleRateInHz >> 24 & 255), (byte) ((int) (byteRate & 255L)), (byte) ((int) (byteRate >> 8 & 255L)), (byte) ((int) (byteRate >> 16 & 255L)), (byte) ((int) (byteRate >> 24 & 255L)), (byte) (channelNum * sampleSizeInBits / 8), 0, (byte) sampleSizeInBits, 0, 100, 97, 116, 97, (byte) ((int) (pcmSize & 255L)), (byte) ((int) (pcmSize >> 8 & 255L)), (byte) ((int) (pcmSize >> 16 & 255L)), (byte) ((int) (pcmSize >> 24 & 255L))};
    }

    /**
     * Returns the first codec in platform order whose role matches isEncoder and which lists
     * mimeType, compared ignoring case, or null if none matches.
     */
    public static MediaCodecInfo findCodecInfo(String mimeType, boolean isEncoder) {
        int numCodecs = MediaCodecList.getCodecCount();

        for (int i = 0; i < numCodecs; ++i) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (isEncoder == codecInfo.isEncoder()) {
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
     * The mask turns each signed byte into 0..255, e.g. -128 becomes 128 and -1 becomes 255.
     */
    public static int[] toUnsignedInts(byte[] bytes) {
        int[] unsignedInts = new int[bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            unsignedInts[i] = bytes[i] & 255;
        }

        return unsignedInts;
    }

    /**
     * Null input gives null and empty input an empty array; bytes are paired in native byte order,
     * and an odd last byte is dropped.
     */
    public static short[] toShortSamples(byte[] rawPcm) {
        short[] shortSamples = null;
        if (rawPcm == null) {
            return shortSamples;
        } else if (rawPcm.length == 0) {
            shortSamples = new short[0];
            return shortSamples;
        } else {
            shortSamples = new short[rawPcm.length / 2];
            ShortBuffer buffer = ByteBuffer.wrap(rawPcm).order(ByteOrder.nativeOrder()).asShortBuffer();
            buffer.get(shortSamples);
            return shortSamples;
        }
    }
}
