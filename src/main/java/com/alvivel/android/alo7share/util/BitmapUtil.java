/*
 * Compresses a Bitmap into an in-memory JPEG and returns the resulting bytes.
 */
package com.alvivel.android.alo7share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtil {

	public static byte[] bitmapToBytes(Bitmap bitmap){
		byte[] bitmapData = null;
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			// Quality is 80 on the 0 to 100 scale, and the bitmap is left unrecycled for the
			// caller.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bitmapData = bos.toByteArray();
		} finally {
			if(bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return bitmapData;
	}

}
