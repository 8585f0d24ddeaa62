/*
 * Holds an audio playlist in a form Java serialization can write and read: listenList carries the
 * tracks and playPosition an index into it. Each nested Listen keeps album, track, description,
 * audio and cover URLs plus its own position, and its getters expose all of them except position.
 */
package com.alvivel.android.student.activity.listen;

import java.io.Serializable;
import java.util.List;

public class ListenModel implements Serializable{
    /**
     * A fixed serialVersionUID keeps data written earlier readable after the class changes; a
     * mismatched value makes deserialization fail.
     */
    private static final long serialVersionUID = 2206616834658670497L;
    public List<Listen> listenList;
    /**
     * Nothing here checks this index against listenList, which may also be null.
     */
    public int playPosition;

    /**
     * Leaves listenList null and playPosition at 0.
     */
    public ListenModel() { }

    public ListenModel(List<Listen> listenList, int playPosition) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // this model.
        this.listenList = listenList;
        this.playPosition = playPosition;
    }

    public static class Listen implements Serializable {
        private static final long serialVersionUID = -2578061681584211450L;
        private String albumId;
        private String albumName;
        private String trackName;
        private String description;
        private String audioUrl;
        private String coverUrl;
        /**
         * Set only through the constructor; no getter reads it back.
         */
        private int position;

        public Listen() { }

        public Listen(String albumId, String albumName, String trackName, String description, String audioUrl, String coverUrl, int position) {
            this.albumId = albumId;
            this.albumName = albumName;
            this.trackName = trackName;
            this.description = description;
            this.audioUrl = audioUrl;
            this.coverUrl = coverUrl;
            this.position = position;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getTrackName() {
            return trackName;
        }

        public String getDescription() {
            return description;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
