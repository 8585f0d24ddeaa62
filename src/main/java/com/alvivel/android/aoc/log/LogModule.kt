/*
 * Uploads a directory of log files. The directory is zipped while an upload URL is requested in
 * parallel, and the zip is then sent as a multipart part to that URL. After a successful upload
 * the module sends an event, deletes the logs and the zip, and logs the download URL.
 * captureScreenAndPostLog first saves a screenshot of a view into the same directory, so it goes
 * into the zip. All work runs in coroutines on the inherited scope, with file and network steps
 * moved to Dispatchers.IO.
 */
package com.alvivel.android.aoc.log

import android.graphics.Bitmap
import android.view.View
import app.room.ScopedComponent
import logging.error
import logging.info
import com.alvivel.android.aoc.data.ApiResult
import com.alvivel.android.aoc.data.safeApiCall
import com.alvivel.android.aoc.log.api.LogPostService
import com.alvivel.android.aoc.log.api.LogPostUrlGenerateService
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.utils.ViewScreenshot
import com.alvivel.android.aoc.utils.ZipUtil
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class LogModule(private val logPostUrlGenerateService: LogPostUrlGenerateService,
                         private val logPostService: LogPostService) : ScopedComponent() {

    /**
     * A new zip name on each read, so every upload from this module asks for a URL under its own
     * name.
     */
    private val zipPath get() = "aoc/mobile/log/" + UUID.randomUUID() + ".zip"

    /**
     * Yields null, saving nothing, when captureView returns null, and otherwise Unit once the
     * bitmap is written.
     */
    private suspend fun captureAndSave(targetView: View, path: String): Unit? {
        return withContext(Dispatchers.IO) {
            ViewScreenshot.captureView(targetView)?.let {
                saveBitmap(it, path)
            }
        }
    }

    private suspend fun getLogPostUrl() = safeApiCall(Dispatchers.IO) { logPostUrlGenerateService.getPostFileUrl(zipPath) }

    private suspend fun postLogFile(logPath: String, url: String) =
            safeApiCall(Dispatchers.IO) {
                val file = File(logPath)
                val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                // The zip is sent under the part name "log_file" with its own file name.
                val part = MultipartBody.Part.createFormData("log_file", file.name, body)
                logPostService.postLogFile(url, part)
            }

    private fun saveBitmap(bitmap: Bitmap, path: String) {
        // Passes 50 to compressToSize, and names the file by the current millis so each capture
        // gets its own file.
        ViewScreenshot.saveBitmapToFile(ViewScreenshot.compressToSize(bitmap, 50), "${System.currentTimeMillis()}.jpeg", path)
    }

    private suspend fun zipFile(sourceFile: String, targetFile: String) {
        return withContext(Dispatchers.IO) {
            ZipUtil.zipFile(sourceFile, targetFile)
        }
    }

    fun captureScreenAndPostLog(targetView: View, logPath: String) {
        val file = File(logPath)
        // listFiles returns null for a plain file, so only an existing, non-empty directory gets a
        // screenshot.
        if (!file.exists() || file.listFiles().isNullOrEmpty()) {
            return
        }
        scope.launch {
            captureAndSave(targetView, logPath)
            // Called after the screenshot is saved, so the new image is in the directory when
            // postFile zips it.
            postFile(logPath)
        }
    }

    fun postFile(path: String) {
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val files = file.listFiles()
        // Same guard as above: only a non-empty directory is uploaded.
        if (files.isNullOrEmpty()) {
            return
        }
        scope.launch {
            // The zip goes beside the directory; for path /data/logs it is /data/compressed.zip.
            val zipOutput = "${file.parent}${File.separator}compressed.zip"
            // Zip the logs and fetch the upload URL in parallel
            val zipJob = async { zipFile(path, zipOutput) }
            val getUrlJob = async { getLogPostUrl() }
            // The zip must be complete before it is uploaded, so it is awaited before the URL
            // result is used.
            zipJob.await()
            val logLogUrlResult = getUrlJob.await()
            if (logLogUrlResult is ApiResult.Success) {
                // If the body or preSignedUrl is null, nothing is uploaded or logged and all files
                // stay on disk.
                logLogUrlResult.response.body()?.preSignedUrl?.let {
                    val postLogResult = postLogFile(zipOutput, it)
                    when (postLogResult) {
                        is ApiResult.Success -> {
                            AocEventLogger.sendEvent("Aoc", mutableMapOf<String, Any>().apply { put("aoc_activity", "upload_Log") }, logLogUrlResult.response.body()?.cdnDownloadUrl)
                            val logFile = File(path)
                            if (logFile.isDirectory) {
                                // Only direct children are deleted, and File.delete removes a
                                // directory only once it is empty.
                                logFile.listFiles()?.forEach {
                                    it.delete()
                                }
                                logFile.delete()
                            } else {
                                logFile.delete()
                            }
                            val zipLogFile = File(zipOutput)
                            if (zipLogFile.isFile) {
                                zipLogFile.delete()
                            }
                            info("post log success:${logLogUrlResult.response.body()?.cdnDownloadUrl}")
                        }
                        is ApiResult.Error -> error("post log error", postLogResult.exception)
                    }
                }
            } else {
                // A failed URL request leaves both the logs and the zip on disk.
                error("error $logLogUrlResult", Throwable())
            }
        }
    }

}
