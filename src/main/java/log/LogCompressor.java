package log;

import android.content.Context;

import com.alvivel.android.aoc.utils.ZipUtil;

import java.io.File;

/**
 * Packs the app's classroom logs (files/aoc_log, one folder per lesson) into one zip in the cache
 * folder, for the help screen's log upload.
 */
public abstract class LogCompressor {

    /**
     * @return the zip's path, or "" when there are no logs or packing failed
     */
    public static String compressLogs(Context context, String zipName) {
        File logDir = new File(context.getFilesDir(), "aoc_log");
        String[] children = logDir.list();
        if (children == null || children.length == 0) {
            return "";
        }
        File zipFile = new File(context.getCacheDir(), zipName + ".zip");
        try {
            ZipUtil.INSTANCE.zipFile(logDir.getAbsolutePath(), zipFile.getAbsolutePath());
            return zipFile.getAbsolutePath();
        } catch (Exception e) {
            zipFile.delete();
            return "";
        }
    }
}
