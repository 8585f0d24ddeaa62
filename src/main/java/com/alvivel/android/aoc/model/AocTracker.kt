package com.alvivel.android.aoc.model

import android.content.Context
import android.graphics.Bitmap
import app.util4.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * The classroom's tracker: events go to the event log through AocEventLogger, and every line is
 * also written to the lesson's log file, which initLesson opens and whose folder keeps the
 * screenshots taken when the room closes.
 */
object AocTracker {
    private var logFile: File? = null

    /** Opens the log file of the lesson and returns its path. */
    fun initLesson(context: Context, lessonId: String?): String {
        val dir = File(context.filesDir, "aoc_log/${lessonId ?: "lesson"}")
        dir.mkdirs()
        logFile = File(dir, "aoc.log")
        return logFile!!.absolutePath
    }

    fun log(message: String) = record(message)

    fun log(eventName: String, params: Map<String, Any?>, tag: String? = null) = track(eventName, params, tag)

    fun track(eventName: String, params: Map<String, Any?>, tag: String? = null) {
        val extended = mutableMapOf<String, Any>()
        params.forEach { (k, v) -> if (v != null) extended[k] = v }
        AocEventLogger.sendEvent(eventName, extended, tag)
        record("$eventName $params ${tag ?: ""}")
    }

    /** Writes one line to the console log and to the lesson's log file. */
    fun record(message: String) {
        Logger.log("Aoc", message)
        logFile?.let { f ->
            try {
                f.appendText("${System.currentTimeMillis()} $message\n")
            } catch (e: Exception) {
                Logger.error("Aoc", e.toString())
            }
        }
    }

    /** The tracking calls of the room screens. */
    object LessonRoomHolder {
        fun track(message: String) = record(message)

        fun track(eventName: String, params: Map<String, Any?>, tag: String? = null) =
            AocTracker.track(eventName, params, tag)

        fun newEvent(eventName: String, params: Map<String, Any?>, tag: String? = null) =
            AocTracker.track(eventName, params, tag)

        fun log(message: String) = record(message)

        fun recordLog(message: String) = record(message)

        fun logEnterRoom(roomId: Any?, lessonId: Any?, sessionId: Any?, role: Any?) =
            AocTracker.track(
                "Aoc", mapOf(
                    "aoc_activity" to "enter_room", "roomId" to roomId, "lessonId" to lessonId,
                    "sessionId" to sessionId, "role" to role
                )
            )

        /** Saves the bitmap as a PNG into dir. */
        fun saveScreenshot(dir: String?, bitmap: Bitmap?) {
            if (dir == null || bitmap == null) return
            try {
                FileOutputStream(File(dir, "screenshot_${System.currentTimeMillis()}.png")).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Exception) {
                Logger.error("Aoc", e.toString())
            }
        }
    }
}
