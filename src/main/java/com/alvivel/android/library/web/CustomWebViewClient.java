/*
 * Extends the JS-bridge WebViewClient to log page events in debug mode and to report page finishes
 * and main-page errors through KibanaUtils. It forwards start, finish and error events to an
 * optional PageLifecycleListener. Each override also calls the superclass. The listener receives
 * the WebView cast to JsBridge, so the view must implement JsBridge or the cast throws.
 */
package com.alvivel.android.library.web;

import jsbridge.BridgeWebViewClient;
import jsbridge.JsBridge;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;

import debug.DebugFlags;
import analytics.KibanaUtils;

public class CustomWebViewClient extends BridgeWebViewClient {

    /**
     * Uses the runtime class name, so subclasses log under their own name.
     */
    protected final String tag = getClass().getSimpleName();
    protected PageLifecycleListener listener;

    public CustomWebViewClient(BridgeWebView webView, PageLifecycleListener listener) {
        super(webView);
        this.listener = listener;
    }

    @Override
    protected boolean handleReceivedError(
            WebView view, int errorCode, String description, String failingUrl) {

        // Only errors for the page loaded in the view, where failingUrl equals view.getUrl(), are
        // reported, forwarded and passed to the superclass. A null failingUrl, or an error for any
        // other URL such as a failed image, returns true without any of that.
        if (failingUrl == null) {
            return true;
        }

        if (failingUrl.equals(view.getUrl())) {
            KibanaUtils.reportWebViewError(errorCode, description, failingUrl);
            if (listener != null) {
                listener.onReceivedError((JsBridge) view, errorCode, description, failingUrl);
            }
            return super.handleReceivedError(view, errorCode, description, failingUrl);
        } else {
            return true;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (DebugFlags.isDebugEnabled()) {
            // Logs the requested, current and original URL, which can differ after redirects.
            Log.e(tag, "onPageFinished url: " + url
                    + " view.getUrl: " + view.getUrl()
                    + " +view.getOriginalUrl: " + view.getOriginalUrl());
        }
        super.onPageFinished(view, url);
        KibanaUtils.reportWebViewFinish(url);
        if (listener != null) {
            listener.onPageFinished((JsBridge) view, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "onPageStarted url: " + url);
        }
        super.onPageStarted(webView, url, bitmap);
        if (listener != null) {
            listener.onPageStarted((JsBridge) webView, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "onReceivedSslError");
        }
        super.onReceivedSslError(view, handler, error);
        // -10000 marks SSL failures in the reported error codes
        KibanaUtils.reportWebViewError(-10000, "SslError", webView.getUrl());
        if (listener != null) {
            // The listener gets the URL the certificate error belongs to, which may be a
            // sub-resource rather than the page.
            listener.onReceivedError((JsBridge) view, -10000, "SslError", error.getUrl());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "onReceivedError new API errorCode:"
                    + error.getErrorCode()
                    + " desc-" + error.getDescription()
                    + " request.getUrl: " + request.getUrl().toString());
        }
        // Adds only debug logging, and error handling stays in the superclass.
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "onReceivedError !!deprecated!! errorCode:"
                    + errorCode
                    + " desc-" + description
                    + " failingUrl-" + failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "shouldOverrideUrlLoading old API");
        }
        // Both URL-loading overrides add only a debug log line, and the decision comes from the
        // superclass.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (DebugFlags.isDebugEnabled()) {
            Log.e(tag, "shouldOverrideUrlLoading new API");
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
