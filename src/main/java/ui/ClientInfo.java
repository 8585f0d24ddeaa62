package ui;

import com.alvivel.android.utils.Utils;

import java.io.File;

/**
 * Facts about the dubbing recordings this client makes. getClientType is the file type of the
 * dubbing audio it uploads, which the upload-URL request names as its file extension. The
 * recordings themselves are raw PCM files, one per subtitle segment, in a folder per video.
 */
public final class ClientInfo {

    private static final String RECORD_FILE_TYPE = "aac";

    private ClientInfo() {
    }

    public static String getClientType() {
        return RECORD_FILE_TYPE;
    }

    /** Makes the folder that holds the recordings. */
    public static void init() {
        getRootDir().mkdirs();
    }

    /** The folder of one video's recordings, made if missing, ending in a separator. */
    public static String getRecordDir(String videoId) {
        File dir = new File(getRootDir(), videoId);
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The recording of the segment that starts at the given subtitle index. */
    public static String getRecordPath(String videoId, int index) {
        return getRecordDir(videoId) + index + ".pcm";
    }

    private static File getRootDir() {
        return new File(Utils.getApp().getFilesDir(), "dubbing_record");
    }
}
