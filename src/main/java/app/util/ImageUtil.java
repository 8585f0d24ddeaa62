/*
 * Writes bitmaps to files, either synchronously or through an RxJava Observable, reads QR codes
 * from image files with ZXing, and loads photos upright according to their EXIF orientation. Both
 * save paths create missing parent folders and clamp the quality the same way before compressing.
 * QR decoding downsamples the image, then tries two binarizers over the same pixels.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import io.reactivex.Observable;

public abstract class ImageUtil {

    /**
     * Returns the Observable from saveBitmapAsync at JPEG quality 80; no writing happens until that
     * result is subscribed.
     */
    public static Observable saveJpeg(final String path, final Bitmap bitmap) {
        return saveBitmapAsync(path, bitmap, Bitmap.CompressFormat.JPEG, 80);
    }

    /**
     * No scheduler is set, so the write runs on the subscribing thread unless the caller adds
     * subscribeOn; the Observable emits the written File once.
     */
    public static Observable saveBitmapAsync(final String path, final Bitmap bitmap, final Bitmap.CompressFormat format, final int quality) {
        return Observable.fromCallable(new Callable() {
            @Override
            public File call() {
                File f = new File(path);
                if (!f.exists()) {
                    // Parent folders are created only when the file itself is missing; an existing
                    // file is overwritten.
                    f.getParentFile().mkdirs();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    int q;
                    // Values outside 1..99 become 100: 0 or -5 give 100, while 80 stays 80.
                    if (quality <= 0 || quality >= 100) {
                        q = 100;
                    } else {
                        q = quality;
                    }
                    bitmap.compress(format, q, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // Write failures are printed and delivered to subscribers as an error.
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }

                return f;
            }
        });
    }

    /**
     * Blocking counterpart of saveBitmapAsync with the same folder and quality rules; it returns
     * null on an I/O failure instead of signalling an error.
     */
    public static File saveBitmap(final String path, final Bitmap bitmap, final Bitmap.CompressFormat format,
                                  final int quality) {
        File f = new File(path);
        if (!f.exists()) {
            f.getParentFile().mkdirs();
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            int q = quality <= 0 || quality >= 100 ? 100 : quality;
            bitmap.compress(format, q, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return f;
    }

    public static String decodeQrCode(String path) {
        Bitmap bitmap;
        // The hints restrict the reader to QR codes, ask for a slower but more thorough search,
        // and read the payload as UTF-8.
        Map<DecodeHintType, Object> hintMap = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> possibleFormats = new ArrayList<>();
        possibleFormats.add(BarcodeFormat.QR_CODE);
        hintMap.put(DecodeHintType.TRY_HARDER, BarcodeFormat.QR_CODE);
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, possibleFormats);
        hintMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        com.google.zxing.RGBLuminanceSource source = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            // Downsampling aims at about 400 px of height: a 1800 px image gives 4, 1000 px gives
            // 2 (the decoder rounds down to a power of two), and anything under 400 px gives 0,
            // which is raised to 1.
            options.inSampleSize = options.outHeight / 400;
            if (options.inSampleSize <= 0) {
                options.inSampleSize = 1;
            }
            options.inJustDecodeBounds = false;
            // For an unreadable file decodeFile returns null instead of throwing; the getWidth
            // call below then throws, and because source is still null the method returns null.
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        }
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // getPixels fills ARGB ints row by row, and RGBLuminanceSource converts them to
            // luminance.
            int[] intPixels = new int[width * height];
            bitmap.getPixels(intPixels, 0, width, 0, 0, width, height);
            source = new com.google.zxing.RGBLuminanceSource(width, height, intPixels);
            com.google.zxing.MultiFormatReader decoder = new com.google.zxing.MultiFormatReader();
            // First tries a GlobalHistogramBinarizer; if that fails, the same pixels are retried with a
            // HybridBinarizer before returning null.
            return decoder.decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.GlobalHistogramBinarizer(source)), hintMap).getText();
        } catch (Exception e) {
            e.printStackTrace();
            if (source != null) {
                try {
                    return new com.google.zxing.MultiFormatReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source)), hintMap).getText();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Only the three plain rotation tags rotate the matrix; normal, undefined and mirrored tags
     * keep the identity matrix. ExifInterface throws IOException when the file cannot be read.
     */
    public static Bitmap loadRotatedBitmap(String filepath) throws IOException {
        Matrix matrix = new Matrix();
        ExifInterface exif = new ExifInterface(filepath);
        int orientation =  exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
        }
        Bitmap source = BitmapFactory.decodeFile(filepath);

        // filter=true smooths the rotated pixels; with an identity matrix over a whole immutable
        // source, Android may return the source bitmap itself.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

}
