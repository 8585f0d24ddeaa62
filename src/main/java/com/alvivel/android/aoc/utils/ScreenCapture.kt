/*
 * Captures a view into a bitmap, shrinks it until its JPEG data is at most a size limit, and
 * writes it as a timestamped file. createScreenCapture runs the chain: captureView on the calling
 * thread, then compressBitmap and saveBitmap on BackgroundExecutor.
 */
package com.alvivel.android.aoc.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import executor.BackgroundExecutor
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ScreenCapture {


    private fun scaleBitmap(bitmap: Bitmap, scaleX: Float, scaleY: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(scaleX, scaleY)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    /**
     * Copies the drawing cache into a new bitmap sized by the measured width and height, so the
     * view must already be measured; any exception yields null.
     */
    fun captureView(targetView: View): Bitmap? = try {
        targetView.isDrawingCacheEnabled = true
        targetView.buildDrawingCache()
        val result = Bitmap.createBitmap(
                targetView.drawingCache, 0, 0, targetView.measuredWidth, targetView.measuredHeight)
        targetView.isDrawingCacheEnabled = false
        targetView.destroyDrawingCache()
        result
    } catch (e: Exception) {
        null
    }

    fun compressBitmap(bitmap: Bitmap, maxSizeKb: Int): Bitmap {
        val baos = ByteArrayOutputStream()
        var temp = bitmap
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        // Halve the image until its JPEG data fits within maxSizeKb
        while (baos.toByteArray().size / 1024 > maxSizeKb) {
            baos.reset()
            temp = scaleBitmap(temp, 0.5f, 0.5f)
            temp.compress(Bitmap.CompressFormat.JPEG, 50, baos)
        }
        // Decodes the last JPEG bytes, so the returned bitmap carries the compression loss.
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().size)
    }

    /**
     * add view capture
     */
    fun createScreenCapture(view: View, path: String) {
        val bitmap = captureView(view)
        bitmap?.let {
            BackgroundExecutor.execute {
                val file = File(path)
                // A directory path receives the file directly; any other path puts the file in its
                // parent directory, named by the current millisecond time.
                if (file.isDirectory) {
                    saveBitmap(compressBitmap(bitmap,50),"${System.currentTimeMillis()}" + ".jpeg", path)
                } else {
                    saveBitmap(compressBitmap(bitmap,50),"${System.currentTimeMillis()}" + ".jpeg", file.parent)
                }
            }
        }
    }

    fun saveBitmap(bitmap: Bitmap, fileName: String, filePath: String) {
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(filePath, fileName)
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
