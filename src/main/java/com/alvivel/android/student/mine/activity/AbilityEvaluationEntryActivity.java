/*
 * Entry screen for the ability evaluation. On create it fetches the user's evaluation status and
 * sets up two buttons. With no earlier result, the first button starts a new evaluation. With a
 * result, the second button opens the report. The first button is then disabled with a countdown,
 * continues the evaluation, or first asks for a visa when visa_status is not "exist". Starting an
 * evaluation fetches a URL, opens it in a web view and finishes this screen. An OK result from the
 * visa screen reloads the status.
 */
package com.alvivel.android.student.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base2.BaseBindingActivity;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.web.activity.UniversalWebViewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.EvaluationAbility;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.util.LoadingTransformer;
import app.util.ToastUtils;

import app.binding2.ScrollButtonsBinding;

import java.util.Map;

import jsonapi.core.JsonApiDocument;

import app.base3.BaseNextObserver;

import org.apache.commons.lang3.StringUtils;

public class AbilityEvaluationEntryActivity extends BaseBindingActivity<ScrollButtonsBinding> {

  /**
   * Request code for the visa add screen. onActivityResult reloads the status when that screen
   * returns OK.
   */
  private static final int REQUEST_CODE_ABILITY_TEST = 101;

  /**
   * Guests get no request, so the buttons keep their layout defaults.
   */
  private void loadEvaluationStatus() {
    if (!CurrentUserUtil.isRegisteredUser()) {
      return;
    }

    UserInfoHelper.getInstance()
        .getEvaluationResult()
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver<BaseJsonResponse<EvaluationAbility>>(this) {
              @Override
              public void onNextValue(BaseJsonResponse<EvaluationAbility> response) {
                handleStatus(response);
              }

              private void handleStatus(BaseJsonResponse<EvaluationAbility> response) {
                Map<String, Object> meta = response.getMeta();
                EvaluationAbility evaluationAbility = response.getData();

                // No earlier result means only a new evaluation can be started. The report button
                // and rightFrame stay as laid out.
                if (evaluationAbility == null) {
                  getBinding().firstButton.setOnClickListener(this::onNewEvaluationClick);
                  getBinding().messageText.setText(getString(2131886773));
                } else {
                  // The meta numbers are cast to Double and truncated to int. The code expects
                  // both keys to be present whenever a result exists.
                  int evaluationInterval = ((Double) meta.get("interval")).intValue();
                  int evaluationPeriod = ((Double) meta.get("period")).intValue();
                  String visaStatus = (String) meta.get("visa_status");

                  bindReportButton(evaluationAbility.getReportUrl());

                  // While the interval is below the period, the evaluation cannot be retaken. For
                  // example, an interval of 3 and a period of 7 disable the button and format the
                  // remaining 4 into its label.
                  if (evaluationInterval < evaluationPeriod) {
                    getBinding().firstButton.setEnabled(false);
                    getBinding()
                        .firstButton
                        .setText(getString(2131886343, evaluationPeriod - evaluationInterval));
                    getBinding().messageText.setText(2131887666);
                  } else {
                    getBinding().messageText.setText(2131886344);
                    // Only a visa_status of exactly "exist" allows continuing straight away. Any
                    // other value, including a missing one, shows the image and routes the tap to
                    // the visa dialog.
                    if ("exist".equals(visaStatus)) {
                      getBinding().imageView.setVisibility(View.INVISIBLE);
                      getBinding().firstButton.setOnClickListener(this::onContinueEvaluation);
                    } else {
                      getBinding().imageView.setVisibility(View.VISIBLE);
                      getBinding().firstButton.setOnClickListener(this::onShowVisaDialog);
                    }
                  }

                  getBinding().rightFrame.setVisibility(View.VISIBLE);
                }
              }

              // The new and continue paths call the same openEvaluation. The flag only changes the
              // "type" value logged with the start event.
              private void onNewEvaluationClick(View v) {
                openEvaluation(true);
              }

              private void onContinueEvaluation(View v) {
                openEvaluation(false);
              }

              private void onShowVisaDialog(View v) {
                showVisaDialog();
              }
            });
  }

  /**
   * An empty report URL shows a toast and keeps this screen open. Otherwise the report opens with
   * the URL as "sourceUrl" and this entry screen finishes.
   */
  private void openReport(String reportUrl, View v) {
    if (StringUtils.isEmpty(reportUrl)) {
      ToastUtils.show(getString(2131887436));
      return;
    }

    LogCollector.event("click", getPageName() + ".view_report_evaluation");
    getActivityJumper().setTargetClass(AbilityEvaluationReportActivity.class).putString("sourceUrl", reportUrl).start();
    finish();
  }

  /**
   * Launched with REQUEST_CODE_ABILITY_TEST so that a successful return reloads the status.
   */
  private void openVisaAdd(DialogInterface dialog, int which) {
    getActivityJumper().setTargetClass(VisaAddActivity.class).withRequestCode(REQUEST_CODE_ABILITY_TEST).start();
    dialog.dismiss();
  }

  /**
   * The lambda captures the URL at bind time. Each status reload replaces the listener with the
   * newest URL.
   */
  private void bindReportButton(String reportUrl) {
    getBinding().secondButton.setOnClickListener(v -> openReport(reportUrl, v));
  }

  /**
   * The left button gets no callback. Only the right button leads on, to openVisaAdd.
   */
  private void showVisaDialog() {
    new Alo7Dialog(this)
        .setTopImage(2131231825)
        .setTitleText(getString(2131887269))
        .setMessage(getString(2131886725))
        .setLeftButton(getString(2131887236))
        .setRightButton(getString(2131887268), this::openVisaAdd)
        .show();
  }

  /**
   * A missing meta map returns silently. An empty evaluation_url shows a toast. Otherwise the
   * start is logged and the URL opens in the universal web view in immersive mode with URL
   * parameters appended, and this screen finishes.
   */
  private void openEvaluation(boolean fromNewEvaluation) {
    ApiServiceHolder.getApiService()
        .loadEvaluationUrl()
        .compose(LoadingTransformer.withLoading(this, true))
        .subscribe(
            new BaseNextObserver<JsonApiDocument>(this) {
              @Override
              public void onNextValue(JsonApiDocument jap) {
                handleEvaluation(jap);
              }

              public void handleEvaluation(JsonApiDocument jap) {
                Map<String, Object> metaData = jap.getMeta();
                if (metaData == null) {
                  return;
                }

                String evaluationUrl = (String) metaData.get("evaluation_url");
                if (StringUtils.isEmpty(evaluationUrl)) {
                  ToastUtils.show(getString(2131886723));
                  return;
                }

                LogDataMap logDataMap = new LogDataMap();
                logDataMap.put("type", fromNewEvaluation ? "new" : "continue");
                LogCollector.event("click", getPageName() + ".start_evaluation", logDataMap);
                getActivityJumper()
                    .setTargetClass(UniversalWebViewActivity.class)
                    .putBoolean("immersiveMode", true)
                    .putBoolean("webview_host_append_params_to_url", true)
                    .putString("sourceUrl", evaluationUrl)
                    .start();
                finish();
              }

              @Override
              public void onFailure(ApiException apiException) {
                // The "evaluation.visa_nonexistent" code is turned into a warning toast. Every
                // other error goes to the base observer's default handling.
                if ("evaluation.visa_nonexistent".equals(apiException.getCode())) {
                  ToastUtils.showWarning(getString(2131887308));
                } else {
                  super.onFailure(apiException);
                }
              }
            });
  }

  @Override
  protected ScrollButtonsBinding createViewBinding() {
    return ScrollButtonsBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_CODE_ABILITY_TEST && resultCode == Activity.RESULT_OK) {
      loadEvaluationStatus();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    getWindow().setBackgroundDrawableResource(2131099700);
    super.onCreate(savedInstanceState);
    applyWhiteStatusBar();
    setTitleBarBackground(2131099700);
    loadEvaluationStatus();
  }
}
