/*
 * Redeems an activation code typed by the user. Submitting logs a click and looks up the visa for
 * the trimmed code. A fund visa opens VisaConfirmActivity for a result, and any other visa shows a
 * confirmation dialog whose confirm button activates the code. Lookup and activation failures both
 * go through handleActivateCode, which shows the error inline or via ErrorHandler. A successful
 * activation, or an OK from the confirm screen, ends this screen with RESULT_OK. Each step also
 * sends LogCollector events keyed by the page name.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.InputFormBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Visa;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.utils.Utils;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import app.base3.BaseCompletableObserver;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;
import app.ui.ViewUtils;
import app.util.DateUtil;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;
import errors.ErrorMessageParser;
import common.StringChecks;

@Route(path = "/visas/recharge")
public class VisaAddActivity extends BaseBindingActivity {

    /**
     * Logs a failure event built from "click" and ".fail" for the add-code button. It then uses
     * the message parsed from the error body, if that has text, as the inline hint. Otherwise it
     * marks the field as errored and lets ErrorHandler split the error: server errors go to the
     * hint line and client errors become a toast. Both paths end by logging exchange_confirm with
     * status 0.
     */
    private void handleActivateCode(ApiException error) {
        LogCollector.event(
                StringChecks.concat(new String[] {"click", ".fail"}),
                StringChecks.concat(new String[] {getPageName(), ".", "click_button_add_package_code"}));
        String message = ErrorMessageParser.parseMessage(error.getErrorBody());
        if (StringChecks.hasText(message)) {
            showActivateCode(message);
        } else {
            ((InputFormBinding) getBinding()).inputField.setErrorState();
            ErrorHandler.handleErrorWithCallback(
                    this,
                    error,
                    new ErrorHandler.ErrorCallback() {
                        @Override
                        public void onServerError(String message) {
                            ((InputFormBinding) VisaAddActivity.this.getBinding()).hintText.setText(message);
                        }

                        @Override
                        public void onClientError(String message) {
                            ToastUtils.show(message);
                        }
                    });
        }
        logExchangeConfirm(0, null, null);
    }

    /**
     * The visa type and time length are attached only when status is 1; any other status logs just
     * the status.
     */
    private void logExchangeConfirm(int status, String visaName, String period) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("status", status);
        if (status == 1) {
            logDataMap.put("type", visaName);
            logDataMap.put("time_length", period);
        }
        LogCollector.event("click", getPageName() + ".exchange_confirm", logDataMap);
    }

    /**
     * Looks up the visa for the trimmed input text with a loading indicator. A failure goes to
     * handleActivateCode instead of the default failure handling. On success the hint and error
     * state are reset before branching on whether the visa is a fund visa.
     */
    private void queryVisaInfo() {
        ApiServiceHolder.getApiService()
                .getVisaInfo(((InputFormBinding) getBinding()).inputField.getText().trim())
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(
                        new BaseNextObserver<Visa>(this) {
                            @Override
                            public void onFailure(ApiException apiException) {
                                handleActivateCode(apiException);
                            }

                            @Override
                            public void onNextValue(Visa visa) {
                                handleVisa(visa);
                            }

                            public void handleVisa(Visa visa) {
                                clearCodeField();
                                if (visa.isFundVisa()) {
                                    openVisaConfirm(visa);
                                } else {
                                    showVisaDialog(visa);
                                    LogDataMap logDataMap = new LogDataMap();
                                    logDataMap.put(
                                            "activate_code",
                                            ((InputFormBinding) VisaAddActivity.this.getBinding()).inputField
                                                    .getText().trim());
                                    LogCollector.event(
                                            "impression", pageName + ".rchrg_double_check", logDataMap);
                                }
                            }
                        });
    }

    /**
     * Request code 101 is what onActivityResult checks to forward the confirm screen's OK and
     * close this screen.
     */
    private void openVisaConfirm(Visa visa) {
        getJumper().putSerializable("visa", visa)
                .setTargetClass(VisaConfirmActivity.class)
                .withRequestCode(100 + 1)
                .start();
    }

    /**
     * The dialog passed in by showVisaDialog, not the DialogInterface, is the one dismissed once
     * activation has started.
     */
    private void onVisaDialogConfirm(
            final Visa visa, Alo7Dialog alo7Dialog, DialogInterface dialog, int which) {
        activateVisa(visa);
        alo7Dialog.dismiss();
    }

    /**
     * Logs the currently typed, trimmed code with status 1 for a successful activation and 0 for a
     * failed one.
     */
    private void logRechargeSubmit(boolean status) {
        LogDataMap logDataMap = new LogDataMap();
        logDataMap.put("activate_code", ((InputFormBinding) getBinding()).inputField.getText().trim());
        logDataMap.put("status", status ? 1 : 0);
        LogCollector.event("click", pageName + ".rchrg_submit", logDataMap);
    }

    /**
     * Activates the visa's own activation code, passing null as the second argument. A failure
     * goes through handleActivateCode and logs submit status 0. Success shows a dialog with the
     * visa name whose button returns RESULT_OK and finishes. Submit status 1 is logged as soon as
     * that dialog is shown, not when the button is pressed.
     */
    private void activateVisa(final Visa visa) {
        ApiServiceHolder.getApiService()
                .rechargeActivate(visa.getActivateCode(), null)
                .compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(
                        new BaseCompletableObserver(this) {
                            @Override
                            public void onFailure(ApiException apiException) {
                                handleActivateCode(apiException);
                                logRechargeSubmit(false);
                            }

                            @Override
                            public void onSucceeded() {
                                new Alo7Dialog(VisaAddActivity.this)
                                        .setTopImage(2131231828)
                                        .setTitleText(getString(2131887409))
                                        .setMessage(visa.getVisaName())
                                        .setMiddleButton(
                                                getString(2131886508),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        Intent intent = new Intent();
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                    }
                                                })
                                        .show();
                                logRechargeSubmit(true);
                            }
                        });
    }

    /**
     * Called after a successful lookup to clear any earlier error hint and error state.
     */
    private void clearCodeField() {
        ((InputFormBinding) getBinding()).inputField.highlight();
        ((InputFormBinding) getBinding()).hintText.setText(null);
    }

    private void showActivateCode(String text) {
        ((InputFormBinding) getBinding()).inputField.setErrorState();
        ((InputFormBinding) getBinding()).hintText.setText(text);
    }

    private void setupCodeInput() {
        ((InputFormBinding) getBinding()).inputField.applyDefaultInputType(1);
        ((InputFormBinding) getBinding()).inputField.setTextWatcher(((InputFormBinding) getBinding()).submitButton);
    }

    /**
     * Builds the confirmation dialog for a visa that is not a fund visa. It inflates a custom view
     * into the dialog's content container without attaching it, so setCustomTopView can add it.
     * The last recharge line appears only when a last recharge time exists, formatted as
     * "yyyy.MM.dd", and is otherwise removed from the layout. The right button activates the code
     * and the left button only closes the dialog.
     */
    private void showVisaDialog(final Visa visa) {
        final Alo7Dialog dialog = new Alo7Dialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup container = dialog.getCustomContentContainer();
        View rootView = inflater.inflate(2131493414, container, false);
        TextView nameTip = (TextView) rootView.findViewById(R.id.name_tip);
        TextView lastRecharge = (TextView) rootView.findViewById(R.id.last_recharge);
        TextView visaName = (TextView) rootView.findViewById(R.id.visa_name);
        TextView visaPeriod = (TextView) rootView.findViewById(R.id.visa_period);
        String template = getString(2131886446, CurrentUserUtil.getChineseName());
        nameTip.setText(template);

        if (!TextUtils.isEmpty(visa.getLastRechargeTime())) {
            lastRecharge.setVisibility(View.VISIBLE);
            lastRecharge.setText(
                    getString(
                            2131887401,
                            DateUtil.formatDateString(visa.getLastRechargeTime(), "yyyy.MM.dd")));
        } else {
            lastRecharge.setVisibility(View.GONE);
        }
        visaName.setText(visa.getVisaName());
        visaPeriod.setText(visa.getPeriodTypeString());
        dialog.setTopImage(2131231828)
                .setTitleText(Utils.getContext().getString(2131886447))
                .setCustomTopView(rootView)
                .setRightButton(
                        getString(2131887406),
                        (dialogInterface, which) -> onVisaDialogConfirm(visa, dialog, dialogInterface, which))
                .setLeftButton(getString(2131886399))
                .show();
    }

    @Override
    protected InputFormBinding createViewBinding() {
        return InputFormBinding.inflate(getLayoutInflater());
    }

    /**
     * Submit starts disabled. setupCodeInput then hands the submit button to the field's text
     * watcher, and no code shown here re-enables the button otherwise.
     */
    protected void initViews() {
        ((InputFormBinding) getBinding()).inputField.setHint(getString(2131887404));
        ((InputFormBinding) getBinding()).inputField.setIcon(2131231478);
        ((InputFormBinding) getBinding()).submitButton.setEnabled(false);
        setupCodeInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the confirm screen (request code 101) is forwarded. Any other
        // result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getString(2131887403));
        setTitleStyle(2131231373);
        // The back click only shows an informational dialog; nothing in it closes the screen.
        setBackClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.disableClickFor(v, 1000);
                        new Alo7Dialog(VisaAddActivity.this)
                                .setTopImage(2131231828)
                                .setTitleText(getString(2131887408))
                                .setMessage(getString(2131887405))
                                .setMiddleButtonText(getString(2131886846))
                                .show();
                    }
                });
        applyWhiteStatusBar();
        ((InputFormBinding) getBinding()).submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.disableClickFor(v, 1000);
                        LogCollector.event(
                                "click",
                                StringChecks.concat(
                                        new String[] {VisaAddActivity.this.getPageName(), ".", "click_button_add_package_code"}));
                        // The submit click is logged before the lookup starts, so the click is
                        // recorded even when the lookup fails.
                        queryVisaInfo();
                    }
                });
        initViews();
    }
}
