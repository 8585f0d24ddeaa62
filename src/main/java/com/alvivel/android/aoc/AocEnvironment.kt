package com.alvivel.android.aoc

import android.content.Context
import app.room.RoomLauncher
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.aoc.model.obj.CActivity
import com.alvivel.android.library.BaseApp
import com.alvivel.aoc.sdk.AocSDK

/**
 * What the classroom knows of the app it runs in: the application context, the SDK's debug
 * switch and this device (its id and the app version), and the reporting of the user's room
 * activity to the server.
 */
object AocEnvironment {

    @JvmStatic
    fun getContext(): Context = BaseApp.getContext()

    @JvmStatic
    fun isDebug(): Boolean = AocSDK.getInstance().initParams?.debug ?: false

    @JvmStatic
    fun getDeviceUuid(): String = RoomLauncher.deviceId

    val deviceInfo: DeviceInfo
        get() = DeviceInfo

    object DeviceInfo {
        val deviceId: String
            get() = RoomLauncher.deviceId

        /** The app's version name, "" when the package can't be read. */
        val version: String
            get() = try {
                val context = getContext()
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }

        /** Sends one user activity of the room (joined, left, network switched) to the server. */
        fun report(activity: CActivity) {
            Datas.postUserActivity(activity)
        }
    }
}
