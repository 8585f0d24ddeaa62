package storage;

import android.content.Context;

import com.alvivel.android.utils.Utils;

import java.io.File;

/**
 * Where the center show's recording screen keeps its files: the recorded video and the composite
 * cover of each template video, in the "quavanix" folder of the app's external files (internal
 * files when there is no external storage). refresh() looks the folder up again and measures its
 * free space; the storage is ready when the folder exists with at least MIN_FREE_BYTES free.
 */
public final class CenterShowStorage {

    /** Room for a recording of a template's length and its cover. */
    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    private static File directory;
    private static long freeBytes;

    private CenterShowStorage() {
    }

    public static synchronized void refresh() {
        Context context = Utils.getApp();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "quavanix");
        directory = dir.isDirectory() || dir.mkdirs() ? dir : null;
        freeBytes = directory == null ? 0 : directory.getUsableSpace();
    }

    public static synchronized boolean isStorageReady() {
        return directory != null && freeBytes >= MIN_FREE_BYTES;
    }

    public static String getRecordingPath(String videoId) {
        return new File(getDirectory(), "recording_" + videoId + ".mp4").getAbsolutePath();
    }

    public static String getCompositePath(String videoId) {
        return new File(getDirectory(), "cover_" + videoId + ".jpg").getAbsolutePath();
    }

    private static synchronized File getDirectory() {
        if (directory == null) {
            refresh();
        }
        return directory != null ? directory : Utils.getApp().getCacheDir();
    }
}
