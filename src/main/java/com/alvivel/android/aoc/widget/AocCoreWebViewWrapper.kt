/*
 * Holds one process-wide AocCoreWebView, configured once when the wrapper is built, and bridges
 * native code and page JavaScript through it. getInstance creates the wrapper lazily under a lock;
 * the first caller's Context builds the WebView, and later Contexts are ignored. Native code
 * pushes data with sendEvent and answers page requests through handlers set by registerJSEvent.
 * registerEvent records names in a set that is also handed to the WebView's setEventCollect, and
 * registerJudgeMethod reads that set to tell the page which names exist. release clears only the
 * cached instance, so the next getInstance builds a new WebView.
 */
package com.alvivel.android.aoc.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.alvivel.android.aoc.R
import debug.DebugFlags
import jsbridge.ResultCallback
import jsbridge.JsApiHandler
import executor.MainThreadRunner
import app.util4.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject

/**
 * 统一管理webView
 */
class AocCoreWebViewWrapper private constructor(context: Context) {

    /**
     * Names added by registerEvent. judgeAvailableMethods answers from this set, so registering a
     * handler with registerJSEvent alone does not make a name count as available.
     */
    private val events: MutableSet<String> = mutableSetOf()
    /**
     * Assigned at the end of initWebView during init, so it is set before any public method can
     * run.
     */
    private lateinit var _coreWebView: AocCoreWebView

    companion object {

        /**
         * Null before first use and again after release.
         */
        private var instance: AocCoreWebViewWrapper? = null

        @JvmStatic
        fun getInstance(context: Context): AocCoreWebViewWrapper {
            // This fast path skips the lock. The second read inside the lock stops two racing
            // threads from both constructing an instance.
            val curInstance = instance
            if (curInstance != null) {
                return curInstance
            }
            synchronized(this) {
                val second = instance
                return if (second != null) {
                    second
                } else {
                    val decodeHelper =
                        AocCoreWebViewWrapper(context)
                    instance = decodeHelper
                    decodeHelper
                }
            }
        }
    }

    init {
        initWebView(context)
    }

    /**
     * Builds and configures a new AocCoreWebView and stores it; nothing here attaches it to a
     * parent view.
     */
    private fun initWebView(context: Context) {
        Logger.info(this, "init webView")
        AocCoreWebView(context).apply {
            id = R.id.aoc_screen_webview
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            //设置WebView默认字符编码
            settings?.defaultTextEncodingName = "utf-8"
            //启用H5数据缓存
            settings?.domStorageEnabled = true
            //支持javascript window.open
            settings?.setJavaScriptCanOpenWindowsAutomatically(true)
            //设置字体缩放比例
            settings?.textZoom = 100
            settings?.javaScriptEnabled = true
            // h5 远程调试
            WebView.setWebContentsDebuggingEnabled(DebugFlags.isDebug())
            //播放音频，多媒体需要用户手动？设置为 false 为可自动播放
            settings?.mediaPlaybackRequiresUserGesture = false
            //H5适配手机屏幕
            settings?.useWideViewPort = true
            //设置可以缩放
            settings?.builtInZoomControls = true
            settings?.displayZoomControls = false
            //是否自动保存密码
            settings?.savePassword = false
            //开启硬件加速
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            //是否显示缩放按钮
            settings?.displayZoomControls = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an HTTPS page load some HTTP subresources, as WebView
                // defines that mode.
                settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            //订阅事务的收集
            eventCollect = events

            // Stored only after every setting above has been applied.
            _coreWebView = this
        }
    }

    /**
     * Passes a null callback, so any reply from the page is dropped.
     */
    fun sendEvent(event: String, data: String) {
        _coreWebView.callHandler(event, data, null)
    }

    fun release() {
        instance = null
    }

    fun getCoreWebView(): AocCoreWebView {
        return _coreWebView
    }

    /**
     * Because events is a set, duplicate names are ignored.
     */
    fun registerEvent(event: String) {
        events.add(event)
    }

    /**
     * 注册JS事件
     */
    fun registerJSEvent(method: String, eventHandler: (String, (String) -> Unit) -> Unit) {
        // The page calls method with a JSON string, and eventHandler gets that string plus a reply
        // function. The reply reads the request's optional "callBack" field and, when that field
        // is present and the result is non-empty, calls that JS handler with the result on a
        // background thread. For example, {"callBack":"onDone"} with result "{}" leads to
        // callHandler("onDone","{}",null). Exceptions thrown while the handler runs synchronously,
        // including a null response failing !!, are logged and swallowed.
        _coreWebView.registerHandler(method, object : JsApiHandler {
            override fun handle(response: String?, callback: ResultCallback?) {
                try {
                    eventHandler(response!!) { result ->
                        //解析H5单独传过来的callback参数进行回调
                        val json = JSONObject(response)
                        val callBack = if (json.has("callBack")) {
                            json.getString("callBack")
                        } else {
                            null
                        }
                        if (callBack != null && result.isNotEmpty()) {
                            MainThreadRunner.execute {
                                //调用js方法进行回调
                                _coreWebView.callHandler(callBack, result, null)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(this@AocCoreWebViewWrapper, "parse h5 response exception", Throwable())
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 支持前端H5判断aoc是否实现了某个方法
     * 入参格式{"names":["getUserInfo"]}
     *
     * {
     *     "result": [true]
     * }
     */
    fun registerJudgeMethod() {
        // For {"names":["getUserInfo","x"]} with only getUserInfo registered, the reply is
        // {"result":[true,false]}, one boolean per name in order.
        registerJSEvent("judgeAvailableMethods") { response, callBack ->
            val dataObjects = JsonObject()
            try {
                val data = JsonParser.parseString(response).asJsonObject
                val names = data.getAsJsonArray("names")
                val array = JsonArray()
                for (name in names) {
                    array.add(events.contains(name.asString))
                }
                dataObjects.add("result", array)
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.error(this@AocCoreWebViewWrapper, "exception:judgeAvailableMethod exception：${e.message}", Throwable())
            } finally {
                // Runs even after a parse error, so the page then receives "{}" instead of no
                // reply.
                callBack(dataObjects.toString())
            }
        }
    }

}
