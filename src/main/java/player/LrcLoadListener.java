package player;

/**
 * Result of fetching a lyric file for the music player, delivered on the main thread.
 */
public interface LrcLoadListener {

    /**
     * The lyric could not be had: 0 when there is none or the download failed, 1 without network.
     */
    void onLoadStateChanged(int state);

    /**
     * @param text path of the downloaded lyric file
     */
    void onLrcLoaded(String text);

    /**
     * A download starts; the old lyric no longer applies.
     */
    void onLrcCleared();
}
