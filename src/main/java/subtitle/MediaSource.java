package subtitle;

import java.util.List;

/**
 * A timed text source for a player: the lines shown at a given play time.
 */
public interface MediaSource {

    /**
     * @param timeUs play position in microseconds
     * @return the lines active at that time, empty when none is
     */
    List<SubtitleLine> getLinesAt(long timeUs);

    /**
     * @return how many lines the source holds
     */
    int getSubtitleCount();
}
