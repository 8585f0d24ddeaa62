package com.alvivel.android.student.activity;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;

/**
 * Titled screen that shows a page of the app's own in a web view (the page's HTML, not an
 * address).
 */
public abstract class BaseReportActivity extends BaseActivity2 {

  /**
   * Shows the given HTML; its relative links resolve against the app's assets.
   */
  protected void loadWebView(BridgeWebView webView, String content) {
    webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
  }
}
