/*
 * Holds parsed subtitle lines and serves them two ways: as the lines active at a play time, and as
 * a flat timeline of start and end points with a caption for each point. Both views read the same
 * fixed list.
 */
package subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subtitle lines read from an SRT file, in file order.
 */
public class SrtSubtitle implements MediaSource, Subtitle {
    private final List<SubtitleLine> lines;

    public SrtSubtitle(List<SubtitleLine> lines) {
        // The list is copied and then wrapped, so later changes to the caller's list do not reach
        // this subtitle.
        this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
    }

    public List<SubtitleLine> getLines() {
        return lines;
    }

    /**
     * Two captions a line: its text at its start, and an empty one at its end.
     */
    @Override
    public Caption[] getCaptions() {
        Caption[] captions = new Caption[lines.size() * 2];
        for (int i = 0; i < lines.size(); i++) {
            captions[2 * i] = new Caption(lines.get(i).text);
            captions[2 * i + 1] = new Caption("");
        }
        return captions;
    }

    @Override
    public long[] getTimes() {
        long[] times = new long[lines.size() * 2];
        for (int i = 0; i < lines.size(); i++) {
            times[2 * i] = lines.get(i).startUs;
            times[2 * i + 1] = lines.get(i).endUs;
        }
        return times;
    }

    @Override
    public int getSubtitleCount() {
        return lines.size();
    }

    @Override
    public List<SubtitleLine> getLinesAt(long timeUs) {
        List<SubtitleLine> result = new ArrayList<>();
        for (SubtitleLine line : lines) {
            // The start is inclusive and the end exclusive, so a line no longer shows at its end
            // time; overlapping lines are all returned.
            if (line.startUs <= timeUs && timeUs < line.endUs) {
                result.add(line);
            }
        }
        return result;
    }
}
