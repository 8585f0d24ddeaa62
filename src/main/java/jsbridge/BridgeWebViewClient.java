package jsbridge;

import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;

/**
 * Client that a bridge view needs: it takes the bridge's own URLs out of page loading and hands
 * them to the view, and tells the view when a page has loaded. Subclasses see page errors through
 * {@link #handleReceivedError}.
 */
public class BridgeWebViewClient extends WebViewClient {

    protected final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (webView.handleBridgeUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (webView.handleBridgeUrl(request.getUrl().toString())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (!handleReceivedError(view, errorCode, description, failingUrl) && shouldReportErrors()) {
            Log.w("BridgeWebViewClient", "load error " + errorCode + " " + description + " " + failingUrl);
        }
    }

    /** Returns true when the error was dealt with. */
    protected boolean handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        return false;
    }

    /** Whether an error that no subclass dealt with is written to the log. */
    protected boolean shouldReportErrors() {
        return false;
    }
}
