/*
 * Exposes a set of native handlers to H5 pages in the shared web view wrapper, each bound to an
 * event name in register(). Every handler takes (source, callBack): source is the JSON string sent
 * by the page, and callBack returns a JSON string to it. Most handlers fill a JSONObject with
 * device, app or session facts and reply from a finally block, so they always answer. If a lookup
 * throws, the reply keeps only the fields put before the failure. Only the host lookup leaves the
 * calling thread.
 */
package com.alvivel.android.aoc.h5

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.alvivel.android.aoc.AocEnvironment
import app.config.EngineKeys
import com.alvivel.android.aoc.model.AocTracker
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.Datas
import net.DeviceName
import com.alvivel.android.aoc.widget.AocCoreWebViewWrapper
import com.alvivel.android.utils.NetworkUtil
import screen.ScreenUtil
import com.alvivel.android.library.BaseApp
import executor.BackgroundExecutor
import app.util4.Logger
import com.alvivel.aoc.engine.common.EngineType
import com.google.gson.JsonParser
import java.net.InetAddress
import org.json.JSONObject

/**
 * 注册的一些比较公共的native method。
 */
object CommonNativeMethod {

    /**
     * Parses the "name" field only for debug logging. The finally block sends an empty-string
     * reply whether or not source parses.
     */
    private val loadBeginHandler: (String, (String) -> Unit) -> Unit = { source, callBack ->
        try {
            val json = JSONObject(source)
            val methodName = json.getString("name")
            AocTracker.track(
                "Aoc", mutableMapOf(methodName to "start load ")
            )
        } catch (e: Exception) {
            Logger.error(this, "loadBegin exception ", Throwable())
        } finally {
            callBack("")
        }
    }

    /**
     * Unlike loadBegin, the reply is sent inside try, so a source without a string "name" field is
     * logged as an error and gets no callback at all.
     */
    private val loadEndHandler: (String, (String) -> Unit) -> Unit = { source, callBack ->
        try {
            val methodName = JsonParser.parseString(source).asJsonObject.get("name").asString
            AocTracker.track(
                "Aoc", mutableMapOf(methodName to "load end ")
            )
            callBack("")
        } catch (e: Exception) {
            Logger.error(this, "loadEnd exception ", Throwable())
        }
    }

    /**
     * Replies with something like {"width":1080,"height":1920}; if a call throws, the reply is {}
     * or holds width only.
     */
    private val screenResolutionHandler: (String, (String) -> Unit) -> Unit = { _, callBack ->
        val json = JSONObject()
        try {
            json.put("width", ScreenUtil.getScreenWidth())
            json.put("height", ScreenUtil.getScreenHeight())
        } catch (e: Exception) {
            Logger.error(this, "getScreenResolution exception ", Throwable())
        } finally {
            callBack(json.toString())
        }
    }

    private val networkStatHandler: (String, (String) -> Unit) -> Unit = { _, callBack ->
        val json = JSONObject()
        try {
            // An exception from NetworkUtil.getNetworkName() yields an empty {} reply.
            json.put("state", NetworkUtil.getNetworkName())
        } catch (e: Exception) {
            Logger.error(this, "getNetworkStat exception ", Throwable())
        } finally {
            callBack(json.toString())
        }
    }

    private val deviceInfoHandler: (String, (String) -> Unit) -> Unit = { _, callBack ->
        val json = JSONObject()
        try {
            json.put("deviceUuid", AocEnvironment.getDeviceUuid())
            json.put("deviceName", DeviceName.getDeviceName())
            json.put("deviceType", "android")
            json.put("osVersion", Build.VERSION.RELEASE)
            json.put("cpuName", Build.CPU_ABI)
            // The system service is type-checked instead of cast, so "memory" is left out when the
            // result is not an ActivityManager.
            val activityManager = AocEnvironment.getContext().getSystemService(Context.ACTIVITY_SERVICE)
            if (activityManager is ActivityManager) {
                val mi = ActivityManager.MemoryInfo()
                activityManager.getMemoryInfo(mi)
                // availMem is in bytes; it goes through a string to a Float and is divided by 1024
                // three times, so 3221225472 bytes becomes "3.0GB".
                json.put("memory", "${mi.availMem.toString().toFloat() / 1024 / 1024 / 1024}GB")
            }
        } catch (e: Exception) {
            Logger.error(this, "getDeviceInfo exception ", Throwable())
        } finally {
            callBack(json.toString())
        }
    }

    private val appInfoHandler: (String, (String) -> Unit) -> Unit = { _, callBack ->
        val json = JSONObject()
        try {
            val pkName = AocEnvironment.getContext().packageName
            json.put("app", pkName)
            json.put(
                "version", AocEnvironment.getContext().packageManager.getPackageInfo(pkName, 0).versionName
            )
            json.put("buildType", if (AocEnvironment.isDebug()) "Debug" else "Release")
            // getPackageInfo and getApplicationInfo throw for an unknown package name; the
            // remaining fields are then skipped, and the reply keeps what was already put.
            val applicationInfo = AocEnvironment.getContext().packageManager.getApplicationInfo(pkName, 0)
            json.put(
                "localizedName",
                AocEnvironment.getContext().packageManager.getApplicationLabel(applicationInfo).toString()
            )
        } catch (e: Exception) {
            Logger.error(this, "getAppInfo exception ", Throwable())
        } finally {
            callBack(json.toString())
        }
    }

    private val roomInfoHandler: (String, (String) -> Unit) -> Unit = { _, callBack ->
        val json = JSONObject()
        try {
            json.put("lessonId", AocEventLogger.lessonId)
            json.put("roomId", AocEventLogger.roomId)
            // participantId below is filled with the same Datas.getUserUuid() value as userId.
            json.put("userId", Datas.getUserUuid())
            // The app id is looked up by the engine type's value rather than by a fixed key.
            json.put("agoraId", EngineKeys.getAppId(EngineType.AGORA.code))
            json.put("participantId", Datas.getUserUuid())
            json.put("socketToken", Datas.getSignalingRoomAccessToken())
            json.put("socketId", Datas.getSignalingRoomId())
        } catch (e: Exception) {
            Logger.error(this, "getH5RoomInfo exception ", Throwable())
        } finally {
            callBack(json.toString())
        }
    }
    /**
     * 根据 host 获取对应的 IP 地址
     */
    private val ipFromHostHandler: (String, (String) -> Unit) -> Unit = { source, callBack ->
        BackgroundExecutor.execute {
            val json = JSONObject()
            try {
                // Expects a source such as {"host":"example.org"}; a missing host or a failed
                // resolution replies {}.
                val host = JsonParser.parseString(source).asJsonObject.get("host").asString
                val ipAddress = InetAddress.getByName(host)
                val ip = ipAddress.hostAddress
                json.put("IP", ip)
            } catch (exception: Exception) {
                Logger.error(this, "exception:getIpFromHost exception", Throwable())
            } finally {
                callBack(json.toString())
            }
        }
    }

    @Suppress("unused")
    fun register() {
        // The wrapper instance is obtained with BaseApp's context, so that context must be
        // set before register() is called.
        AocCoreWebViewWrapper.getInstance(BaseApp.getContext()).run {
            registerJSEvent("loadBegin", loadBeginHandler)
            registerJSEvent("loadEnd", loadEndHandler)
            registerJSEvent("getScreenResolution", screenResolutionHandler)
            registerJSEvent("getNetworkStat", networkStatHandler)
            registerJSEvent("getDeviceInfo", deviceInfoHandler)
            registerJSEvent("getAppInfo", appInfoHandler)
            registerJSEvent("getRoomInfo", roomInfoHandler)
            registerJSEvent("getIpFromHost", ipFromHostHandler)
            registerJudgeMethod()
        }
    }
}
