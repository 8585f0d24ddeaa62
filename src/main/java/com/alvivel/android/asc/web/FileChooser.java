/*
 * Receives WebView file chooser requests from CustomWebChromeClient, with the callback that takes
 * the picked URIs.
 */
package com.alvivel.android.asc.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface FileChooser {

    void onFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams);
}
