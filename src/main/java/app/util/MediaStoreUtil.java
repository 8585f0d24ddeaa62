/*
 * Derives a file name from a path and saves a bitmap as a JPEG into the shared image collection
 * through MediaStore. Both methods fail softly: a timestamp name instead of an error, or false
 * instead of an exception.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public abstract class MediaStoreUtil {

    /**
     * Returns the part after the last slash and falls back to the current time in milliseconds:
     * "/a/b.jpg" gives "b.jpg", while "/a/", "b.jpg" with no slash, null or "" give a timestamp.
     */
    public static String getFileNameFromPath(String filePath) {
        if (filePath == null || filePath.length() <= 0 || !filePath.contains("/")) {
            return String.valueOf(System.currentTimeMillis());
        }
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        if (fileName.length() <= 0) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }

    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

        ContentResolver cr = context.getContentResolver();
        Uri uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // Returns false when the insert yields null or the stream cannot be opened or closed.
        try (OutputStream outStream = cr.openOutputStream(uri)) {
            // Compresses at JPEG quality 80 straight into the provider's stream;
            // try-with-resources closes the stream before true is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
