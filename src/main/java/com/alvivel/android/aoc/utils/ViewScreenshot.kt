/*
 * Captures a view's drawing cache as a bitmap, shrinks it by halving until its JPEG encoding fits
 * a kilobyte limit, and writes it as a timestamp-named JPEG. saveViewScreenshot ties these
 * together, capturing on the calling thread and doing the compression and file write on a
 * background executor.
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

object ViewScreenshot {


    private fun scaleBitmap(origin: Bitmap, ratioX: Float, ratioY: Float): Bitmap {
        val matrix = Matrix()
        matrix.postScale(ratioX, ratioY)
        return Bitmap.createBitmap(origin, 0, 0, origin.width, origin.height, matrix, false)
    }

    fun captureView(targetView: View): Bitmap? {
        var bitmap: Bitmap?
        try {
            targetView.isDrawingCacheEnabled = true
            targetView.buildDrawingCache()
            bitmap = Bitmap.createBitmap(
                targetView.drawingCache, 0, 0,
                targetView.measuredWidth, targetView.measuredHeight
            )
            targetView.isDrawingCacheEnabled = false
            targetView.destroyDrawingCache()
        } catch (ex: Exception) {
            bitmap = null
        }

        return bitmap
    }

    fun compressToSize(bitmap: Bitmap, maxSize: Int): Bitmap {
        var bitmap = bitmap
        var output = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
        // maxSize is in kilobytes with integer division; each pass halves width and height and
        // re-encodes at quality 50, so a 200 KB first encoding with maxSize 50 loops until
        // size/1024 is 50 or less.
        while (output.toByteArray().size / 1024 > maxSize) {
            output.reset()
            bitmap = scaleBitmap(bitmap, 0.5f, 0.5f)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output)
        }
        // Returns a bitmap decoded from the last JPEG bytes, so it carries the compression loss.
        return BitmapFactory.decodeByteArray(output.toByteArray(), 0, output.toByteArray().size)
    }

    /**
     * 把bitmap存入到指定位置
     *
     * @param bitmap            要保存的bitmap
     * @param fileName          要保存的图片名
     * @param filePath          要保存的图片路径
     */
    fun saveBitmapToFile(bitmap: Bitmap, fileName: String, filePath: String) {
        val dir = File(filePath)
        // Missing directories are created first; write failures are only printed, never thrown.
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

    fun saveViewScreenshot(view: View, path: String) {
        captureView(view)?.run {
            BackgroundExecutor.execute {
                val file = File(path)
                // An existing directory gets a new file inside it; any other path is used only for
                // its parent directory.
                if (file.isDirectory) {
                    saveBitmapToFile(
                        compressToSize(this, 50),
                        "${System.currentTimeMillis()}.jpeg",
                        path
                    )
                } else {
                    saveBitmapToFile(
                        compressToSize(this, 50),
                        "${System.currentTimeMillis()}.jpeg",
                        file.parent
                    )
                }

            }
        }
    }
}
