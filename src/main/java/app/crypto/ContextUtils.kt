/*
 * Small Context helpers: wired-headset state from AudioManager, tablet detection from a boolean
 * resource, and the app's version name.
 */
package app.crypto

import android.content.Context
import android.media.AudioManager
import com.alvivel.android.aoc.R

fun Context.isWiredHeadsetOn(): Boolean {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    return audioManager.isWiredHeadsetOn
}

fun Context.isPad(): Boolean {
    return resources.getBoolean(R.bool.aoc_is_pad)
}

fun Context.getVersionName(): String {
    // Any exception is printed and turned into an empty string, so callers never see a throw.
    return try {
        packageManager.getPackageInfo(packageName, 16384).versionName.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
