/*
 * Keeps one process-wide WebView set up for the classroom H5 page and carries messages both ways
 * between it and native code. Native code pushes events with sendEvent. registerMethod wraps a
 * Kotlin handler so that, when the page calls that method, the handler's reply goes back on the
 * main thread to the JavaScript handler named in the request's callBack field. registerEvent
 * records names the page can check through judgeAvailableMethods, and the same set is handed to
 * the web view as eventCollect.
 */
package app.aoc.web

import android.content.Context
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.alvivel.android.aoc.R
import com.alvivel.android.aoc.widget.AocCoreWebView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import executor.MainThreadRunner
import jsbridge.ResultCallback
import app.util4.Logger
import app.room.RoomLauncher
import org.json.JSONObject

class AocWebBridge private constructor(context: Context) {
    private lateinit var _coreWebView: AocCoreWebView
    private val registeredEvents = mutableSetOf<String>()

    companion object {
        // This is the lazy singleton. release clears only this reference, so the next get builds a
        // fresh WebView from the context passed at that call.
        private var instance: AocWebBridge? = null

        @JvmStatic
        fun get(context: Context): AocWebBridge {
            // The second null check inside synchronized stops two racing callers from both
            // building a WebView. Once an instance exists, the context passed to later calls is
            // ignored.
            return instance ?: synchronized(this) {
                instance ?: AocWebBridge(context).also {
                    instance = it
                }
            }
        }
    }

    init {
        initWebView(context)
    }

    private fun initWebView(context: Context) {
        Logger.debug(this, "init webView")
        val screenWebView = AocCoreWebView(context).apply {
            id = R.id.aoc_screen_webview
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            settings.defaultTextEncodingName = "utf-8"
            settings.domStorageEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.textZoom = 100
            settings.javaScriptEnabled = true
            WebView.setWebContentsDebuggingEnabled(RoomLauncher.debug)
            settings.mediaPlaybackRequiresUserGesture = false
            settings.useWideViewPort = true
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.savePassword = false
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.displayZoomControls = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            eventCollect = registeredEvents
        }
        _coreWebView = screenWebView
    }

    fun getWebView(): AocCoreWebView = _coreWebView

    fun release() {
        instance = null
    }

    fun sendEvent(event: String, data: String) {
        _coreWebView.callHandler(event, data, null)
    }

    fun registerEvent(event: String) {
        registeredEvents.add(event)
    }

    /**
     * The native handler gets the raw request data and a reply function. Replies reach the page
     * through parseCallback, not through the ResultCallback the web view passes in.
     */
    fun registerMethod(method: String, eventHandler: (String, (String) -> Unit) -> Unit) {
        _coreWebView.registerHandler(method) { s, d ->
            handleH5Request(eventHandler, this, s, d)
        }
    }

    fun registerAvailableMethodsJudge() {
        this.registerMethod("judgeAvailableMethods") { s, d ->
            judgeAvailableMethods(this, s, d)
        }
    }

    private fun handleH5Request(
        eventHandler: (String, (String) -> Unit) -> Unit,
        handler: AocWebBridge,
        data: String,
        callback: ResultCallback
    ) {
        // Exceptions thrown while eventHandler runs are logged and swallowed. This includes JSON
        // errors from a reply made before it returns. A reply made later, for example from another
        // thread, is outside this try.
        try {
            eventHandler(data) {
                parseCallback(data, handler, it)
            }
        } catch (e: Exception) {
            Logger.error(handler, "parse h5 response exception", Throwable())
            e.printStackTrace()
        }
    }

    /**
     * For example, data {"callBack":"cb1"} with result "ok" calls the page handler cb1 with "ok".
     * A missing callBack key or an empty result sends nothing. Data that is not a JSON object
     * makes JSONObject throw.
     */
    private fun parseCallback(data: String, handler: AocWebBridge, result: String) {
        val jsonObject = JSONObject(data)
        val callbackKey = if (jsonObject.has("callBack")) jsonObject.getString("callBack") else null
        if (callbackKey != null && result.isNotEmpty()) {
            MainThreadRunner.runOnUiThread {
                evaluateCallback(handler, callbackKey, result)
            }
        }
    }

    private fun evaluateCallback(handler: AocWebBridge, callbackKey: String, result: String) {
        handler._coreWebView.callHandler(callbackKey, result, null)
    }

    /**
     * For example, {"names":["a","b"]} with only "a" registered replies {"result":[true,false]}.
     * Only registerEvent names count, not registerMethod names. Because this runs through
     * registerMethod, the reply reaches the page only when the request has a callBack key.
     */
    private fun judgeAvailableMethods(handler: AocWebBridge, data: String, callback: (String) -> Unit) {
        val jsonResult = JsonObject()
        try {
            val names = JsonParser.parseString(data).asJsonObject.getAsJsonArray("names")
            val resultArray = JsonArray()
            names.forEach {
                resultArray.add(handler.registeredEvents.contains(it.asString))
            }
            jsonResult.add("result", resultArray)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(handler, "exception:judgeAvailableMethod exception：$Unit", Throwable())
        } finally {
            // The finally block replies on every path, so a malformed request still gets an
            // answer, the empty object {}.
            callback(jsonResult.toString())
        }
    }
}
