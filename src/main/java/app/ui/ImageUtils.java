/*
 * Re-encodes images as JPEG and reads their dimensions. compressImage writes a source under 200 KB
 * straight to the destination at quality 100 and returns false. Otherwise it decodes the source
 * with a sample size from computeSampleSize, saves it at quality 80, copies the listed EXIF tags
 * across and then rotates the result if its orientation requires it. Size reads decode bounds
 * only, so no pixels are loaded, and both the sample-size choice and isValidImage use them.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.alvivel.android.utils.Utils;
import com.google.common.collect.ImmutableList;

import android.util.Size;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public abstract class ImageUtils {
	/**
	 * Only these tags are copied to the compressed file, because Bitmap.compress writes a JPEG
	 * without the source's EXIF data.
	 */
	private static final List exifTags = ImmutableList.of("Orientation", "DateTime", "Make", "Model", "Flash", "GPSLatitude", "GPSLongitude", "GPSLatitudeRef", "GPSLongitudeRef", "ExposureTime", "PhotographicSensitivity", "FNumber", "GPSTimeStamp", "GPSDateStamp", "WhiteBalance", "FocalLength", "GPSProcessingMethod");

	private static void rotateImageIfNeeded(String imagePath) {
		try {
			ExifInterface exif = new ExifInterface(imagePath);
			int imageHeight = exif.getAttributeInt("ImageLength", 0);
			int imageWidth = exif.getAttributeInt("ImageWidth", 0);
			// Value 6 is the EXIF rotate-90 orientation. Only images still stored wider than tall
			// are turned, so 4000×3000 tagged 6 becomes 3000×4000.
			if (exif.getAttributeInt("Orientation", 0) == 6 && imageWidth > imageHeight) {
				final BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				Bitmap bitmap = BitmapFactory.decodeFile(imagePath, bmpFactoryOptions);
				bitmap = rotateBitmap(bitmap, 90);
				try (FileOutputStream out = new FileOutputStream(imagePath, false)) {
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
				}
				// Resetting the tag stops viewers from rotating the already turned pixels a second
				// time.
				exif.setAttribute("Orientation", String.valueOf(ExifInterface.ORIENTATION_NORMAL));
				exif.saveAttributes();
			}
		} catch (IOException e) {
			// Inside compressImage this exception is caught, so a failed rotation makes
			// compressImage return false even though the destination was already written.
			throw new RuntimeException(e);
		}
	}

	/**
	 * copy attached exif attributes from src to dest file
	 */

	private static void copyExifAttributes(String src, String dest) throws IOException {
		ExifInterface i = new ExifInterface(src);
		ExifInterface o = new ExifInterface(dest);
		Iterator tagIterator = exifTags.iterator();

		while (tagIterator.hasNext()) {
			String tag = (String) tagIterator.next();
			String attr = i.getAttribute(tag);
			// Tags missing from the source are skipped, so the destination keeps whatever value it
			// has.
			if (attr != null) {
				o.setAttribute(tag, attr);
			}
		}

		o.saveAttributes();
	}

	public static boolean compressImage(String srcPath, String dstPath) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			InputStream is = new FileInputStream(srcPath);
			// available() serves as the file size in KB, so 150000 bytes gives about 146.5 and
			// takes the quick path.
			float kbSize = (float) is.available() / 1024;
			if (kbSize < 200) {
				bmp = BitmapFactory.decodeStream(is, null, bmpFactoryOptions);
				is.close();
				try (FileOutputStream os = new FileOutputStream(dstPath, false)) {
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
				}
				// Returns false even though the destination was written, so false alone does not
				// mean no file exists.
				return false;
			}
			is.close();
			bmpFactoryOptions.inJustDecodeBounds = true;
			try (InputStream boundsIs = new FileInputStream(srcPath)) {
				// With inJustDecodeBounds set, this pass fills only the outWidth and outHeight
				// fields and returns null, so bmp stays null.
				bmp = BitmapFactory.decodeStream(boundsIs, null, bmpFactoryOptions);
			}
			// The cast applies to density before the multiplication, so a density of 2.75 gives 2
			// × 160 = 320.
			bmpFactoryOptions.inTargetDensity = (int) Utils.getAppContext().getResources().getDisplayMetrics().density * 160;
			bmpFactoryOptions.inSampleSize = computeSampleSizeForFile(srcPath);
			bmpFactoryOptions.inJustDecodeBounds = false;
			try (InputStream pixelIs = new FileInputStream(srcPath)) {
				bmp = BitmapFactory.decodeStream(pixelIs, null, bmpFactoryOptions);
			}
			boolean compressed;
			try (FileOutputStream out = new FileOutputStream(dstPath, false)) {
				compressed = bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
			}
			if (compressed) {
				copyExifAttributes(srcPath, dstPath);
				// Rotation must follow the EXIF copy, because it reads the Orientation tag that
				// was just copied onto the destination.
				rotateImageIfNeeded(dstPath);
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The decoded bitmap is released on every path, including the quick path and the
			// exception path.
			if (bmp != null) {
				bmp.recycle();
			}
		}
		return false;
	}

	public static Size readImageSize(String srcPath) {
		FileInputStream inputStream;
		try {
			inputStream = new FileInputStream(srcPath);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(inputStream, null, opts);
			inputStream.close();
			// If decoding fails, BitmapFactory leaves outWidth and outHeight at -1, which
			// isValidImage reports as invalid.
			return new Size(opts.outWidth, opts.outHeight);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Divides the long side by 960 when the image is taller than wide, or by 1280 otherwise, and
	 * rounds up. For example, 3000×4000 gives ceil(4000/960) = 5 and 4000×3000 gives
	 * ceil(4000/1280) = 4.
	 */
	private static int computeSampleSize(int width, int height) {
		double ratio;
		double targetLength = 1280;
		if (height > width) {
			ratio = height;
			targetLength = 960;
		} else {
			ratio = width;
		}
		int sampleSize = (int) Math.ceil(ratio / targetLength);
		return sampleSize;
	}

	private static int computeSampleSizeForFile(String src) {
		Size sizeInfo = readImageSize(src);
		return computeSampleSize(sizeInfo.getWidth(), sizeInfo.getHeight());
	}

	public static boolean isValidImage(String filePath) {
		try {
			Size sizeInfo = readImageSize(filePath);
			// Any non-negative pair passes, including 0×0.
			return sizeInfo.getWidth() >= 0 && sizeInfo.getHeight() >= 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float rotationAngleDegree) {
		Matrix matrix = new Matrix();
		matrix.postRotate(rotationAngleDegree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
