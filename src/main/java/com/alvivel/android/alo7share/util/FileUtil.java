/*
 * Moves image data between APK assets, app-private storage and the external cache, and reads files
 * into memory. The asset and private-file copiers write into context.getExternalCacheDir().
 * writeBitmapToFile instead uses getOwnExternalCache, which adds an alo7share subfolder and falls
 * back to a fixed /sdcard path when external storage is not mounted. Copies stream in 1024-byte
 * chunks, and finally blocks close the streams even when a copy fails. readFileToByteArray checks
 * the file through openInputStream and then hands the stream to IOUtil.
 */
package com.alvivel.android.alo7share.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static File copyAssetDefaultIconToExternalStorage(Context context, String assetName) {
        File outFile = null;
        outFile = new File(context.getExternalCacheDir() + "/" + assetName);
        // length() is 0 for a missing file, so only an existing, non-empty copy is reused, and an
        // empty file is copied over again.
        if (outFile.length() > 0 && outFile.exists()) {
            return outFile;
        } else {
            AssetManager manager = context.getApplicationContext().getAssets();
            InputStream input = null;
            OutputStream output = null;

            try {
                input = manager.open(assetName);
                output = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int nRead;
                // read returns how many bytes it filled, and only that many are written, so a
                // 2500-byte asset goes out as 1024, 1024 and 452 bytes.
                while ((nRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, nRead);
                }
                // The finally block still runs after this return, closing both streams before the
                // caller opens the file.
                return outFile;
            } catch (IOException e) {
                e.printStackTrace();
                // On any read or write failure the caller gets null and the partly written file is
                // removed from the cache.
                outFile.delete();
                return null;
            } finally {
                try {
                    if (input != null) input.close();
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static File copyFileToExternalStorage (File inFile,Context context) {
        String packagePath = context.getFilesDir().getParent();
        File outFile = null;
        // A plain string prefix test against the app's data directory, the parent of
        // getFilesDir(); files anywhere else are returned as they are, without copying.
        if(inFile.getAbsolutePath().startsWith(packagePath)) {
            String filename = inFile.getName();
            // A file of the same name already in the external cache is overwritten.
            outFile = new File(context.getExternalCacheDir(),filename);
            InputStream input = null;
            OutputStream output = null;
            try {
                input = new FileInputStream(inFile);
                output = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int nRead;
                while ((nRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, nRead);
                }
            } catch (IOException e) {
                // A failed copy is logged, the partial copy removed, and null returned.
                e.printStackTrace();
                outFile.delete();
                outFile = null;
            } finally {
                try {
                    if (input != null) input.close();
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            outFile = inFile;
        }
        return outFile;
    }


    public static File getOwnExternalCache(Context context) {
        File cacheDir = null;
        String state = Environment.getExternalStorageState();


        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = context.getExternalCacheDir();
            if (cacheDir == null) {
                // Fixed fallback used when getExternalCacheDir() gives null.
                cacheDir = new File("/sdcard/Android/data/" + context.getPackageName() + "/cache");
            } else {
                cacheDir = new File(cacheDir.getAbsolutePath());
            }
        } else {
            cacheDir = new File("/sdcard/Android/data/" + context.getPackageName() + "/cache");
        }
        cacheDir = new File(cacheDir.getAbsolutePath()+"/alo7share");
        if (!cacheDir.exists()) {
            // The result of mkdirs is not checked, and the path is returned either way.
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * The checks run in order, so a missing path reports FileNotFoundException before the
     * directory or readability checks are reached.
     */
    static public FileInputStream openInputStream(File file) throws IOException{
        if(!file.exists()) {
            throw new FileNotFoundException("File \'" + file + "\' does not exist");
        }else if(file.isDirectory()){
            throw new IOException("File \'" + file + "\' exists but is a directory");
        }else if(!file.canRead()){
            throw new IOException("File \'" + file + "\' cannot be read");
        }
        return new FileInputStream(file);
    }

    public static byte[] readFileToByteArray(File file) throws IOException{
        InputStream in = null;

        byte[] e;
        try {
            in = openInputStream(file);
            e =  IOUtil.toByteArray(in);
        } finally {
            // closeQuietly accepts null, which covers openInputStream throwing before in is
            // assigned.
            IOUtil.closeQuietly(in);
        }

        return e;
    }

    public static String writeBitmapToFile(Bitmap bitmap,Context context) {
        String path = "";

        // The file is named by the current time in milliseconds, so two calls in the same
        // millisecond write to the same file.
        String filename = getOwnExternalCache(context).getAbsoluteFile() +  "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,fos);
            fos.flush();
            // The boolean from compress is not checked, so the path is set whenever no IOException
            // was thrown; after an IOException the empty string is returned.
            path = filename;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The bitmap is recycled in every case, so the caller must not draw or reuse it
                // afterwards.
                bitmap.recycle();
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return path;
    }

}
