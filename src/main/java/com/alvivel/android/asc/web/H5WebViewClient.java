/*
 * WebView client that extends the bridge's base client and forwards page events to a
 * WebEventListener. A page start goes to onMessage, a finished page to onNotify, and main-page
 * load errors and SSL errors to onEvent. The other overrides only log in debug builds and defer to
 * the base class. Each forward casts the WebView to JsBridge.
 */
package com.alvivel.android.asc.web;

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

import app.util2.AppUtils;

public final class H5WebViewClient extends BridgeWebViewClient {
    protected final String tag = H5WebViewClient.class.getSimpleName();
    /**
     * May be null; every forward checks it before calling.
     */
    protected WebEventListener callback;

    public H5WebViewClient(BridgeWebView webView, WebEventListener listener) {
        super(webView);
        this.callback = listener;
    }

    @Override
    protected boolean handleReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // A null URL is not reported and returns true at once.
        if (failingUrl == null) { return true; }

        // Only errors of the main page are reported
        if (failingUrl.equals(view.getUrl())) {
            if (null != callback) {
                callback.onEvent((JsBridge) view, errorCode, description, failingUrl);
            }
            return super.handleReceivedError(view, errorCode, description, failingUrl);
        } else {
            return true;
        }
    }

    @Override
    protected boolean shouldReportErrors() {
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "onPageFinished url: " + url + " view.getUrl: " + view.getUrl() + " +view.getOriginalUrl: " + view.getOriginalUrl());
        }
        // The base class handles the finish first, then the listener is told.
        super.onPageFinished(view, url);
        if (null != callback) {
            callback.onNotify((JsBridge) view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "onPageStarted url: " + url);
        }
        super.onPageStarted(view, url, favicon);
        if (null != callback) {
            callback.onMessage((JsBridge) view, url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "onReceivedSslError");
        }
        // The base class decides whether to proceed or cancel. The listener then gets the fixed
        // code -10000 and the description "SslError", with the URL taken from the error.
        super.onReceivedSslError(view, handler, error);
        if (null != callback) {
            callback.onEvent((JsBridge) view, -10000, "SslError", error.getUrl());
        }
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "onReceivedError !!deprecated!! errorCode:" + errorCode + " desc-" + description + " failingUrl-" + failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "shouldOverrideUrlLoading old API");
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "onReceivedError new API errorCode:" + error.getErrorCode() + " desc-" + error.getDescription() + " request.getUrl: " + request.getUrl().toString());
        }
        super.onReceivedError(view, request, error);
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (AppUtils.isDebug()) {
            Log.e(tag, "shouldOverrideUrlLoading new API");
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
