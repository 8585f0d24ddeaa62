package util;

import android.content.Context;

import java.io.File;

import app.util.FileUtils;

/**
 * Folders under the app's external files directory for downloads, records and pictures; each is
 * made when missing.
 */
public final class StorageUtil {
    private StorageUtil() {
    }

    /**
     * @param directory folder under the files directory, such as "/story"
     */
    public static File getStorageDir(Context context, String directory) {
        return FileUtils.getExternalFile(context, directory, "");
    }

    public static File getDirectory(Context context, String directory) {
        return getStorageDir(context, directory);
    }

    public static File getFileDir(Context context, String directory) {
        return getStorageDir(context, directory);
    }

    /**
     * @return the folder type/name, such as image/web
     */
    public static File getDir(Context context, String type, String name) {
        return FileUtils.getExternalFile(context, type, name);
    }

    public static File getSubDir(Context context, String type, String name) {
        return getDir(context, type, name);
    }
}
