/*
 * Enforces size caps on WeChat share icons: an image over the cap is replaced by a default icon,
 * errorshare.jpg, copied from assets to external storage. Path variants return a file path and
 * Bitmap variants return a Bitmap. Mini-program shares are allowed 128 KiB and web-page shares 64
 * KiB.
 */
package com.alvivel.android.alo7share.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alvivel.android.alo7share.util.BitmapUtil;
import com.alvivel.android.alo7share.util.FileUtil;

import java.io.File;
import java.io.IOException;

public class ImageVerifier {
    /**
     * 128 * 1024 = 131072 bytes, so a 70000-byte image fits here but exceeds the 65536-byte
     * web-page cap below.
     */
    private static final long WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE = 128 * 1024;
    private static final long WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE = 64 * 1024;
    private static final String DEFAULT_SHARE_ICON_NAME = "errorshare.jpg";

    public static String getFinalMiniProgramImagePath(Context context, File srcFile) {
        // The whole file is read to measure it; if reading throws IOException, the original path
        // is returned unchecked.
        try {
            byte[] bits = FileUtil.readFileToByteArray(srcFile);
            if (bits.length > WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE) {
                return getDefaultIconImagePath(context);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return srcFile.getAbsolutePath();
    }

    public static Bitmap getFinalMiniProgramImageBitmap(Context context, Bitmap imageBitmap) {
        // Bitmaps are measured by the byte array BitmapUtil produces, not by their in-memory size;
        // a missing default icon gives null.
        byte[] bits = BitmapUtil.bitmapToBytes(imageBitmap);
        if (bits.length > WECHAT_MINIPROGRAM_MAX_SHARE_ICON_SIZE) {
            String defaultIconImagePath = getDefaultIconImagePath(context);
            if (TextUtils.isEmpty(defaultIconImagePath)) {
                return null;
            }
            return BitmapFactory.decodeFile(defaultIconImagePath);
        }
        return imageBitmap;
    }

    public static String getFinalWebImagePath(Context context, File srcFile) {
        // This measures with File.length() without reading the file, and it may return an empty
        // string when the default icon is unavailable.
        if (srcFile.length() > WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE) {
            return getDefaultIconImagePath(context);
        }
        return srcFile.getAbsolutePath();
    }

    public static Bitmap getFinalWebImageBitmap(Context context, Bitmap imageBitmap) {
        byte[] bits = BitmapUtil.bitmapToBytes(imageBitmap);
        if (bits.length > WECHAT_WEBPAGE_MAX_SHARE_ICON_SIZE) {
            String defaultIconImagePath = getDefaultIconImagePath(context);
            if (TextUtils.isEmpty(defaultIconImagePath)) {
                return null;
            }
            return BitmapFactory.decodeFile(defaultIconImagePath);
        }
        return imageBitmap;
    }

    public static String getDefaultIconImagePath(Context context) {
        File defaultIcon = FileUtil.copyAssetDefaultIconToExternalStorage(context, DEFAULT_SHARE_ICON_NAME);
        // An empty string signals that the asset copy returned nothing, a missing file or an empty
        // file.
        if (defaultIcon == null || !defaultIcon.exists() || defaultIcon.length() <= 0) {
            return "";
        }
        return defaultIcon.getAbsolutePath();
    }
}
