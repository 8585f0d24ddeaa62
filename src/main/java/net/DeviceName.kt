package net

import android.os.Build

/**
 * The device name sent to the auth service in the Device-Name header: the model name.
 */
object DeviceName {
    @JvmStatic
    fun getDeviceName(): String = Build.MODEL ?: ""
}
