/*
 * Exposes eight native methods to the H5 content through the shared AocWebBridge. registerHandlers
 * binds each name to a stored lambda that forwards to a private function taking the request string
 * and a reply callback. The six info functions build a JSONObject inside try and send it from
 * finally. If an exception happens part-way, the reply still carries whatever fields were put so
 * far, down to "{}". The two load functions log an analytics event keyed by the request's "name"
 * field, and their replies are empty strings rather than JSON.
 */
package app.audio.bridge

import net.DeviceName
import screen.ScreenUtil
import com.alvivel.android.library.BaseApp
import executor.MainThreadRunner
import app.util4.Logger
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import app.aoc.web.AocWebBridge
import app.config.EngineKeys
import app.room.RoomLauncher
import com.alvivel.android.aoc.model.AocEventLogger
import com.alvivel.android.aoc.model.Datas
import com.alvivel.android.utils.NetworkUtil
import com.alvivel.aoc.engine.common.EngineType
import com.google.gson.JsonParser
import java.net.InetAddress
import org.json.JSONObject

/**
 * Registers the native-side handlers exposed to the H5 content.
 * They report app, device, room, screen and network information and log load progress events.
 */
object JsNativeHandlers {
    /**
     * Held as fields so that each method name gets one function object. The lambda parameters are
     * the request data and the reply callback.
     */
    private val beginLoadHandler: (String, (String) -> Unit) -> Unit = { l, c ->
        onLoadBegin(l, c)
    }
    private val endLoadHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        onLoadEnd(data,cb)
    }
    private val screenResolutionHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getScreenResolution(data,cb)
    }
    private val networkStatHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getNetworkStat(data,cb)
    }
    private val deviceInfoHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getDeviceInfo(data,cb)
    }
    private val appInfoHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getAppInfo(data,cb)
    }
    private val roomInfoHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getRoomInfo(data,cb)
    }
    private val ipFromHostHandler: (String, (String) -> Unit) -> Unit = { data, cb ->
        getIpFromHost(data,cb)
    }

    private fun getAppInfo(data: String, onCallback: (String) -> Unit) {
        val json = JSONObject()
        try {
            val packageName = RoomLauncher.context.packageName
            json.put("app", packageName)
            // versionName comes from the installed package info, and buildType reports
            // RoomLauncher.debug.
            json.put("version", RoomLauncher.context.packageManager.getPackageInfo(packageName, 0).versionName)
            json.put("buildType", if (RoomLauncher.debug) "Debug" else "Release")
            val appInfo = RoomLauncher.context.packageManager.getApplicationInfo(packageName, 0)
            val name: CharSequence = RoomLauncher.context.packageManager.getApplicationLabel(appInfo)
            json.put("localizedName", name.toString())
        } catch (e: Exception) {
            Logger.logError(this, "getAppInfo exception ", Throwable())
        } finally {
            onCallback.invoke(json.toString())
        }
    }

    private fun getDeviceInfo(data: String, onCallback: (String) -> Unit) {
        val json = JSONObject()
        try {
            json.put("deviceUuid", RoomLauncher.deviceId)
            json.put("deviceName", DeviceName.getDeviceName())
            json.put("deviceType", "android")
            json.put("osVersion", Build.VERSION.RELEASE)
            json.put("cpuName", Build.CPU_ABI)
            val systemService = RoomLauncher.context.getSystemService(Context.ACTIVITY_SERVICE)
            // The "memory" field is left out when the service is not an ActivityManager.
            if (systemService is ActivityManager) {
                val info = ActivityManager.MemoryInfo()
                systemService.getMemoryInfo(info)
                // availMem is in bytes and is divided by 1024³ as a float, so 3221225472 bytes
                // gives "3.0GB". It is the memory MemoryInfo reports as currently available, not
                // the device total.
                json.put("memory", "${info.availMem.toString().toFloat() / (1024.0f * 1024.0f * 1024.0f)}GB")
            }
        } catch (e: Exception) {
            Logger.logError(this, "getDeviceInfo exception ", Throwable())
        } finally {
            onCallback.invoke(json.toString())
        }
    }

    /**
     * "userId" and "participantId" are both filled from Datas.getUserUuid().
     */
    private fun getRoomInfo(data: String, onCallback: (String) -> Unit) {
        val json = JSONObject()
        try {
            json.put("lessonId", AocEventLogger.lessonId)
            json.put("roomId", AocEventLogger.roomId)
            json.put("userId", Datas.getUserUuid())
            // agoraId is the app id EngineKeys holds for the Agora engine type. The socket fields
            // come from the signaling room.
            json.put("agoraId", EngineKeys.getAppId(EngineType.AGORA.code))
            json.put("participantId", Datas.getUserUuid())
            json.put("socketToken", Datas.getSignalingRoomAccessToken())
            json.put("socketId", Datas.getSignalingRoomId())
        } catch (e: Exception) {
            Logger.logError(this, "getH5RoomInfo exception ", Throwable())
        } finally {
            onCallback.invoke(json.toString())
        }
    }

    private fun getIpFromHost(data: String, onCallback: (String) -> Unit) {
        // Resolving a host name can block on the network, so the whole body runs inside runAsync
        // and the reply is sent from within that block.
        MainThreadRunner.runAsync {
            val json = JSONObject()
            try {
                // Expects a request like {"host":"<name>"} and replies {"IP":"<address>"}. If the
                // request is unparsable, the "host" key is missing (json["host"] is null, so
                // asString throws) or the lookup fails, the error is logged and the reply is "{}".
                val host = JsonParser.parseString(data).asJsonObject["host"].asString
                val address = InetAddress.getByName(host)
                json.put("IP", address.hostAddress)
            } catch (e: Exception) {
                Logger.logError(this, "exception:getIpFromHost exception", Throwable())
            } finally {
                onCallback.invoke(json.toString())
            }
        }
    }

    private fun getNetworkStat(data: String, onCallback: (String) -> Unit) {
        val json = JSONObject()
        try {
            // state holds whatever name NetworkUtil reports for the current connection.
            json.put("state", NetworkUtil.getNetworkName())
        } catch (e: Exception) {
            Logger.logError(this, "getNetworkStat exception ", Throwable())
        } finally {
            onCallback.invoke(json.toString())
        }
    }

    private fun getScreenResolution(data: String, onCallback: (String) -> Unit) {
        val json = JSONObject()
        try {
            json.put("width", ScreenUtil.getScreenWidth())
            json.put("height", ScreenUtil.getScreenHeight())
            onCallback.invoke(json.toString())
        } catch (e: Exception) {
            Logger.logError(this, "getScreenResolution exception ", Throwable())
        } finally {
            onCallback.invoke(json.toString())
        }
    }

    private fun onLoadBegin(data: String, onCallback: (String) -> Unit) {
        try {
            // Parsed with org.json. A missing "name" throws before logging, but finally still
            // sends the empty reply.
            val json = JSONObject(data)
            val name = json.getString("name")
            // The event map has one entry: its key is the page name and its value marks the phase.
            // For name "quiz" it is {"quiz":"start load "}.
            AocEventLogger.logEventWithExtras("Aoc", mutableMapOf<String, Any>(name to "start load "))
        } catch (e: Exception) {
            Logger.logError(this, "loadBegin exception ", Throwable())
        } finally {
            onCallback.invoke("")
        }
    }

    private fun onLoadEnd(data: String, onCallback: (String) -> Unit) {
        try {
            // Parsed with Gson rather than org.json. A missing "name" makes json["name"] null, and
            // the asString call throws into the catch.
            val json = JsonParser.parseString(data).asJsonObject
            val name = json["name"].asString
            AocEventLogger.logEventWithExtras("Aoc", mutableMapOf<String, Any>(name to "load end "))
            onCallback.invoke("")
        } catch (e: Exception) {
            Logger.logError(this, "loadEnd exception ", Throwable())
        }
    }

    fun registerHandlers() {
        // The bridge is looked up with the application context from BaseApp.
        val bridge = AocWebBridge.get(BaseApp.getContext())
        bridge.registerMethod("loadBegin", beginLoadHandler)
        bridge.registerMethod("loadEnd", endLoadHandler)
        bridge.registerMethod("getScreenResolution", screenResolutionHandler)
        bridge.registerMethod("getNetworkStat", networkStatHandler)
        bridge.registerMethod("getDeviceInfo", deviceInfoHandler)
        bridge.registerMethod("getAppInfo", appInfoHandler)
        bridge.registerMethod("getRoomInfo", roomInfoHandler)
        bridge.registerMethod("getIpFromHost", ipFromHostHandler)
        // Runs after all eight methods have been registered.
        bridge.registerAvailableMethodsJudge()
    }
}
