/*
 * Hosts one shared H5 frame whose page address depends on the environment and a version, and turns
 * that page's JS bridge calls into TamicListener callbacks. getOrCreate makes the instance, the
 * caller sets readyTimeout and startTimeout, and open() records openTime and arms the timers on a
 * Handler. "tamic_ready" and "tamic_started" cancel their timer and notify listeners; if a timer
 * fires first, listeners get the matching timeout instead. Reload and change calls clear and
 * re-arm both timers, and destroy() cancels them and drops the instance so the next getOrCreate
 * builds a new frame.
 */
package com.alvivel.android.aoc.h5.tamic

import android.os.Handler
import android.os.Message
import androidx.lifecycle.LifecycleOwner
import com.alvivel.android.aoc.ENV
import com.alvivel.android.aoc.h5.H5Frame
import com.alvivel.android.aoc.h5.FrameListener
import com.alvivel.android.aoc.model.AocManager
import jsbridge.JsApiHandler
import executor.MainThreadRunner
import app.util4.Logger
import org.json.JSONObject
import java.util.UUID

internal class TamicFrame private constructor(owner: LifecycleOwner, private val version: String) :
    H5Frame(owner) {

    companion object {
        @Volatile
        private var instance: TamicFrame? = null

        /**
         * Double-checked locking on the volatile instance. emptyCourse and version apply only when
         * a frame is created; later calls return the existing frame and ignore both arguments
         * until destroy() clears it.
         */
        fun getOrCreate(owner: LifecycleOwner, emptyCourse: Boolean, version: String): TamicFrame {
            var frame = this.instance
            if (frame == null) {
                synchronized(this) {
                    frame = this.instance
                    if (frame == null) {
                        val created = TamicFrame(owner, version)
                        Logger.info(created, "emptyCourse:$emptyCourse")
                        created.emptyCourse = emptyCourse
                        this.instance = created
                        frame = created
                    }
                }
            }
            return frame!!
        }

    }

    private var emptyCourse = false
    /**
     * Message 1 is the ready timeout and 2 the start timeout. Whichever fires first removes all
     * pending messages, so the other timeout is cancelled too. For example, with readyTimeout
     * 10000, startTimeout 5000 and no bridge call, onStartTimeout fires at 5 s and onReadyTimeout
     * never fires unless a reload or change re-arms it.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    removeCallbacksAndMessages(null)
                    val map = mapOf(
                        "aoc_activity" to "tamic_unready",
                        "tamic_Url" to title
                    )
                    logEvent("tamic ready timeout", map)
                    ready = false
                    listeners.forEach {
                        it.onReadyTimeout()
                    }
                }
                2 -> {
                    removeCallbacksAndMessages(null)
                    val map = mapOf(
                        "aoc_activity" to "tamic_unstarted",
                        "tamic_Url" to title
                    )
                    logEvent("tamic start timeout", map)
                    listeners.filterIsInstance<TamicListener>().forEach {
                        it.onStartTimeout()
                    }
                }
                else -> {
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * Milliseconds; zero or less disables the timer. Set both before open(), reload or change,
     * since those read them.
     */
    var readyTimeout: Long = 0
    var startTimeout: Long = 0
    /**
     * Base for the logged ready and start intervals; only open() sets it, so reload and change do
     * not reset it.
     */
    var openTime: Long = 0
        private set

    /**
     * True once the page reports ready, false again after a ready timeout.
     */
    var ready = false
        private set

    /**
     * Chosen by environment, with the version as a path segment.
     */
    var title: String = when (AocManager.instance.getEnv()) {
        ENV.alpha -> "https://tamic.alpha.example/$version/index.html"
        ENV.beta -> "https://tamic.beta.example/$version/index.html"
        ENV.staging -> "https://tamic.staging.example/$version/index.html"
        ENV.production -> "https://tamic.example/$version/index.html"
    }

    override val name: String get() = "tamic"

    override val address: String get() = title

    val isOpened: Boolean get() = true

    /**
     * When emptyCourse is true no timers are armed; the open event is logged either way, with a
     * fresh random id.
     */
    override fun open() {
        openTime = System.currentTimeMillis()
        if (!emptyCourse) {
            if (readyTimeout > 0) {
                handler.sendEmptyMessageDelayed(1, readyTimeout)
            }
            super.open()
            if (startTimeout > 0) {
                handler.sendEmptyMessageDelayed(2, startTimeout)
            }
        }
        val map = mapOf(
            "aoc_activity" to "tamic_init",
            "tamicUuId" to UUID.randomUUID().toString()
        )
        logEvent("tamic open", map)
    }

    override val zIndex: Int get() = 3

    override val handlers: MutableMap<String, JsApiHandler> get() {
        return handlersByEvent.toMutableMap()
    }

    override fun destroy() {
        super.destroy()
        handler.removeCallbacksAndMessages(null)
        instance = null
    }

    // 解析参数
    private fun parseParams(params: String?): JSONObject {
        // A null payload becomes "{}" and malformed JSON an empty object, so a missing key makes
        // the caller's getter throw, which each caller catches and logs.
        return try {
            JSONObject(params ?: "{}")
        } catch (e: Exception) {
            e.printStackTrace()
            JSONObject()
        }
    }

    /**
     * Cancels only the ready timeout; the start timeout stays pending until "tamic_started"
     * arrives.
     */
    private val readyCallback = JsApiHandler { params, callback ->
        Logger.info(this, "tamic ready param:$params")
        try {
            handler.removeMessages(1)
            val interval = System.currentTimeMillis() - openTime
            val map = mapOf(
                "aoc_activity" to "tamic_ready",
                "tamic_Url" to title,
                "tamic_ready_interval" to interval
            )
            logEvent("tamic ready", map)
            ready = true
            listeners.forEach {
                it.onReady()
            }
        } catch (e: Exception) {
            Logger.error(this, "illegal params", Throwable())
        }
    }

    /**
     * Expects a payload like {"params":"socketDisconnect"}; any other value is only logged.
     */
    private val disconnectCallback = JsApiHandler { params, callback ->
        Logger.info(this, "tamic disconnect params:$params")
        try {
            val json = parseParams(params)
            val s = json.getString("params")
            val isSocketDisconnect = s == "socketDisconnect"
            logEvent("tamic disconnectHandler ")
            if (isSocketDisconnect) {
                listeners.filterIsInstance<TamicListener>().forEach {
                    it.onDisconnect()
                }
            }
        } catch (e: Exception) {
            Logger.error(this, "illegal params", Throwable())
        }
    }

    /**
     * Expects "params" to be an object holding isAppError; listeners hear onAppError only when it
     * is true.
     */
    private val errorCallback = JsApiHandler { params, callback ->
        Logger.info(this, "tamic error")
        try {
            val json = parseParams(params)
            val isAppError = json.getJSONObject("params").getBoolean("isAppError")
            logEvent("tamic error ")
            if (isAppError) {
                listeners.filterIsInstance<TamicListener>().forEach {
                    it.onAppError()
                }
            }
        } catch (e: Exception) {
            Logger.error(this, "illegal params", Throwable())
        }
    }

    /**
     * Has no try block and reads no payload; it cancels the start timeout and reports the time
     * since open().
     */
    private val startCallback = JsApiHandler { params, callback ->
        Logger.info(this, "tamic start param:$params")
        handler.removeMessages(2)
        val interval = System.currentTimeMillis() - openTime
        val map = mapOf(
            "aoc_activity" to "tamic_started",
            "tamic_Url" to title,
            "tamic_started_interval" to interval
        )
        logEvent("tamic start", map)
        listeners.filterIsInstance<TamicListener>().forEach {
            it.onStart()
        }
    }


    /**
     * All four keys are required, so a missing one aborts before the callBack name is dispatched.
     * Both timers restart from now: with readyTimeout 8000, a reload at 20 s gives the page until
     * 28 s to report ready. onReload is sent only when tamic_reload is true.
     */
    private val reloadCallback = JsApiHandler { params, callback ->
        Logger.info(this, "tamic reload  params:$params")
        try {
            val json = parseParams(params)
            val tamicReload = json.getBoolean("tamic_reload")
            val line = json.getInt("line")
            val host = json.getString("host")
            val callbackName = json.getString("callBack")
            getCallback()?.onBridgeCall(callbackName, "")
            val map = mapOf(
                "aoc_activity" to "tamic_reload",
                "tamic_Url" to host
            )
            logEvent("tamic reload", map)
            handler.removeCallbacksAndMessages(null)

            if (readyTimeout > 0) {
                handler.sendEmptyMessageDelayed(1, readyTimeout)
            }

            if (startTimeout > 0) {
                handler.sendEmptyMessageDelayed(2, startTimeout)
            }

            if (tamicReload) {
                listeners.filterIsInstance<TamicListener>().forEach {
                    it.onReload(line, host)
                }
            }

        } catch (e: Exception) {
            Logger.error(this, "illegal params", Throwable())
        }
    }


    /**
     * Clears emptyCourse, restarts both timers and hands each listener's onChange to
     * MainThreadRunner instead of calling it directly; url is optional and only logged.
     */
    private val tamicChange = JsApiHandler { params, callback ->
        Logger.info(this, "tamic change  params:$params")
        try {
            val json = parseParams(params)
            val url = json.optString("url", "yy:__EMPTY_COURSE__")
            emptyCourse = false

            val map = mapOf(
                "aoc_activity" to "tamicChange",
                "tamic_Url" to url
            )
            logEvent("tamic change", map)
            handler.removeCallbacksAndMessages(null)

            if (readyTimeout > 0) {
                handler.sendEmptyMessageDelayed(1, readyTimeout)
            }

            if (startTimeout > 0) {
                handler.sendEmptyMessageDelayed(2, startTimeout)
            }
            listeners.filterIsInstance<TamicListener>().forEach {
                MainThreadRunner.execute {
                    it.onChange()
                }
            }

        } catch (e: Exception) {
            Logger.error(this, "illegal params", Throwable())
        }
    }

    /**
     * Must follow the handler properties, because Kotlin runs property initializers in order;
     * declared earlier, these entries would be null.
     */
    private val handlersByEvent: Map<String, JsApiHandler> = mapOf(
        "tamic_ready" to readyCallback,
        "tamic_socketDisconnect" to disconnectCallback,
        "tamic_error" to errorCallback,
        "tamic_started" to startCallback,
        "tamic_reload" to reloadCallback,
        "tamic_change" to tamicChange,
    )

    /**
     * onReady and onReadyTimeout, called above, come from FrameListener.
     */
    interface TamicListener : FrameListener {
        fun onReload(line: Int, host: String)
        fun onDisconnect()
        fun onAppError()
        fun onStart()
        fun onStartTimeout()
        fun onChange()
    }
}
