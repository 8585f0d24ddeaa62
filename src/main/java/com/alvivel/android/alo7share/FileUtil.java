/*
 * Copies files into the app's external cache directory, streaming 1 KB chunks. One method copies a
 * file only when it sits under the app's private data directory. The other extracts a named asset
 * and reuses a non-empty copy already in the cache.
 */
package com.alvivel.android.alo7share;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Returns origin unchanged when it lies outside the app's data directory. Otherwise it returns
     * the cache copy; after an IOException the error is printed and dest is still returned.
     */
    public static File copyFileToExternalStorage(File origin, Context context) {
        // The parent of getFilesDir() is the app's data directory, so files under its files or
        // cache subfolders pass the prefix test below.
        String absolutePath = context.getFilesDir().getParent();
        if (origin.getAbsolutePath().startsWith(absolutePath)) {
            // Keeps the original file name, so a file of the same name already in the external
            // cache is overwritten.
            File dest = new File(context.getExternalCacheDir(), origin.getName());
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(origin);
                os = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.flush();
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            origin = dest;
        }
        return origin;
    }

    public static File copyAssetDefaultIconToExternalStorage(Context context, String name) {
        File dest = new File(context.getExternalCacheDir() + "/" + name);
        // A non-empty file already in the cache is returned as is, without comparing it with the
        // asset.
        if (dest.length() > 0 && dest.exists()) {
            return dest;
        }

        AssetManager assets = context.getApplicationContext().getAssets();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = assets.open(name);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            // Returning here still runs the finally block, so both streams are closed before the
            // caller gets the file.
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so the length check above will not reuse it on the
            // next call.
            dest.delete();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.flush();
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException.
        return null;
    }
}
