/*
 * Web view screen that shows an ability evaluation report loaded from the "sourceUrl" extra and
 * lets the user share it. Both the share button and the inherited share hook call shareReport.
 * shareReport asks the page, through the JS bridge handler getAbilityTestShareModel, for a share
 * model, converts it, and starts the share with a listener that logs the chosen channel. The page
 * can also ask for the app's user agent through getUserAgent, and the same string is set on the
 * web view's settings.
 */
package com.alvivel.android.student.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.SimpleShareEngineListener;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.model.LegacyShareModel;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.util.ToastUtils;

import jsbridge.JsApiHandler;
import jsbridge.JsBridge;
import jsbridge.ResultCallback;

import org.apache.commons.lang3.StringUtils;

public class AbilityEvaluationReportActivity extends UniversalWebViewActivity
    implements View.OnClickListener {

  protected LinearLayout shareLayout;
  protected Button shareButton;

  /**
   * The page's reply is parsed into the legacy share model. An empty image URL falls back to a
   * local icon. If the mini-app conversion yields null, nothing is shared. Any exception while
   * parsing or sharing is printed and swallowed, so the user sees no error.
   */
  private void shareReport() {
    webView.callHandler(
        "getAbilityTestShareModel",
        "",
        new ResultCallback() {
          @Override
          public void onResult(String data) {
            try {
              LegacyShareModel shareModel = LegacyShareModel.convert2ShareModel(data);
              if (StringUtils.isEmpty(shareModel.imgUrl)) {
                shareModel.icon = 2131231832;
              }

              ShareModel shareMiniAppModel =
                  LegacyShareModel.convertLegacyShareModelToWebPageMiniAppShareModel(
                      shareModel, AbilityEvaluationReportActivity.this);
              if (shareMiniAppModel == null) {
                return;
              }

              Alo7Share.createBuilder(AbilityEvaluationReportActivity.this)
                  .setShareEngineListener(
                      new SimpleShareEngineListener() {
                        @Override
                        public void onComplete(Platform platform, BaseShareResp resp) {
                          LogDataMap logDataMap = new LogDataMap();
                          // Only three platform names map to a channel, and any other platform is
                          // logged with an empty channel. For example, "wechatMoment" is logged as
                          // "moments".
                          String channel = "";
                          if ("wechatSession".equals(platform.getName())) {
                            channel = "wechat";
                          } else if ("qq".equals(platform.getName())) {
                            channel = "qq";
                          } else if ("wechatMoment".equals(platform.getName())) {
                            channel = "moments";
                          }
                          logDataMap.put("channel", channel);
                          LogCollector.event(
                              "share",
                              AbilityEvaluationReportActivity.this.getPageName(),
                              logDataMap);
                        }
                      })
                  .setShareModel(shareMiniAppModel)
                  .share();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  protected String getUrl() {
    return getIntent().getStringExtra("sourceUrl");
  }

  @Override
  protected void onShareClicked(View view) {
    shareReport();
  }

  @Override
  protected void setupWebView(JsBridge jsBridge) {
    super.setupWebView(jsBridge);
    // The cast is only done after the instanceof check confirms the settings object's type.
    if (webView.getSettings() instanceof WebSettings) {
      WebSettings settings = (WebSettings) webView.getSettings();
      settings.setUserAgentString(CommonUtil.getUserAgent());
    }
  }

  @Override
  public void onBackPressed() {
    if (getIntent().getBooleanExtra("extra_key_jump_to_main", false)) {
      startActivity(new Intent(this, MainActivity.class));
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.share_button) {
      shareReport();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitleRes(2131886724);
    setPageName("my_ability_report_report");

    // An empty URL shows a toast and finishes before any view lookup, so the share views are never
    // bound in that case.
    if (StringUtils.isEmpty(getUrl())) {
      ToastUtils.show(getString(2131887180));
      finish();
      return;
    }

    // Both share views come from the layout returned by getLayoutId.
    shareLayout = (LinearLayout) findViewById(R.id.share_container);
    shareButton = (Button) findViewById(R.id.share_button);
    shareButton.setOnClickListener(this);

    registerUserAgentBridge();
  }

  @Override
  protected int getLayoutId() {
    return 2131492893;
  }

  /**
   * Any data the page sends is ignored. The handler always answers with the same user agent that
   * setupWebView applies.
   */
  protected void registerUserAgentBridge() {
    webView.registerHandler(
        "getUserAgent",
        new JsApiHandler() {
          @Override
          public void handle(String data, ResultCallback resultCallback) {
            resultCallback.onResult(CommonUtil.getUserAgent());
          }
        });
  }
}
