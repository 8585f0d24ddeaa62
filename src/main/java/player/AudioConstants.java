package player;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

import event.AlbumIdChangedEvent;
import prefs.DefaultPrefs;

/**
 * The audio item played last (kept across starts): the album lists mark its album, and the play
 * button opens it again when no item is given.
 */
public final class AudioConstants {
    private static final String KEY_ALBUM_ID = "audio_last_album_id";
    private static final String KEY_ENTITY_ID = "audio_last_entity_id";
    private static final String KEY_MODULE_TYPE = "audio_last_module_type";

    private AudioConstants() {
    }

    /**
     * Records the item that starts playing; a change of album is posted as AlbumIdChangedEvent.
     */
    public static void reportPlay(String moduleType, String albumId, String entityId) {
        String oldAlbumId = getCurrentAlbumId();
        DefaultPrefs.putString(KEY_MODULE_TYPE, moduleType == null ? "" : moduleType);
        DefaultPrefs.putString(KEY_ALBUM_ID, albumId == null ? "" : albumId);
        DefaultPrefs.putString(KEY_ENTITY_ID, entityId == null ? "" : entityId);
        if (!TextUtils.equals(oldAlbumId, getCurrentAlbumId())) {
            EventBus.getDefault().post(new AlbumIdChangedEvent(getCurrentAlbumId()));
        }
    }

    public static String getCurrentAlbumId() {
        return DefaultPrefs.getString(KEY_ALBUM_ID, "");
    }

    /**
     * @return album id and entity id of the item played last
     */
    public static String[] getDefaultIds() {
        return new String[]{getCurrentAlbumId(), DefaultPrefs.getString(KEY_ENTITY_ID, "")};
    }

    public static boolean hasAudio() {
        return !TextUtils.isEmpty(DefaultPrefs.getString(KEY_ENTITY_ID, ""));
    }

    public static boolean isPlayerVisible() {
        return hasAudio();
    }

    public static boolean isShowPlayButton() {
        return hasAudio();
    }
}
