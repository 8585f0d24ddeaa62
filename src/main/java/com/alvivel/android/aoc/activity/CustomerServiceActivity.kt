/*
 * Shows a WebView that loads a bundled HTML page. Once the page finishes, it injects the user's id
 * and nickname, then after timed delays asks the page to open its chat and reveals the first
 * content element. onCreate builds the view and the WebView settings, and the inner client's
 * onPageFinished starts the Rx timer chain. The chain's disposable is kept so that a new page load
 * or onDestroy cancels any pending steps.
 */
package com.alvivel.android.aoc.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alvivel.android.aoc.databinding.AocActivityCustomerServiceBinding
import com.alvivel.android.aoc.model.Datas
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CustomerServiceActivity : AppCompatActivity() {
    private lateinit var viewBinding: AocActivityCustomerServiceBinding
    private var chatDisposable: Disposable? = null

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun loadChatUrl() {
        evaluateJs("javascript: qimosdk.openChat()")
    }

    /**
     * Called on the Rx delay thread, so the script is posted to the WebView's thread; the index is
     * ignored, and the emitted 0 only passes the chain on.
     */
    private fun postChatLoad(index: Int): Observable<Int> {
        viewBinding.webView.post {
            loadChatUrl()
        }
        return Observable.just(0)
    }

    /**
     * A javascript: URL runs the script in the current page instead of navigating away from it.
     */
    private fun evaluateJs(js: String) {
        viewBinding.webView.loadUrl(js)
    }

    /**
     * Runs about 1500 ms after loadChat starts; the script then waits a further 500 ms before
     * making the first element with class content visible.
     */
    private fun scheduleShowContent(index: Int) {
        viewBinding.webView.post {
            evaluateJs("javascript: setTimeout(function () {var contentItem = document.getElementsByClassName('content')[0];contentItem.style.visibility = 'visible';}, 500)")
        }
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun loadChat() {
        // Cancels any pending chain, so a repeated page load does not open the chat twice.
        chatDisposable?.dispose()
        // Timeline: 1000 ms after the page finishes, openChat is posted; 500 ms later the reveal
        // script is posted, and it waits its own 500 ms.
        chatDisposable = Observable.just(1)
            .delay(1000, TimeUnit.MILLISECONDS)
            .flatMap(this::postChatLoad)
            .delay(500, TimeUnit.MILLISECONDS)
            .subscribe(this::scheduleShowContent, this::logError)
    }

    fun setupWebView() {
        viewBinding.webView.webChromeClient = WebChromeClient()
        viewBinding.webView.webViewClient =
            ChatWebViewClient()
        viewBinding.webView.isVerticalScrollBarEnabled = false
        viewBinding.webView.isHorizontalScrollBarEnabled = false
        viewBinding.webView.webChromeClient = WebChromeClient()
        viewBinding.webView.settings.defaultTextEncodingName = "utf-8"
        viewBinding.webView.settings.domStorageEnabled = true
        viewBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.databaseEnabled = true
        // Cached content is used whenever it is available, even if stale, and the network is used
        // only otherwise.
        viewBinding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        viewBinding.webView.settings.mediaPlaybackRequiresUserGesture = false
        viewBinding.webView.settings.textZoom = 100
        viewBinding.webView.loadUrl("file:///android_asset/Alo7Client.html")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AocActivityCustomerServiceBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupWebView()
        viewBinding.closeText.setOnClickListener(this::onBackClicked)
    }

    override fun onDestroy() {
        chatDisposable?.dispose()
        super.onDestroy()
    }

    inner class ChatWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Values are quoted as JS string literals so they cannot break out of the script.
            val userId = JSONObject.quote("${Datas.getUserUuid()}")
            val nickName = JSONObject.quote("${Datas.schoolName()}/${Datas.getUserUuid()}")
            // Defines a page global before loadChat schedules the openChat call.
            val userInfo = "var qimoClientId = {userId: $userId, nickName: $nickName}"
            val js = "javascript:$userInfo"
            viewBinding.webView.loadUrl(js)
            loadChat()
        }
    }
}
