package event;

/**
 * Tells the album lists that the album being played has changed, so they move the playing mark.
 */
public class AlbumIdChangedEvent {
    private final String albumId;

    public AlbumIdChangedEvent(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumId() {
        return albumId;
    }
}
