/*
 * Gathers a snapshot of the device when constructed: CPU name from /proc/cpuinfo, real screen
 * size, app and OS versions, model, maker and total RAM in gigabytes. Each value is computed once,
 * by initializers and init blocks running in declaration order, and never changes afterwards.
 */
package com.alvivel.android.aoc.model.helper

import app.room.RoomLauncher
import org.apache.commons.lang3.StringUtils

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.Serializable
import java.math.BigDecimal

class DeviceInfo(context: Context) : Serializable {
    private val osName: String = "Android"
    /**
     * Tries the "Hardware" line first and falls back to "model name" only when that gives an empty
     * string.
     */
    private val cpuName = readFileValue("/proc/cpuinfo", "Hardware").run {
        if (this.isEmpty())
            readFileValue("/proc/cpuinfo", "model name")
        else this
    }

    /**
     * Returns the text after the first colon of the first line containing infoKey anywhere,
     * trimmed. Empty arguments, no match or an IOException give "". Example: "Hardware\t: XYZ"
     * gives "XYZ"; a matching line without a colon comes back whole, since indexOf gives -1.
     */
    private fun readFileValue(filePath: String, infoKey: String): String {
        if (filePath.isNotEmpty() && infoKey.isNotEmpty()) {

            var fr: FileReader? = null
            try {
                fr = FileReader(filePath)
                val bufferedReader = BufferedReader(fr)
                var line: String?

                while (true) {
                    line = bufferedReader.readLine() ?: break
                    if (StringUtils.contains(line, infoKey)) {
                        val value = line.substring(line.indexOf(":")+1)
                        return value.trim{ it<=' ' }
                    }
                }
            } catch (e: IOException) {
                // unreadable file: fall through and return an empty value
            } finally {
                try {
                    fr?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return ""
    }

    private val deviceUuid: String = RoomLauncher.deviceId
    private val screenWidth: Int
    private val screenHigh: Int

    init {
        var point = Point()
        // If the service or display is missing, point stays (0, 0), so both dimensions are 0.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        wm?.defaultDisplay?.getRealSize(point)
        screenWidth = point.x
        screenHigh = point.y
    }

    /**
     * A null versionName turns into the text "null" through the template.
     */
    private val appVersion: String =
        "${context.packageManager.getPackageInfo(context.packageName, 0).versionName}"
    private val osVersion: String = Build.VERSION.RELEASE
    private val deviceName: String = Build.MODEL
    private val memory: Float
    private val deviceBrand: String = Build.MANUFACTURER
    private val deviceType: String = "ANDROID"

    init {

        var memoryInfo = ActivityManager.MemoryInfo()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        am?.getMemoryInfo(memoryInfo)
        // Bytes divided by 1024 three times, rounded half up to two places: 6000000000 bytes gives
        // 5.587..., stored as 5.59. Without an ActivityManager, totalMem stays 0.
        memory =
            BigDecimal(memoryInfo.totalMem * 1.0 / 1024 / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toFloat()
    }

    class Placeholder

    companion object Companion {
        private var placeholder = Placeholder()
    }
}
