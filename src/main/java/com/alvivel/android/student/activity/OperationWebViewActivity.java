/*
 * Shows a web page named by the "sourceUrl" extra, with an optional title, share data for the
 * JavaScript bridge and a source tag added to the URL. The fields are injected at the start of
 * onCreate, before the parent's onCreate, so they are set before the parent's setup runs.
 */
package com.alvivel.android.student.activity;

import jsbridge.JsBridge;
import org.apache.commons.lang3.StringUtils;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import common.StringChecks;

@Route(path = "/global/website")
public class OperationWebViewActivity extends UniversalWebViewActivity {

  @Autowired(name = "sourceUrl")
  String sourceUrl4;

  @Autowired(name = "pageTitle")
  String pageTitle;

  @Autowired(name = "shareable")
  boolean shareable;

  @Autowired(name = "shareIconUrl")
  String shareIconUrl;

  @Autowired(name = "shareTitle")
  String shareTitle;

  @Autowired(name = "shareContent")
  String shareContent;

  @Autowired(name = "immersiveMode")
  boolean immersiveMode;

  @Autowired(name = "source")
  protected String source;

  /**
   * Stays Integer.MIN_VALUE when the intent carries no "orientation" extra.
   */
  @Autowired(name = "orientation")
  protected int orientation = Integer.MIN_VALUE;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_operation_webview;
  }

  @Override
  public void createJsApi(JsBridge jsBridge) {
    super.createJsApi(jsBridge);

    // A null share title becomes "" and is written back to the field, so later reads get an empty
    // string rather than null.
    String shareText = shareTitle == null ? "" : shareTitle;
    shareTitle = shareText;
    jsApi.setShareContent(shareIconUrl, shareText, shareContent, sourceUrl);
  }

  @Override
  protected String getUrl() {
    return sourceUrl4;
  }


  @Override
  public boolean shouldShowLoading() {
    return false;
  }

  @Override
  public boolean isWebContentVisible() {
    // Immersive mode always reports false. Otherwise the "webview_host_show_title_bar" extra
    // decides, defaulting to true.
    if (immersiveMode) {
      return false;
    } else {
      return getIntent().getBooleanExtra("webview_host_show_title_bar", true);
    }
  }

  /**
   * Example: "page?a=1" with source "banner" becomes "page?a=1&source=banner&startTime=" followed
   * by the current epoch milliseconds, and "page" becomes "page?source=banner&startTime=" followed
   * by the same. The timestamp makes each load's URL different.
   */
  @Override
  protected String buildUrl(String sourceUrl) {
    // 如果链接为空，直接返回空
    if (StringUtils.isEmpty(sourceUrl)) {
      return sourceUrl;
    }
    // 来源为空，直接返回原链接
    if (StringUtils.isEmpty(source)) {
      return sourceUrl;
    }
    // 已包含参数的链接，增加到参数列表最尾端
    return StringChecks.concat(sourceUrl, sourceUrl.contains("?") ? "&" : "?", "source", "=",
        source, "&", "startTime", "=", System.currentTimeMillis());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    if (StringUtils.isNotEmpty(pageTitle)) {
      this.setTitleText(pageTitle);
    }
  }
}
