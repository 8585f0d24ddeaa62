package storage;

import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

/**
 * Where MultiFileDownloader puts files: the app's download folder, and one file per URL in a
 * folder, named by FileDownloader's own scheme (the MD5 of the URL).
 */
public final class DownloadPaths {

    private DownloadPaths() {
    }

    /** The app's external "download" folder, or its internal one when there is no external storage. */
    public static String getDirectory(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getAbsolutePath();
    }

    /** A named folder under the download folder (a task's files), made when missing. */
    public static File getTaskDir(Context context, String name) {
        File dir = new File(getDirectory(context), name);
        dir.mkdirs();
        return dir;
    }

    /** The path of a folder under the download folder, e.g. "/listen", made when missing. */
    public static String getDirPath(Context context, String subPath) {
        File dir = new File(getDirectory(context) + subPath);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Null for an empty URL. */
    public static String getFilePath(String directory, String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return FileDownloadUtils.generateFilePath(directory, FileDownloadUtils.generateFileName(url));
    }
}
