/*
 * Base class that gets a WebView from the AocWebBridge, places it into a ViewGroup and manages its
 * visibility and teardown. initWebView must run before destroy, because destroy reads the lateinit
 * webViewWrapper and would throw if it was never set. attachWebView moves the view into the given
 * parent hidden, and setWebViewVisible must then be called to show it.
 */
package app.audio.bridge

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.aoc.web.AocWebBridge
import com.alvivel.android.aoc.widget.AocCoreWebView

abstract class WebViewHolder(open val context: Context, viewItem: ViewGroup) : WebViewHost {
    /**
     * Assigned only in initWebView; destroy releases it.
     */
    lateinit var webViewWrapper: AocWebBridge
    override val container: ViewGroup = viewItem
    /**
     * Only initWebView sets it and destroy clears it, so it is null before init and after
     * teardown.
     */
    var webView: AocCoreWebView? = null
        private set

    /**
     * The view is detached and destroyed before the reference is cleared, so removeWebView then
     * finds null and does nothing.
     */
    override fun destroy() {
        webView?.let {
            container.removeView(it)
        }
        webView?.destroy()
        webView = null
        webViewWrapper.release()
        removeWebView()
    }

    override fun removeWebView() {
        webView?.let{
            // removeView is called only when the view really is a child of container.
            if(container.indexOfChild(webView) != -1) {
                container.removeView(webView)
            }
        }
    }

    override fun isWebViewVisible():Boolean {
        // A null webView yields false.
        return webView?.visibility == View.VISIBLE
    }

    override fun initWebView() {
        webViewWrapper = AocWebBridge.get(context)
        webView = webViewWrapper.getWebView()
    }

    override fun setWebViewVisible(visible: Boolean) {
        // Writes only when the state changes; GONE rather than INVISIBLE, so the hidden view takes
        // no layout space.
        if(webView != null && visible != isWebViewVisible()) {
            webView?.visibility = if (visible) View.VISIBLE else View.GONE
        }

    }

    override fun attachWebView(viewItem: ViewGroup) {
        webView?.let {it->
            // 如果 WebView 已经有一个父级，先移除它
            if (it.parent != null) {
                (it.parent as ViewGroup).removeView(it)
            }
            // 将 WebView 添加到容器中 检查是否已经存在于容器中，如果不存在，则添加
            if(viewItem.indexOfChild(webView) == -1) {
                // The view fills viewItem.
                viewItem.addView(it,ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
                // A newly attached view starts hidden until setWebViewVisible(true) is called.
                it.visibility = View.GONE
            }

        }
    }
}
