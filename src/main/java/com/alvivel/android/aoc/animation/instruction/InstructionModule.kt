/*
 * Fetches the instruction list once per preloadInstruction call and saves each key's animation
 * files into local storage. The fetch runs on the IO dispatcher through safeApiCall, and only a
 * successful result is acted on. For each key that AnimationPlayer does not already know, each
 * non-empty URL gets a local path built from the key and the URL's last dot segment. A download
 * starts only when no file exists at that path. The downloader is set up in init before any task
 * can be created, and each task reports back through its own DownloadCallback.
 */
package com.alvivel.android.aoc.animation.instruction

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.alvivel.android.library.BaseApp
import app.room.ScopedComponent
import com.alvivel.android.aoc.data.ApiResult
import com.alvivel.android.aoc.data.api.InstructionService
import com.alvivel.android.aoc.data.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.animation.AnimationPlayer
import storage.DownloadPaths
import prefs.DefaultPrefs
import app.util4.Logger.d
import java.io.File

/**
 * Downloads instruction animation assets (lottie, audio and danmu lottie) into local storage and
 * records each finished file in DefaultPrefs under a name built from its key and kind.
 */
class InstructionModule(private val instructionService: InstructionService) : ScopedComponent() {
    /**
     * Runs when the module is constructed, so FileDownloader is ready before the private
     * startDownload can call getImpl.
     */
    init {
        FileDownloader.setup(BaseApp.getContext())
    }

    private fun startDownload(url: String, filePath: String, name: String) {
        d(this, "url:$url,filePath$filePath")
        // The task runs on its own and nothing waits for it. The listener keeps the prefs name and
        // path so they can be recorded when the download completes.
        FileDownloader.getImpl().create(url).setPath(filePath).setListener(DownloadCallback(name, filePath)).start()
    }

    /**
     * Returns at once after launching in the component scope.
     */
    fun preloadInstruction() {
        scope.launch {
            val result = safeApiCall(Dispatchers.IO) {
                instructionService.getInstruction()
            }
            // A non-2xx response or a thrown exception comes back as ApiResult.Error and is
            // dropped here, as is a null body or null data, so nothing is downloaded.
            if (result is ApiResult.Success) {
                result.response.body()?.data?.forEach { (key, value) ->
                    if (!AnimationPlayer.instructionNames.contains(key)) {
                        d(this@launch, "key:$key")

                        // lottie
                        if (value.src.isNullOrEmpty().not()) {
                            // Example: key "wave" with src ending in "b.json" gives suffix "json"
                            // and file "wave.json". A URL with no dot yields the whole URL as the
                            // suffix.
                            val suffix = value.src!!.split(".").last()
                            val lottFileName = "$key.$suffix"
                            // This equals the key unless the key itself contains a dot; key "a.b"
                            // gives "a".
                            val resourceName = lottFileName.split(".").first()
                            val localPath = getLottiePath(lottFileName)
                            // local hasn't file

                            if (!isLocalFile(localPath)) {
                                startDownload(value.src!!, localPath, resourceName + "_lottie")
                            }
                        }

                        // audio
                        if (value.audio.isNullOrEmpty().not()) {
                            val suffix = value.audio!!.split(".").last()
                            val audioFileName = "$key.$suffix"
                            val resourceName = audioFileName.split(".").first()
                            // Audio goes in its own directory, so a key can reuse the same file
                            // name as its lottie.
                            val localPath = getAudioPath(audioFileName)
                            if (!isLocalFile(localPath)) {
                                startDownload(value.audio!!, localPath, resourceName + "_audio")
                            }


                        }

                        // 弹幕lottie
                        if (value.playbackSrc.isNullOrEmpty().not()) {
                            val suffix = value.playbackSrc!!.split(".").last()
                            // The "_danmu" part keeps this file apart from the main lottie of the
                            // same key, which shares the lottie directory.
                            val lottFileName = "${key}_danmu.$suffix"
                            val resourceName = lottFileName.split(",").first()
                            val localPath = getLottiePath(lottFileName)
                            if (!isLocalFile(localPath)) {
                                startDownload(value.playbackSrc!!, localPath, resourceName+"_danmu_lottie")
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * A directory at the path counts as absent.
     */
    private fun isLocalFile(path: String): Boolean {
        val file = File(path)
        if (file.isFile && file.exists()) {
            return true
        }
        return false
    }


    /**
     * One instance is created per task.
     */
    class DownloadCallback(
        private val name: String,
        private val filePath: String
    ) :
        FileDownloadListener() {
        override fun warn(task: BaseDownloadTask) {

        }

        override fun error(task: BaseDownloadTask, e: Throwable) {


        }

        override fun pending(task: BaseDownloadTask, i: Int, i1: Int) {

        }

        override fun progress(task: BaseDownloadTask, i: Int, i1: Int) {

        }

        override fun paused(task: BaseDownloadTask, i: Int, i1: Int) {

        }

        /**
         * Only completion is recorded; a failed or unfinished download leaves no DefaultPrefs entry,
         * so it is retried on the next preload.
         */
        override fun completed(task: BaseDownloadTask) {
            d(this, "completed")
            // The kind-suffixed name is the key and the local path is the value.
            DefaultPrefs.putString(name, filePath)
        }

    }

    companion object {
        fun getAudioPath(
            fileName: String
        ): String {
            // Joins the directory DownloadPaths gives for "/animation/audio" with the file name,
            // for example ending in "/wave.mp3".
            return DownloadPaths.getDirPath(
                BaseApp.getContext(),
                "/animation/audio"
            ) + File.separator + fileName
        }

        fun getLottiePath(
            fileName: String
        ): String {
            // Same as getAudioPath but under "/animation/lottie", which holds both main and danmu
            // lottie files.
            return DownloadPaths.getDirPath(
                BaseApp.getContext(),
                "/animation/lottie"
            ) + File.separator + fileName
        }

    }
}
