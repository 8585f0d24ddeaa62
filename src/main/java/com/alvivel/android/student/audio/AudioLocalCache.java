package com.alvivel.android.student.audio;

import com.alvivel.android.student.model.MediaItem;

import java.util.List;

/**
 * What the bound music service holds already, so an audio screen opened again for the same album
 * and item reuses it instead of loading the album anew.
 */
final class AudioLocalCache {
    private AudioLocalCache() {
    }

    /**
     * @param itemId the item asked for; empty means any item of the album
     */
    static boolean isCached(String albumId, String itemId) {
        return albumId != null && albumId.equals(MusicPlayerFacade.getAlbumId())
            && (itemId == null || itemId.isEmpty() || itemId.equals(MusicPlayerFacade.getEntityId()));
    }

    /**
     * @return the module type of the item the service is on, or null without one
     */
    static String getModuleType() {
        List<MediaItem> playlist = MusicPlayerFacade.getPlaylist();
        int index = MusicPlayerFacade.getPlayIndex();
        return playlist != null && index >= 0 && index < playlist.size() ? playlist.get(index).getModuleType() : null;
    }
}
