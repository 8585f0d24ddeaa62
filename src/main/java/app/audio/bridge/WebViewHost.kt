package app.audio.bridge

import android.view.ViewGroup
import jsbridge.JsApiHandler

/**
 * The classroom's wrapper web view as AocWebViewHandler drives it (written from its callers): the
 * view is built, loaded, attached to its container, shown or hidden, and carries the page's
 * handlers and the calls into the page.
 */
interface WebViewHost {
    val container: ViewGroup

    fun initWebView()

    fun loadUrl(url: String)

    fun attachWebView(viewItem: ViewGroup)

    fun removeWebView()

    fun isWebViewVisible(): Boolean

    fun setWebViewVisible(visible: Boolean)

    fun registerJsHandler(name: String, handler: JsApiHandler)

    fun callJs(event: String, params: String)

    fun destroy()
}
