/*
 * Stand-in for the audio merging library the dubbing screens use (not served by any registry).
 * It does the merge plainly: the per-segment recordings (raw PCM, 44.1 kHz, 16 bit, mono) are laid
 * at their segments' start times on a silent track as long as the video, saved as a WAV file.
 */
package merge;

import com.alvivel.android.dubbing.model.DubbingSegment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

public final class AudioMerger {

    private static final int SAMPLE_RATE = 44100;
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int HEADER_SIZE = 44;

    private AudioMerger() {
    }

    /**
     * @param recordPaths one recording per segment, in segment order; a missing file stays silent
     * @param segments the segments, whose start and end indices are milliseconds in the video
     * @param directory where the merged file goes
     * @param totalDurationMs the length of the merged track
     * @return the merged WAV file's path
     */
    public static String merge(List<String> recordPaths, List<DubbingSegment> segments,
                               String directory, int totalDurationMs) throws IOException {
        File dir = directory == null || directory.isEmpty()
                ? new File(System.getProperty("java.io.tmpdir")) : new File(directory);
        dir.mkdirs();
        File out = new File(dir, "merged.wav");
        long dataSize = toBytes(totalDurationMs);
        try (RandomAccessFile file = new RandomAccessFile(out, "rw")) {
            file.setLength(0);
            file.write(wavHeader(dataSize));
            file.setLength(HEADER_SIZE + dataSize);
            byte[] buffer = new byte[8192];
            for (int i = 0; i < segments.size() && i < recordPaths.size(); i++) {
                File record = new File(recordPaths.get(i));
                if (!record.isFile()) {
                    continue;
                }
                DubbingSegment segment = segments.get(i);
                long start = toBytes(segment.getStartIndex());
                long end = Math.min(dataSize, toBytes(Math.min(segment.getEndIndex(), totalDurationMs)));
                file.seek(HEADER_SIZE + start);
                long left = end - start;
                try (InputStream in = new FileInputStream(record)) {
                    int read;
                    while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                        file.write(buffer, 0, read);
                        left -= read;
                    }
                }
            }
        }
        return out.getAbsolutePath();
    }

    /** Whole samples only, so a segment never starts in the middle of one. */
    private static long toBytes(long ms) {
        return Math.max(0, ms) * SAMPLE_RATE / 1000 * BYTES_PER_SAMPLE;
    }

    private static byte[] wavHeader(long dataSize) {
        byte[] h = new byte[HEADER_SIZE];
        putText(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataSize));
        putText(h, 8, "WAVE");
        putText(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, 1);
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * BYTES_PER_SAMPLE);
        putShort(h, 32, BYTES_PER_SAMPLE);
        putShort(h, 34, 16);
        putText(h, 36, "data");
        putInt(h, 40, (int) dataSize);
        return h;
    }

    private static void putText(byte[] b, int at, String text) {
        for (int i = 0; i < text.length(); i++) {
            b[at + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int value) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (value >> (8 * i));
        }
    }

    private static void putShort(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }
}
