/*
 * Fetches the file through the shared file service on an IO thread, writes it into the Movies
 * collection in the same step, and delivers the result on the main thread. On Android 10 and up
 * the video is inserted through MediaStore; on older versions it is written to the public Movies
 * folder and then handed to the media scanner so the gallery picks it up.
 */
package tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import api.FileApiHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.ResponseBody;

/**
 * Downloads a lesson recording and saves it to the shared Movies collection, so it shows in the
 * gallery. onResult gets true when the file was written and false when nothing could be stored;
 * a failed download goes to onError.
 */
public final class RecordSaver {

    private RecordSaver() {
    }

    public static void saveVideo(String url, Activity activity, Function1<Boolean, Unit> onResult,
                                 Function1<Throwable, Unit> onError) {
        // The application context is what the background write uses, so the activity itself is not
        // needed once the download begins.
        Context context = activity.getApplicationContext();
        FileApiHolder.getService().downloadFileByUrl(url)
                .subscribeOn(Schedulers.io())
                .map(body -> writeToMovies(context, body, fileName(url)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> onResult.invoke(saved), error -> onError.invoke(error));
    }

    /** The last path segment of the URL without its query, or a time-stamped name. */
    static String fileName(String url) {
        // The last path segment leaves out the query, so ".../clip.mp4?t=1" gives "clip.mp4" and
        // ".../clip" gives "clip.mp4".
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || path.isEmpty()) {
            path = "lesson_" + System.currentTimeMillis();
        }
        return path.endsWith(".mp4") ? path : path + ".mp4";
    }

    private static boolean writeToMovies(Context context, ResponseBody body, String name) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            // A null row means the collection refused the entry, which is reported as false rather
            // than as an error.
            Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
                    resolver.delete(uri, null, null);
                    return false;
                }
                copy(body.byteStream(), out);
            } catch (IOException e) {
                // A failed copy removes the half-written entry before rethrowing, so no broken
                // video is left behind, and the error reaches onError.
                resolver.delete(uri, null, null);
                throw e;
            }
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, name);
        // On older versions, a file with the same name is overwritten.
        try (OutputStream out = new FileOutputStream(file)) {
            copy(body.byteStream(), out);
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
        return true;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // copy closes the input stream itself, while the output stays owned by the caller's try
        // block.
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
