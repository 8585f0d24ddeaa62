package subtitle;

/**
 * One subtitle entry: its text and the time span (microseconds) in which it shows.
 */
public class SubtitleLine {
    public final long startUs;
    public final long endUs;
    public final String text;

    public SubtitleLine(long startUs, long endUs, String text) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.text = text;
    }
}
