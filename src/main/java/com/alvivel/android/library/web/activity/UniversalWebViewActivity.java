/*
 * Hosts a web page in a JsBridge view that is configured almost entirely from intent extras.
 * onCreate chooses the theme and orientation, inflates the layout, finds the web view and loads
 * the URL, while setupWebView extends the user agent and decorates the view's parent. When
 * createJsApi runs, the share content is set from extras and initJsBridge builds a second JsApi
 * and a SingsoundPlugin, and the pause, resume, stop and destroy hooks forward to them. Microphone
 * requests from the page go through requestRecordPermission, and AudioPermissionHelper reports
 * back through the three package-private result methods, which pass 0 or -1 to the stored
 * callback.
 */
package com.alvivel.android.library.web.activity;

import jsbridge.AuthorityCallback;
import jsbridge.JsBridge;
import jsbridge.JsPermissionRequester;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.R;
import com.alvivel.android.library.web.JsApi;
import com.alvivel.android.singsound.SingsoundPlugin;
import com.alvivel.logcollector.LogCollector;

import app.util.GenderFormatter;
import debug.DebugFlags;
import permissions.dispatcher.PermissionUtils;
import org.apache.commons.lang3.StringUtils;
import webview.WebViewDecorator;

public class UniversalWebViewActivity extends BaseWebActivity implements JsPermissionRequester {

  /**
   * jsApi3 and singSoundClient stay null until initJsBridge runs, which is why every lifecycle
   * hook null-checks them.
   */
  protected JsApi jsApi3;
  protected SingsoundPlugin singSoundClient;
  protected String sourceUrl;
  /**
   * Holds the callback from the latest requestRecordPermission call; a later request replaces it,
   * and each result method reports only to the one stored.
   */
  protected AuthorityCallback permissionCallback;

  private static final String[] RECORD_AUDIO_PERMISSIONS = new String[] {"android.permission.RECORD_AUDIO"};
  /**
   * Created in onCreate before super.onCreate, so it exists before the page can request a
   * permission.
   */
  private Alo7Dialog permissionDialog;

  @Override public void createJsApi(JsBridge webView) {
    super.createJsApi(webView);
    // Passes sourceUrl, the unmodified extra, rather than the URL with the parameters added by
    // buildUrl.
    jsApi.setShareContent(getIntent().getStringExtra("shareIconUrl"), getIntent().getStringExtra("shareTitle"),
        getIntent().getStringExtra("shareContent"), sourceUrl);
    initJsBridge();
  }

  @Override protected String getUrl() {
    return getIntent().getStringExtra("sourceUrl");
  }

  @Override public void requestRecordPermission(AuthorityCallback permissionCallback) {
    this.permissionCallback = permissionCallback;
    // If the permission is already held, the callback gets 0 at once with no dialog; otherwise the
    // dialog's single button starts the system request.
    if (!PermissionUtils.hasSelfPermissions(this, RECORD_AUDIO_PERMISSIONS)) {
      permissionDialog.setTitleText(getString(R.string.img_requests_permission))
          .setMessage(getString(R.string.audio_for_homework))
          .setMiddleButton(getString(R.string.permission_confirm), (dialog, which) -> onPermissionDialogClick(dialog, which))
          .show();
    }
    else {
      onAudioPermissionGranted();
    }
  }

  @Override protected void setupWebView(JsBridge webView) {
    super.setupWebView(webView);
    // Only a WebSettings instance is changed: the app's user-agent info is appended after a space
    // to the existing string.
    if (webView.getSettings() instanceof WebSettings) {
      WebSettings webSettings = (WebSettings) webView.getSettings();
      webSettings.setUserAgentString(StringUtils.join(webSettings.getUserAgentString(), " ", GenderFormatter.getHttpUserAgentInfo()));
    }
    ViewGroup webViewRoot = null;
    // The cast throws if the parent is not a ViewGroup; the exception is logged and webViewRoot
    // stays null, so decoration is skipped.
    try {
      webViewRoot = (ViewGroup) webView.getParent();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    if (webViewRoot != null) {
      WebViewDecorator.decorate(this, webViewRoot);
    }
  }

  @Override public boolean shouldShowLoading() {
    return getIntent().getBooleanExtra("webview_host_show_loading_anim", false);
  }

  @Override public boolean isWebContentVisible() {
    // Immersive mode forces false whatever the title-bar extra says; otherwise the title-bar extra
    // decides, defaulting to true.
    if (getIntent().getBooleanExtra("immersiveMode", false)) {
      return false;
    }
    return getIntent().getBooleanExtra("webview_host_show_title_bar", true);
  }

  // Appends session id, access token and start time as query parameters unless disabled by the caller.
  @Override protected String buildUrl(String url) {
    boolean needAppendParams = getIntent().getBooleanExtra("webview_host_append_params_to_url", true);
    if (StringUtils.isEmpty(url) || !needAppendParams) {
      return url;
    }
    // For example, "page?a=1" becomes
    // "page?a=1&dataSessionId=<id>&accessToken=<token>&startTime=<millis>", and "page" gets "?"
    // before dataSessionId instead of "&".
    return StringUtils.join(url, url.contains("?") ? "&" : "?", "dataSessionId", "=", LogCollector.getSessionId(), "&",
        "accessToken", "=", GenderFormatter.getAccessToken(), "&", "startTime", "=", System.currentTimeMillis());
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The full-screen theme only takes effect if set before super.onCreate, so this order must be
    // kept.
    permissionDialog = new Alo7Dialog(this);
    if (getIntent().getBooleanExtra("immersiveMode", false)) {
      setTheme(R.style.BaseAppTheme_FullScreen);
    }
    super.onCreate(savedInstanceState);

    sourceUrl = getUrl();
    hideToolbar();
    // Landscape is chosen by the extra or by the URL containing "h5Screen=hor".
    if (getIntent().getBooleanExtra("webview_host_landscape_mode", false) || StringUtils.contains(sourceUrl, "h5Screen" + "=" + "hor")) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    // Extra value 0 requests portrait, 1 requests landscape.
    int orientation = getIntent().getIntExtra("orientation", Integer.MIN_VALUE);
    // Runs after the landscape check, so an explicit orientation extra overrides it; the MIN_VALUE
    // default leaves the earlier choice unchanged.
    if (orientation == 0) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    else if (1 == orientation) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    setContentView(getLayoutId());
    webView = findViewById(R.id.web_view);
    String pageTitle = getIntent().getStringExtra("pageTitle");
    boolean shareable = getIntent().getBooleanExtra("shareable", false);
    if (StringUtils.isNotEmpty(pageTitle)) {
      setTitleText(pageTitle);
    }
    applyWhiteStatusBar();
    setTitleBarBackground(R.color.alo7_white);
    // Subclass hook that runs after the layout and title bar are set up and before the page starts
    // loading.
    onLayoutReady();
    loadWebView(webView, sourceUrl);
    // Pull-to-refresh is tied to the shareable extra, which defaults to false.
    setRefreshEnabled(shareable);
  }

  @CallSuper @Override protected void onDestroy() {
    if (jsApi3 != null) {
      jsApi3.onDestroy();
    }
    if (singSoundClient != null) {
      singSoundClient.release();
    }
    super.onDestroy();
  }

  @CallSuper @Override protected void onPause() {
    if (jsApi3 != null) {
      jsApi3.onPause();
    }
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The helper checks the request code and results, then calls one of the three result methods
    // below.
    AudioPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @CallSuper @Override protected void onResume() {
    if (jsApi3 != null) {
      jsApi3.onResume();
    }
    super.onResume();
  }

  @CallSuper @Override protected void onStop() {
    if (jsApi3 != null) {
      jsApi3.onStop();
    }
    super.onStop();
  }

  protected void onLayoutReady() {

  }

  @LayoutRes protected int getLayoutId() {
    return R.layout.activity_default_webview;
  }

  protected void initJsBridge() {
    jsApi3 = new JsApi(this, webView);
    // The plugin gets the debug flag and credentials read from string resources.
    singSoundClient = new SingsoundPlugin(this, webView, DebugFlags.isDebug(), getString(R.string.ss_key), getString(R.string.ss_secret));
  }

  private void onPermissionDialogClick(DialogInterface dialog, int which) {
    AudioPermissionHelper.requestAudioPermission(this);
    // The dialog is dismissed only after the system permission request has been started.
    permissionDialog.dismiss();
  }

  /**
   * Denied and cancelled both report a single-element array holding -1; granted reports 0.
   */
  void onAudioPermissionDenied() {
    if (permissionCallback != null) {
      permissionCallback.onResult(new int[] {-1});
    }
  }

  void onAudioPermissionCancelled() {
    if (permissionCallback != null) {
      permissionCallback.onResult(new int[] {-1});
    }
  }

  void onAudioPermissionGranted() {
    if (permissionCallback != null) {
      permissionCallback.onResult(new int[] {0});
    }
  }
}
