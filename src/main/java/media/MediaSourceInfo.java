package media;

/**
 * A media source the page hands to setMediaSource / switchMediaSource / changeLine: its id and
 * URL, and whether it is the lesson's first source.
 */
public class MediaSourceInfo {
    private String sourceId;
    private String url;
    private transient boolean initial;

    public String getSourceId() {
        return sourceId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isInitial() {
        return initial;
    }

    public void setInitial(boolean initial) {
        this.initial = initial;
    }
}
