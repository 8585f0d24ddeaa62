/*
 * Base for web pages that use native features. It adds the app's agent to the WebView user agent,
 * adds session, token and start-time parameters to the page url, and passes permission requests
 * from the page to WebViewDsrPermissionHelper. That helper answers through the notify methods into
 * the stored callback. onCreate caches getSourceUrl() into url after the parent's onCreate. A
 * subclass must call setUpHelpers to create the lifecycle and speech helpers; until then, each
 * lifecycle forward is skipped by its null check.
 */
package com.alvivel.android.student.web.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.alvivel.android.frameworkbase.jsbridge.JsBridgeView;
import com.alvivel.android.frameworkbase.jsbridge.PermissionRequestHost;
import com.alvivel.android.frameworkbase.jsbridge.PermissionResultCallback;
import com.alvivel.android.singsound.SingSoundHelper;
import com.alvivel.android.student.helper.WebLifecycleHelper;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.student.view.ToolbarInsetHelper;
import com.alvivel.logcollector.LogCollector;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

/**
 * Web activity that appends the app user agent to the WebView, adds session and token
 * parameters to the loaded url and handles permission requests coming from the page.
 */
public abstract class WebViewDsrActivity<T extends JsBridgeView> extends BaseWebViewActivity<T> implements PermissionRequestHost {

  protected WebLifecycleHelper lifecycleHelper;
  /**
   * Holds only the most recent page request, so a new request replaces one that has not been
   * answered yet.
   */
  protected PermissionResultCallback permissionCallback;

  protected SingSoundHelper speechHelper;

  /**
   * Null during the parent's onCreate; it is set right after that from getSourceUrl().
   */
  protected String url;

  public static final String KEY_PERFORM_URL_PRE_PROCESS = "perform_url_pre_process";


  @Override
  public void onRequestPermission(PermissionResultCallback callback) {
    permissionCallback = callback;
    WebViewDsrPermissionHelper.requestPermission(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    WebViewDsrPermissionHelper.handleRequestResult(this, requestCode, grantResults);
  }

  @Override
  protected void setupWebView(T webView) {
    super.setupWebView(webView);
    // The settings may be either the platform type or the Tencent X5 type; any other type leaves
    // the user agent unchanged.
    if (webView.getSettings() instanceof WebSettings) {
      WebSettings s = (WebSettings) webView.getSettings();
      String ua = s.getUserAgentString();
      // join with no separator treats null as empty, so an agent "UA" becomes "UA <app agent>".
      s.setUserAgentString(StringUtils.join(new String[]{ua, " ", AppUserAgent.getUserAgent()}));
    } else if (webView.getSettings() instanceof com.tencent.smtt.sdk.WebSettings) {
      com.tencent.smtt.sdk.WebSettings s = (com.tencent.smtt.sdk.WebSettings) webView.getSettings();
      String ua = s.getUserAgentString();
      s.setUserAgentString(StringUtils.join(new String[]{ua, " ", AppUserAgent.getUserAgent()}));
    }
    ViewGroup pv = null;
    try {
      // The cast throws when the parent is not a ViewGroup; the exception is printed and insets
      // are skipped, just as they are when the view has no parent.
      pv = (ViewGroup) webView.getParent();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (pv != null) {
      ToolbarInsetHelper.applyInsets(this, pv);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    url = getSourceUrl();
    hideTitleDivider();
  }

  @Override
  protected void onDestroy() {
    // The helpers are released before the parent tears down the activity.
    if (lifecycleHelper != null) {
      lifecycleHelper.onDestroy();
    }
    if (speechHelper != null) {
      speechHelper.release();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    if (lifecycleHelper != null) {
      lifecycleHelper.onPause();
    }
    super.onPause();
  }

  protected void setUpHelpers() {
    lifecycleHelper = new WebLifecycleHelper(this, webView);
    lifecycleHelper.init();
    speechHelper = new SingSoundHelper(this, webView, false);
  }

  /**
   * A grant is reported as {0}, while reject and deny both send {-1}; nothing is sent when no
   * callback is stored.
   */
  void notifyPermissionRejected() {
    if (permissionCallback != null)
      permissionCallback.onResult(new int[]{-1});
  }

  void notifyPermissionGranted() {
    if (permissionCallback != null)
      permissionCallback.onResult(new int[]{0});
  }

  void notifyPermissionDenied() {
    if (permissionCallback != null)
      permissionCallback.onResult(new int[]{-1});
  }

  @Override
  protected String resolveUrl(String sourceUrl) {
    // Defaults to true, so urls are processed unless the extra turns this off.
    boolean shouldProcess = getIntent().getBooleanExtra(KEY_PERFORM_URL_PRE_PROCESS, true);
    if (StringUtils.isEmpty(sourceUrl) || !shouldProcess) {
      return sourceUrl;
    }

    return StringUtils.join(new Serializable[]{
        sourceUrl,
        sourceUrl.contains("?") ? "&" : "?",
        "dataSessionId",
        "=",
        LogCollector.getSessionId(),
        "&",
        "accessToken",
        "=",
        ErrorBankUtil.getAccessToken(),
        "&",
        "startTime",
        "=",
        System.currentTimeMillis()
    });
  }

  @Override
  protected void onResume() {
    if (lifecycleHelper != null)
      lifecycleHelper.onResume();
    super.onResume();
  }

  @Override
  protected void onStop() {
    if (lifecycleHelper != null)
      lifecycleHelper.onStop();
    super.onStop();
  }

  /**
   * Defaults that a subclass can override: the placeholder is shown and the title bar is hidden.
   */
  @Override
  public boolean shouldShowPlaceHolder(){
    return true;
  }

  @Override
  public boolean shouldShowTitleBar() {
    return false;
  }

}
