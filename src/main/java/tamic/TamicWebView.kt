/*
 * Wraps a singleton web frame that loads a versioned page and watches it through JS bridge events.
 * open loads the page and arms two Handler watchdogs: message 1 if no tamic_ready arrives within
 * readyTimeout, message 2 if no tamic_started arrives within startTimeout. The bridge handlers in
 * the handlers map cancel or re-arm these watchdogs, record tracking events and notify listeners.
 * The ready flag, startTime, emptyCourse and the pending handler messages are shared by open, the
 * timeout handler and the bridge callbacks. destroy removes any pending messages and drops the
 * cached instance.
 */
package tamic

import android.os.Handler
import android.os.Message

import androidx.lifecycle.LifecycleOwner

import listener.ToastUtil

import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.h5.H5Frame
import com.alvivel.android.aoc.model.ApiClient

import jsbridge.JsApiHandler

import executor.MainThreadRunner

import logging.logE
import logging.logError

import org.json.JSONObject

import java.util.UUID

class TamicWebView private constructor(owner: LifecycleOwner, private val version: String) : H5Frame(owner) {
    companion object {
        @Volatile
        private var instance: TamicWebView? = null
        /**
         * emptyCourse and version only take effect when the instance is created; later calls
         * return the existing frame and ignore both.
         */
        fun getInstance(owner: LifecycleOwner, emptyCourse: Boolean, version: String): TamicWebView {
            return instance ?: synchronized(this) {
                instance ?: TamicWebView(owner, version).also {
                    it.logE("emptyCourse:$emptyCourse")
                    it.emptyCourse = emptyCourse
                    instance = it
                }
            }
        }
    }

    interface Listener : ToastUtil {
        fun onChange()
        fun onStart()
        fun onStartTimeout()
        fun onAppError()
        fun onReload(line: Int, host: String)
        fun onSocketDisconnect()
    }

    var url: String = when (ApiClient.getEnv()) {
        ENV.alpha -> "https://tamic.alpha.studyhub.example/$version/index.html"
        ENV.beta -> "https://tamic.beta.studyhub.example/$version/index.html"
        ENV.staging -> "https://tamic.staging.studyhub.example/$version/index.html"
        ENV.production -> "https://tamic.lessons.example/$version/index.html"
    }
    /**
     * Both timeouts are in milliseconds, and a value of zero or less means that watchdog is never
     * armed.
     */
    var readyTimeout = 0L
    var startTimeout = 0L
    // Message 1 fires when the page is not ready in time, message 2 when it has not started in time
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    // Clearing every message also cancels a pending start watchdog, so a ready
                    // timeout is reported alone, and each arming reports at most once.
                    removeCallbacksAndMessages(null)
                    val params = hashMapOf("aoc_activity" to "tamic_unready", "tamic_Url" to getAddress())
                    trackEvent("tamic ready timeout", params)
                    ready = false
                    listeners.forEach { it.onReadyTimeout() }
                }
                2 -> {
                    removeCallbacksAndMessages(null)
                    val params = hashMapOf("aoc_activity" to "tamic_unstarted", "tamic_Url" to getAddress())
                    trackEvent("tamic start timeout", params)
                    listeners.forEach { it.onStartTimeout() }
                }
                else -> super.handleMessage(msg)
            }
        }
    }
    private var startTime = 0L

    val isReady: Boolean
        get() = ready

    private var ready = false
    private var emptyCourse = false

    override fun destroy() {
        super.destroy()
        handler.removeCallbacksAndMessages(null)
        instance = null
    }

    override fun getAddress(): String? = url

    override fun getZIndex(): Int = 3

    override fun open() {
        // startTime is reset even for an empty course, so the intervals reported later are
        // measured from the most recent open.
        startTime = System.currentTimeMillis()
        if (!emptyCourse) {
            val timeout = readyTimeout
            // With a positive ready timeout, the watchdog is armed before super.open() loads the
            // page.
            if (timeout > 0) handler.sendEmptyMessageDelayed(1, timeout)
            super.open()
            // The start watchdog is armed right after loading, so both clocks run from about the
            // same moment; with readyTimeout 5000 and startTimeout 15000, ready must come within 5
            // s and started within 15 s.
            if (startTimeout > 0) handler.sendEmptyMessageDelayed(2, startTimeout)
        }
        // This event is tracked even when emptyCourse skips loading, and each call sends a new
        // random UUID.
        trackEvent("tamic open", hashMapOf("aoc_activity" to "tamic_init", "tamicUuId" to UUID.randomUUID().toString()))
    }

    override fun isSleepable(): Boolean {
        return true
    }

    override fun getName(): String {
        return "tamic"
    }

    private val readyCallback: JsApiHandler = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic ready param:$params")
        try {
            // Only the ready watchdog is cancelled, so the start watchdog keeps running until
            // tamic_started arrives.
            handler.removeMessages(1)
            trackEvent("tamic ready", hashMapOf("aoc_activity" to "tamic_ready", "tamic_Url" to getAddress(), "tamic_ready_interval" to System.currentTimeMillis() - startTime))
            ready = true
            listeners.forEach { it.onReady() }
        } catch (e: Exception) {
            logError("illegal params", Throwable())
        }
    }
    /**
     * Null input parses as "{}", and malformed input yields an empty object, so a later
     * required-key lookup throws and the caller's catch logs it.
     */
    private fun parseParams(param: String?): JSONObject = try {
        JSONObject(param ?: "{}")
    } catch (e: Exception) {
        e.printStackTrace()
        JSONObject()
    }

    private val changeCallback = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic change  params:$params")
        try {
            // The URL is used only in the tracking event; the default string is used when the
            // payload has no url key.
            val url = parseParams(params).optString("url", "yy:__EMPTY_COURSE__")
            emptyCourse = false
            trackEvent("tamic change", hashMapOf("aoc_activity" to "tamicChange", "tamic_Url" to url))
            // The new content gets both watchdogs re-armed from zero, dropping any that were still
            // pending from the previous page.
            handler.removeCallbacksAndMessages(null)
            if (readyTimeout > 0) handler.sendEmptyMessageDelayed(1, readyTimeout)
            if (startTimeout > 0) handler.sendEmptyMessageDelayed(2, startTimeout)
            // This is the only handler here that posts listener calls through MainThreadRunner;
            // the others call listeners directly.
            listeners.forEach { listener ->
                MainThreadRunner.post {
                    listener.onChange()
                }
            }
        } catch (e: Exception) {
            logError("illegal params", Throwable())
        }
    }

    private val socketDisconnectCallback: JsApiHandler = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic disconnect params:$params")
        try {
            // getString throws when the key is missing, and only the exact value
            // "socketDisconnect" notifies listeners.
            val isConnectLose = parseParams(params).getString("params")=="socketDisconnect"
            logEvent("tamic disconnectHandler ")
            if (isConnectLose) {
                listeners.forEach { it.onSocketDisconnect() }
            }
        } catch (e: Exception) {
            logError("illegal params", Throwable())
        }
    }
    private val errorCallback = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic error")
        try {
            // The payload needs a nested params object with a boolean isAppError; if either is
            // missing, the exception is caught and no listener is told.
            val isAppError = parseParams(params).getJSONObject("params").getBoolean("isAppError")
            logEvent("tamic error ")
            if (isAppError) {
                listeners.forEach { it.onAppError() }
            }
        } catch (e: Exception) {
            logError("illegal params", Throwable())
        }
    }

    private val startedCallback: JsApiHandler = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic start param:$params")
        // This handler has no try block; it cancels only the start watchdog and reports the time
        // since open.
        handler.removeMessages(2)
        trackEvent("tamic start", hashMapOf("aoc_activity" to "tamic_started", "tamic_Url" to getAddress(), "tamic_started_interval" to System.currentTimeMillis() - startTime))
        listeners.forEach { it.onStart() }
    }

    private val reloadCallback = JsApiHandler handler@{ params, responseCallback ->
        logE("tamic reload  params:$params")
        try {
            val jsonObject = parseParams(params)
            // All four keys are required, and a missing one aborts before the bridge callback, the
            // watchdog re-arming and the listener calls.
            val result = jsonObject.getBoolean("tamic_reload")
            val line = jsonObject.getInt("line")
            val host = jsonObject.getString("host")
            val callBack = jsonObject.getString("callBack")
            callback?.onBridgeCall(callBack, "")
            trackEvent("tamic reload", hashMapOf("aoc_activity" to "tamic_reload", "tamic_Url" to host))
            // The watchdogs are re-armed whether or not tamic_reload is true; listeners hear
            // onReload only when it is true.
            handler.removeCallbacksAndMessages(null)
            if (readyTimeout > 0) handler.sendEmptyMessageDelayed(1, readyTimeout)
            if (startTimeout > 0) handler.sendEmptyMessageDelayed(2, startTimeout)
            if (result) {
                listeners.forEach { it.onReload(line, host) }
            }
        } catch (e: Exception) {
            logError("illegal params", Throwable())
        }
    }

    // Built once, after all callbacks above are initialized
    private val handlers: Map<String, JsApiHandler> = hashMapOf(
        "tamic_ready" to readyCallback,
        "tamic_socketDisconnect" to socketDisconnectCallback,
        "tamic_error" to errorCallback,
        "tamic_started" to startedCallback,
        "tamic_reload" to reloadCallback,
        "tamic_change" to changeCallback
    )

    /**
     * The keys are the bridge method names the page calls, and the same map instance is returned
     * on every call.
     */
    override fun getHandlers(): Map<String, JsApiHandler> = handlers

}
