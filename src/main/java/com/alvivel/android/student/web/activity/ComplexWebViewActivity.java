/*
 * Hosts a web page whose theme, orientation, title bar, loading placeholder, share data and url
 * handling all come from intent extras. onCreate chooses a full-screen theme before
 * super.onCreate. The parent's onCreate then fills url from the sourceUrl extra, and that url
 * drives landscape detection, loading and share info. After the title bar is set up, setupAndLoad
 * receives the web view and url. afterSetupWebView then registers share data and creates the
 * lifecycle and speech helpers.
 */
package com.alvivel.android.student.web.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.alvivel.android.frameworkbase.jsbridge.JsBridgeView;
import com.alvivel.android.student.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Web activity whose behaviour (title, theme, orientation, title bar, loading placeholder,
 * share button and url pre-processing) is configured through intent extras.
 */
public class ComplexWebViewActivity extends WebViewDsrActivity<JsBridgeView> {

  /**
   * Final, so subclasses cannot change how content views are attached; it only delegates to the
   * parent.
   */
  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view,params);

  }

  /**
   * Session and token parameters are added only when webview_host_append_params_to_url is true,
   * and even then the parent still checks perform_url_pre_process.
   */
  @Override
  protected String resolveUrl(String sourceUrl) {
    return getIntent().getBooleanExtra("webview_host_append_params_to_url", false) ? super.resolveUrl(sourceUrl) : sourceUrl;
  }

  @Override
  protected String getSourceUrl() {
    return getIntent().getStringExtra("sourceUrl");
  }

  @Override
  public boolean shouldShowPlaceHolder() {
    return getIntent().getBooleanExtra("webview_host_show_loading_anim", false);
  }

  /**
   * Immersive mode overrides webview_host_show_title_bar, so a full-screen page never gets a title
   * bar; otherwise the bar shows by default.
   */
  @Override
  public boolean shouldShowTitleBar() {
    if (getIntent().getBooleanExtra("webview_host_immersive_mode", false)) {
      return false;
    } else {
      return getIntent().getBooleanExtra("webview_host_show_title_bar", true);
    }
  }


  public void beforeSetUpWebView() {
  }


  @Override
  public void afterSetupWebView(JsBridgeView webView) {
    super.afterSetupWebView(webView);
    webHelper.setShareInfo(getIntent().getStringExtra("shareIconUrl"),
            getIntent().getStringExtra("shareTitle"),
            getIntent().getStringExtra("shareContent"),
            url);
    setUpHelpers();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme is set before super.onCreate so that it applies when the window is created.
    if (getIntent().getBooleanExtra("webview_host_immersive_mode", false)) {
      setTheme(R.style.AppTheme_FullScreen);
    }
    super.onCreate(savedInstanceState);

    // url has already been filled by the parent's onCreate here; a null url simply fails the
    // contains check.
    if(getIntent().getBooleanExtra("webview_host_landscape_mode",false) ||
        StringUtils.contains(url,"h5Screen=hor")){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
    }
    setContentView(getLayoutId());

    webView = findViewById(R.id.web_view);

    String title = getIntent().getStringExtra("pageTitle");
    boolean shareEnable = getIntent().getBooleanExtra("shareable", false);

    if(StringUtils.isNotEmpty(title)){
      setAlo7Title(title);
    }

    initTitleBar();

    setToolbarBackground(R.color.alo7_white);

    beforeSetUpWebView();

    //init complex webView instance
    setupAndLoad(webView, url);
    toggleShareButton(shareEnable);
  }

  /**
   * The returned layout must contain a view with id web_view, because onCreate looks it up.
   */
  @LayoutRes
  protected int getLayoutId() {
    return R.layout.activity_pure_x5_webview;
  }

}
