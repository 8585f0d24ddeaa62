/*
 * Wraps a BridgeWebView in a FrameLayout so layouts can hold the bridge as an ordinary view. The
 * constructor creates the web view with the frame's context and adds it filling the frame, and
 * each bridge and page call is forwarded to it. getActualView returns the inner web view, not the
 * frame, for callers that need the real WebView. Scroll bar settings reach both the frame and the
 * web view.
 */
package com.alvivel.android.frameworkbase.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import jsbridge.JsApiHandler;
import jsbridge.ResultCallback;

/**
 * Layout element for a bridge page: a frame that holds one {@link BridgeWebView} filling it and
 * passes every bridge and page call on to it.
 */
public class JsBridgeView extends FrameLayout implements IBridgeWebView {

    private final BridgeWebView webView;

    public JsBridgeView(Context context) {
        this(context, null);
    }

    public JsBridgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The inner web view is built without attrs, so XML attributes set on this view apply only to
     * the frame.
     */
    public JsBridgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void registerHandler(String handlerName, JsApiHandler handler) {
        webView.registerHandler(handlerName, handler);
    }

    @Override
    public void callHandler(String handlerName, String data, ResultCallback callback) {
        webView.callHandler(handlerName, data, callback);
    }

    @Override
    public void setUserAgent(String userAgent) {
        webView.setUserAgent(userAgent);
    }

    @Override
    public View getActualView() {
        return webView;
    }

    @Override
    public Object getSettings() {
        // Callers get the WebSettings typed as Object and must cast it to use it.
        return webView.getSettings();
    }

    @Override
    public String getUrl() {
        return webView.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void stopLoading() {
        webView.stopLoading();
    }

    @Override
    public void destroy() {
        webView.destroy();
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        webView.clearCache(includeDiskFiles);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        // webView is still null while the superclass constructor runs, so a call from there must
        // skip it.
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (webView != null) {
            webView.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Replaces the BridgeWebViewClient set in BridgeWebView.init, so bridge URLs stop being
        // routed unless the new client routes them.
        webView.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
