/*
 * Exposes native Android functions that JavaScript in an H5 page can call by name, through the
 * public `handlers` map that links each name to a `JsHandler`. A caller passes the JS argument as
 * a JSON string and receives the reply as a string through a `JsCallback`. Each built-in handler
 * fills a JSON object inside try, logs any exception and replies in finally, so the page gets a
 * reply even when no fields could be filled. `registerMethod` adds or replaces entries at runtime,
 * and `judgeAvailableMethods` reads the same map, so it reports those later entries too.
 */
package com.alvivel.android.aoc.h5

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.alvivel.android.aoc.config.AocConfig
import com.alvivel.android.aoc.executor.TaskExecutor
import com.alvivel.android.aoc.log.AocLog
import com.alvivel.android.aoc.model.helper.device.DeviceHelper
import com.alvivel.android.aoc.model.room.RoomSession
import com.alvivel.android.aoc.model.user.UserSession
import com.alvivel.android.utils.NetworkUtil
import screen.ScreenUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import org.json.JSONObject

/**
 * Native functions that the H5 shell's JavaScript can call by name.
 */
object H5ShellJsFunction {

    /**
     * Receives a handler's single reply, which is JSON text or an empty string; each built-in
     * handler calls it once per `handle`.
     */
    interface JsCallback {
        fun onResult(data: String)
    }

    /**
     * `param` is the raw argument text from JavaScript; handlers that need it parse it as a JSON
     * object.
     */
    interface JsHandler {
        fun handle(param: String, callback: JsCallback)
    }

    private class LoadBeginHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            try {
                // Expects a param such as {"name":"quiz"}. If "name" is missing or the text is not
                // an object, the exception is caught and the page still gets "".
                val jsObject = JsonParser().parse(param).asJsonObject
                val name = jsObject.get("name").asString
                RoomSession.track("Aoc", mutableMapOf(name to "start load "))
            } catch (e: Exception) {
                AocLog.error(this, "loadBegin exception ", Throwable())
            } finally {
                callback.onResult("")
            }
        }

    }

    private class LoadEndHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            try {
                val jsObject = JsonParser().parse(param).asJsonObject
                val name = jsObject.get("name").asString
                // Same flow as `loadBegin` but with a different label, so a tracked load is marked
                // by its start and end events under the same name key.
                RoomSession.track("Aoc", mutableMapOf(name to "load end "))
            } catch (e: Exception) {
                AocLog.error(this, "loadEnd exception ", Throwable())
            } finally {
                callback.onResult("")
            }
        }
    }

    private class ScreenResolutionHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            // The object is created before try, so fields added before a failure are still sent:
            // if only the width call succeeds, the reply is {"width":<value>}.
            val screenSizeJson = JSONObject()
            try {
                screenSizeJson.put("width", ScreenUtil.getScreenWidth())
                screenSizeJson.put("height", ScreenUtil.getScreenHeight())
            } catch (e: Exception) {
                AocLog.error(this, "getScreenResolution exception ", Throwable())
            } finally {
                callback.onResult(screenSizeJson.toString())
            }
        }
    }

    private class NetworkStateHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            val networkStateJson = JSONObject()
            try {
                // Whatever `NetworkUtil.getNetworkState()` returns is passed to the page unchanged
                // under "state".
                networkStateJson.put("state", NetworkUtil.getNetworkState())
            } catch (e: Exception) {
                AocLog.error(this, "getNetworkStat exception ", Throwable())
            } finally {
                callback.onResult(networkStateJson.toString())
            }
        }
    }

    private class DeviceInfoHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            val deviceInfo = JSONObject()
            try {
                deviceInfo.put("deviceUuid", AocConfig.getDeviceUuid())
                deviceInfo.put("deviceName", DeviceHelper.getDeviceName())
                deviceInfo.put("deviceType", "android")
                deviceInfo.put("osVersion", Build.VERSION.RELEASE)
                deviceInfo.put("cpuName", Build.CPU_ABI)
                // With a null context the safe call yields null, the `is` check fails and "memory"
                // is left out of the reply.
                val am = AocConfig.getContext()?.getSystemService(Context.ACTIVITY_SERVICE)
                if (am is ActivityManager) {
                    val outInfo = ActivityManager.MemoryInfo()
                    am.getMemoryInfo(outInfo)
                    // Converts available bytes to GiB by dividing by 1024^3. For example,
                    // 3221225472 bytes becomes 3.0 and the text "3.0GB".
                    deviceInfo.put("memory", (outInfo.availMem.toString().toFloat() / (1024 * 1024 * 1024)).toString() + "GB")
                }
            } catch (e: Exception) {
                AocLog.error(this, "getDeviceInfo exception ", Throwable())
            } finally {
                callback.onResult(deviceInfo.toString())
            }
        }
    }

    private class AppInfoHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            val deviceInfo = JSONObject()
            try {
                // The context is used here without a null check. Any exception leaves only the
                // fields already added.
                val packageName = AocConfig.getContext().packageName
                deviceInfo.put("app", packageName)
                // A failed package lookup throws inside try, so the reply keeps "app" but has no
                // "version" or later fields.
                deviceInfo.put("version", AocConfig.getContext().packageManager.getPackageInfo(packageName, 0).versionName)
                deviceInfo.put("buildType", if (AocConfig.isDebug()) "Debug" else "Release")

                deviceInfo.put("localizedName", AocConfig.getContext().packageManager.getApplicationLabel(AocConfig.getContext().packageManager.getApplicationInfo(packageName, 0)).toString())

            } catch (e: Exception) {
                AocLog.error(this, "getAppInfo exception ", Throwable())
            } finally {
                callback.onResult(deviceInfo.toString())
            }
        }
    }

    private class RoomInfoHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {

            val roomInfo = JSONObject()
            try {
                roomInfo.put("lessonId", RoomSession.getLessonId())
                roomInfo.put("roomId", RoomSession.getRoomId())
                roomInfo.put("userId", UserSession.getUserId())
                roomInfo.put("agoraId", AocConfig.getAgoraId())
                // The user id is sent twice, under "userId" and "participantId".
                roomInfo.put("participantId", UserSession.getUserId())
                roomInfo.put("socketToken", UserSession.getSocketToken())
                roomInfo.put("socketId", UserSession.getSocketId())
            } catch (e: Exception) {
                AocLog.error(this, "getH5RoomInfo exception ", Throwable())
            } finally {
                callback.onResult(roomInfo.toString())
            }
        }
    }

    private class IpFromHostHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            // Runs on `TaskExecutor` because the name lookup can block on the network. `handle`
            // returns at once, and the callback fires later on the executor's thread.
            TaskExecutor.execute {
                val networkStateJson = JSONObject()
                try {
                    val jsObject = JsonParser().parse(param).asJsonObject
                    // Expects a param such as {"host":"example.com"}; on success the reply is
                    // {"IP":<address text>}.
                    val host = jsObject.get("host").asString

                    // An unknown host throws `UnknownHostException`, which is caught, so the page
                    // receives "{}".
                    val address = InetAddress.getByName(host)
                    networkStateJson.put("IP", address.hostAddress)
                } catch (e: Exception) {
                    e.printStackTrace()
                    AocLog.error(this, "exception:getIpFromHost exception：" + e.message, e)
                } finally {
                    callback.onResult(networkStateJson.toString())
                }
            }
        }
    }

    private class JudgeMethodsHandler : JsHandler {
        override fun handle(param: String, callback: JsCallback) {
            // Uses Gson's `JsonObject` rather than `org.json`, because it adds a `JsonArray` of
            // booleans.
            val result = JsonObject()
            try {
                // For example, {"names":["getAppInfo","foo"]} gives {"result":[true,false]}. A
                // missing "names" array fails, and the page receives "{}".
                val jsObject = JsonParser().parse(param).asJsonObject
                val names = jsObject.getAsJsonArray("names")
                val returnArray = JsonArray()
                names.forEach {
                    // Checks the live `handlers` map, so names added through `registerMethod` also
                    // report true.
                    returnArray.add(H5ShellJsFunction.hasMethod(it.asString))
                }
                result.add("result", returnArray)
            } catch (e: Exception) {
                e.printStackTrace()
                AocLog.error(this, "exception:judgeAvailableMethod exception：" + e.message, e)
            } finally {
                callback.onResult(result.toString())
            }

        }
    }

    /**
     * Each handler is created once and keeps no state between calls, so one instance serves every
     * call.
     */
    private val loadBeginHandler = LoadBeginHandler()
    private val loadEndHandler = LoadEndHandler()
    private val screenResolutionHandler = ScreenResolutionHandler()
    private val networkStateHandler = NetworkStateHandler()
    private val deviceInfoHandler = DeviceInfoHandler()
    private val appInfoHandler = AppInfoHandler()
    private val roomInfoHandler = RoomInfoHandler()
    private val ipFromHostHandler = IpFromHostHandler()
    private val judgeMethodsHandler = JudgeMethodsHandler()

    /**
     * The keys are the exact names used from JavaScript. The map is public and mutable, so code
     * outside this object can add or replace entries directly.
     */
    val handlers: MutableMap<String, JsHandler> = mutableMapOf<String, JsHandler>().apply {
        this["loadBegin"] = loadBeginHandler
        this["loadEnd"] = loadEndHandler
        this["getScreenResolution"] = screenResolutionHandler
        this["getNetworkStat"] = networkStateHandler
        this["getDeviceInfo"] = deviceInfoHandler
        this["getAppInfo"] = appInfoHandler
        this["getRoomInfo"] = roomInfoHandler
        this["getIpFromHost"] = ipFromHostHandler
        this["judgeAvailableMethods"] = judgeMethodsHandler
    }

    /**
     * Backs `judgeAvailableMethods`; a name counts as available only if it is a key in `handlers`.
     */
    private fun hasMethod(methodName: String): Boolean {
        return handlers.containsKey(methodName)
    }

    /**
     * A plain put, so an existing entry with the same name, including a built-in one, is replaced.
     */
    private fun putHandler(methodName: String, handler: JsHandler) {
        handlers[methodName] = handler
    }

    /**
     * Wraps a no-argument body as a handler: `param` is ignored, and the reply "" is sent only
     * after `body` returns. If `body` throws, the exception leaves `handle` before any reply is
     * sent.
     */
    fun registerMethod(method: String, body: () -> Unit) {
        putHandler(method, object : JsHandler {
            override fun handle(param: String, callback: JsCallback) {
                body()
                callback.onResult("")
            }
        })
    }
}
