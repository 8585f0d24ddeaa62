/*
 * Receives page start, main-page error and finish events from CustomWebViewClient.
 */
package com.alvivel.android.library.web;

public interface PageLifecycleListener {

    void onPageStarted(Object webView, String url);

    void onReceivedError(Object webView, int errorCode, String description, String failingUrl);

    void onPageFinished(Object webView, String url);
}
