/*
 * Hosts a web captcha check and returns its outcome to the caller. onCreate builds the captcha
 * page URL from intent extras, the access token and the locale, loads it into the JsBridge view
 * and registers the captcha callback. The result arrives as a CaptchaVerifyEvent, which is set as
 * a RESULT_OK result before the screen closes.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.EdgeToEdgeUtil;

import java.util.HashMap;
import java.util.Map;

import jsbridge.JsBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import verify.CaptchaVerifyEvent;

import org.greenrobot.eventbus.ThreadMode;

public class SecurityVerifyActivity extends UniversalWebViewActivity {

  private String captchaToken;

  /**
   * Runs on the main thread. Token and error code are both returned under RESULT_OK, so the result
   * code alone does not tell failure from success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCaptchaVerifyEvent(CaptchaVerifyEvent event) {
    captchaToken = event.result;
    String errorCode = event.errorCode;

    Intent intent = new Intent();
    intent.putExtra(CommonUtil.captchaResultTypeKey, captchaToken);
    intent.putExtra(CommonUtil.captchaResultErrorCodeKey, errorCode);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_security_verify);

    EdgeToEdgeUtil.applyBottomPadding(this, R.id.root_Layout);

    setTitleRes(R.string.risk_control);
    JsBridge jsBridge = findViewById(R.id.xbridge);
    jsBridge.setUserAgent(CommonUtil.getUserAgent());
    // Registered before the page loads, so the verification event is not missed.
    EventBus.getDefault().register(this);

    String mobilePhone = getIntent().getStringExtra(CommonUtil.phoneNumberKey);
    String businessCode = getIntent().getStringExtra(CommonUtil.businessCodeKey);
    String path = "production" + "/index.html";
    Map<String, String> params = new HashMap<>();
    params.put("channel", "android-student");
    params.put("serviceName", "student-api");
    params.put("userType", "USER");
    // The phone number extra is sent as username.
    params.put("username", mobilePhone);
    params.put("businessCode", businessCode);
    params.put("token", CurrentUserUtil.getAccessToken());
    params.put("language", CommonUtil.getSystemLocaleTag());

    loadWebView(jsBridge, CommonUtil.buildUrl(getString(R.string.captcha_host), path, params));
    jsApi.registerCaptchaCallback();
    showLoadingAnimation();
  }
}
