/*
 * Shows the EULA or the service terms in a WebView, chosen by the "AGREEMENT_TYPE" extra. The
 * agree button appears only when AppConfigInitializer reports the terms as accepted, and it opens
 * a dialog. Confirming that dialog logs the user out and, once the logout callback runs,
 * initialises the app config again. The cancel button just closes the page. Other screens open it
 * through the static launch helpers.
 */
package com.alvivel.android.student.activity.userguide;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.AppConfigInitializer;
import app.base2.BasePageActivity;
import app.flags.Enabled;
import navigation.NavigationBuilder;
import org.apache.commons.lang3.StringUtils;

@Enabled
public class ServiceTermsActivity extends BasePageActivity {
  protected String agreementType;
  protected WebView webView;

  /**
   * The success flag is ignored; the config is initialised again whether the logout succeeded or
   * not.
   */
  private void onAgreementChanged(boolean success) {
    AppConfigInitializer.initAppConfig(this);
  }

  private void onAgreeClick(View v) {
    showAgreementDialog();
  }

  private void onCancelClick(View v) {
    finish();
  }

  private static void dismissDialog(DialogInterface dialog, int which) {
    dialog.dismiss();
  }

  private void onRejectConfirmed(DialogInterface dialog, int which) {
    dialog.dismiss();
    requestAgreementUpdate();
  }

  private void requestAgreementUpdate() {
    // The config refresh runs only from the logout callback, so it happens after logout finishes.
    CurrentUserUtil.logoutWithCallback("", success -> {
      onAgreementChanged(success);
    });
  }

  public static void launchAgreement(Activity activity, String type) {
    // -1 is passed through as the request code, so no result comes back.
    launchAgreementWithCode(activity, type, -1);
  }

  public static void launchAgreementWithCode(
          Activity activity, String type, int requestCode) {
    NavigationBuilder.from(activity)
            .putString("AGREEMENT_TYPE", type)
            .withRequestCode(requestCode)
            .setTargetClass(ServiceTermsActivity.class)
            .start();
  }

  private void showAgreementDialog() {
    Alo7Dialog.create(this)
            .setTitleText(getString(R.string.tip))
            .setMessage(getString(R.string.reject_none_tips))
            .setRightButton(getString(R.string.not_now), ServiceTermsActivity::dismissDialog)
            .setLeftButton(getString(R.string.ok), this::onRejectConfirmed)
            .show();
  }
  @Override
  protected void initTopBarStyle() {
    super.initTopBarStyle();
    applyWhiteStatusBar();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    agreementType = getIntent().getStringExtra("AGREEMENT_TYPE");
    String url;
    // Only the exact value "EULA" picks the EULA; any other value, including null, shows the
    // service terms.
    if (StringUtils.equals(agreementType, "EULA")) {
      setTitleRes(R.string.eula);
      url = getString(R.string.eula_url);
    } else {
      setTitleRes(R.string.service_terms);
      url = getString(R.string.service_terms_url);
    }
    findViewById(R.id.btnAgree).setOnClickListener(this::onAgreeClick);
    findViewById(R.id.btnCancel).setOnClickListener(this::onCancelClick);
    // Hidden with GONE, so it takes no layout space until the terms count as accepted.
    findViewById(R.id.btnAgree).setVisibility(AppConfigInitializer.isTermsAccepted() ? View.VISIBLE : View.GONE);
    webView = findViewById(R.id.webViewId);
    webView.loadUrl(url);
  }
}
