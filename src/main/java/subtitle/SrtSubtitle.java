package subtitle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subtitle lines read from an SRT file, in file order.
 */
public class SrtSubtitle implements MediaSource {
    private final List<SubtitleLine> lines;

    public SrtSubtitle(List<SubtitleLine> lines) {
        this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
    }

    public List<SubtitleLine> getLines() {
        return lines;
    }

    @Override
    public List<SubtitleLine> getLinesAt(long timeUs) {
        List<SubtitleLine> result = new ArrayList<>();
        for (SubtitleLine line : lines) {
            if (line.startUs <= timeUs && timeUs < line.endUs) {
                result.add(line);
            }
        }
        return result;
    }
}
