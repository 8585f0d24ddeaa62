/*
 * Hook that receives a page's file-chooser request; the implementer must answer filePathCallback
 * with the chosen URIs.
 */
package com.alvivel.android.library.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public interface FileChooserCallback {
    void showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
}
