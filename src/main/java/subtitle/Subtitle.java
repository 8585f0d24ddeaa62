package subtitle;

/**
 * A subtitle as a timeline: getTimes holds the time points in microseconds, and the caption at
 * the same index is what shows from that point on.
 */
public interface Subtitle {

    Caption[] getCaptions();

    long[] getTimes();
}
