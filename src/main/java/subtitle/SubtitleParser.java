/*
 * Turns an SRT stream into an SrtSubtitle line by line: a timing line opens an entry, later
 * non-blank lines join its text, and a blank line or the end of input closes it. start doubles as
 * the open-entry flag, with -1 meaning none is open.
 */
package subtitle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SRT subtitles: blocks of an index line, a "00:00:01,000 --> 00:00:02,500" time line and
 * one or more text lines, separated by blank lines.
 */
public final class SubtitleParser {
    private static final Pattern TIMING = Pattern.compile(
        "(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})\\s*-->\\s*(\\d+):(\\d{1,2}):(\\d{1,2})[,.](\\d{1,3})");

    private SubtitleParser() {
    }

    public static SrtSubtitle parse(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        List<SubtitleLine> lines = new ArrayList<>();
        String line;
        long start = -1;
        long end = -1;
        StringBuilder text = new StringBuilder();
        while ((line = reader.readLine()) != null) {
            // A byte order mark is stripped so a first timing line still matches; index lines fall
            // outside any open entry and are dropped.
            line = line.replace("\uFEFF", "").trim();
            Matcher m = TIMING.matcher(line);
            if (m.find()) {
                start = toUs(m, 1);
                end = toUs(m, 5);
                text.setLength(0);
            } else if (line.isEmpty()) {
                if (start >= 0) {
                    lines.add(new SubtitleLine(start, end, text.toString()));
                }
                start = -1;
            } else if (start >= 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        // Closes the last entry when the file does not end with a blank line.
        if (start >= 0) {
            lines.add(new SubtitleLine(start, end, text.toString()));
        }
        return new SrtSubtitle(lines);
    }

    private static long toUs(Matcher m, int group) {
        long h = Long.parseLong(m.group(group));
        long min = Long.parseLong(m.group(group + 1));
        long s = Long.parseLong(m.group(group + 2));
        // The fraction is padded to three digits, so 00:00:01,5 reads as 1500 ms, which is 1500000
        // microseconds.
        String fraction = (m.group(group + 3) + "00").substring(0, 3);
        long ms = ((h * 60 + min) * 60 + s) * 1000 + Long.parseLong(fraction);
        return ms * 1000;
    }
}
