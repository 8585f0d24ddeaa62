/*
 * Shows a visa passed in the launching intent as a confirmation screen, lets the user move its
 * activation date, and sends the activation request. populateViews fills the views from the "visa"
 * extra and seeds activateDate from the visa's default activation time. onDateSelected replaces
 * activateDate with a date-only string, and activateVisa completes it with a time and offset
 * before calling rechargeActivate. On success a dialog hands RESULT_OK back to the caller. On
 * failure a parsed server message is toasted, or the error goes to the shared handler. The visa
 * and activateDate fields are shared by the view, picker and submit paths.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.ResultDialogBinding;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.dialog.DatePickerFragment;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.model.Visa;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.logcollector.LogCollector;

import org.joda.time.DateTime;

import app.base3.BaseCompletableObserver;
import app.base3.ErrorHandler;
import app.util.DateUtil;
import app.util.LoadingTransformer;
import app.util.ToastUtils;

import org.apache.commons.lang3.StringUtils;
import errors.ErrorMessageParser;

public class VisaConfirmActivity extends BaseBindingActivity<ResultDialogBinding>
        implements DatePickerFragment.OnDateSelectedListener, View.OnClickListener {

    /**
     * Visa read from the intent. It is null when no "visa" extra was supplied, and then the picker
     * and submit methods return early.
     */
    private Visa visa;
    /**
     * Date string sent to the server. After populateViews it is a full ISO time with offset. After
     * a pick in the date dialog it is a 10-character yyyy-MM-dd value until activateVisa extends
     * it.
     */
    private String activateDate;

    @Override
    protected ResultDialogBinding createViewBinding() {
        return ResultDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        populateViews();
    }

    /**
     * Returns before any click listener is attached when the extra is missing, so the date link
     * and action button stay inert in that case.
     */
    private void populateViews() {
        visa = (Visa) getIntent().getSerializableExtra("visa");
        if (visa == null) {
            return;
        }

        setTitleText(visa.getVisaName());

        getBinding().textFive.setOnClickListener(this);
        getBinding().actionButton.setOnClickListener(this);

        // With no previous recharge time, the text names only the current user. Otherwise it also
        // shows the last recharge time, formatted with the same pattern used for the default
        // activation time.
        if (StringUtils.isEmpty(visa.getLastRechargeTime())) {
            getBinding().textSix.setText(
                    Html.fromHtml(
                            String.format(getString(R.string.visa_activate_name), CurrentUserUtil.getChineseName())));
        } else {
            getBinding().textSix.setText(
                    Html.fromHtml(
                            String.format(getString(R.string.visa_should_old_activate_name),
                                    DateUtil.formatDateString(visa.getLastRechargeTime(),
                                            getString(R.string.visa_activate_time_format)),
                                    CurrentUserUtil.getChineseName())));
        }

        getBinding().textFour.setText(visa.getVisaName());

        // Visas that never expire hide the period line. Other visas show their period text.
        if (visa.isForever()) {
            getBinding().textThree.setVisibility(View.GONE);
        } else {
            getBinding().textThree.setVisibility(View.VISIBLE);
            getBinding().textThree.setText(visa.getPeriodTypeString());
        }

        // Initial text showing the default activation date. onDateSelected overwrites it once the
        // user picks a date.
        getBinding().textTwo.setText(String.format(getString(R.string.activate_after_date),
                DateUtil.formatDateString(visa.getDefaultActivateTime(),
                        getString(R.string.visa_activate_time_format))));

        getBinding().textFive.setText(Html.fromHtml(getString(R.string.change_date)));

        if (StringUtils.isNotEmpty(visa.getCourseSeriesWithLevel())) {
            getBinding().textOne.setVisibility(View.VISIBLE);
            getBinding().textOne
                    .setText(Html.fromHtml(getString(R.string.visa_course_series_name, visa.getCourseSeriesWithLevel())));
        } else {
            getBinding().textOne.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(visa.getDescription())) {
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().titleText
                    .setText(Html.fromHtml(getString(R.string.visa_description, visa.getDescription())));
        } else {
            getBinding().titleText.setVisibility(View.GONE);
        }

        // Seeds activateDate so that submitting without opening the picker sends the default
        // activation time as an offset ISO string.
        activateDate = DateUtil
                .toLocalIsoTime(visa.getDefaultActivateTime(), "yyyy-MM-dd'T'HH:mm:ssXXX");
    }

    /**
     * Submits activateDate for the visa's activation code. The visa's name and result are used
     * only in the success dialog.
     */
    private void activateVisa() {
        if (visa == null) {
            return;
        }

        // a picked date has no time part yet, append midnight and the local offset
        if (activateDate.length() == 10) {
            // A full ISO value from populateViews is longer than 10 characters and is sent
            // unchanged. Only a picked yyyy-MM-dd value is extended here.
            activateDate =
                    activateDate + "T00:00:00" + DateUtil.currentZoneOffset();
        }

        ApiServiceHolder.getApiService()
                .rechargeActivate(visa.getActivateCode(), activateDate)
                .compose(LoadingTransformer.withLoading(this, true, false))
                .subscribe(new BaseCompletableObserver() {
                    @Override
                    public void onSucceeded() {
                        // The activity does not finish when the request succeeds. It sets
                        // RESULT_OK and finishes only when the dialog's middle button is pressed.
                        Alo7Dialog.create(VisaConfirmActivity.this)
                                .setTopImage(R.drawable.icon_go_forward_green)
                                .setTitleText(getString(R.string.visa_activate_success))
                                .setMessage(visa.getVisaName())
                                .setMiddleButton(getString(R.string.been_it), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFailure(ApiException apiException) {
                        // Prefers a message parsed from the error body. An empty result falls back
                        // to ErrorHandler, so every failure produces some feedback.
                        String errorMessage = ErrorMessageParser.parseMessage(apiException.getErrorBody());
                        if (StringUtils.isNotEmpty(errorMessage)) {
                            ToastUtils.showToast(errorMessage);
                        } else {
                            ErrorHandler.handleError(VisaConfirmActivity.this, apiException);
                        }
                    }
                });
    }

    private void showDatePicker() {
        if (visa == null) {
            return;
        }
        // The picker is bounded from the default activation time; the second bound is derived from
        // it through plusMonths(6).
        DateTime defaultDayTime = DateTime.parse(visa.getDefaultActivateTime());
        DatePickerFragment fragment = DatePickerFragment
                .newInstance(defaultDayTime, defaultDayTime.plusMonths(6));
        fragment.show(getSupportFragmentManager(), DatePickerFragment.class.getName());
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // Keeps only the date part: the zero hour and minute are dropped by the yyyy-MM-dd
        // pattern. activateVisa later appends midnight and the current offset.
        activateDate = DateUtil.formatDateTime(year, month, day, 0, 0, "yyyy-MM-dd");

        // The confirmation text is built from the raw year, month and day integers rather than
        // from activateDate.
        getBinding().textTwo.setText(String.format(getString(R.string.change_date_confirm),
                year, month, day));
    }

    @Override
    public void onClick(View v) {
        // The date link is matched by view id and the action button by reference. Clicks on any
        // other view are ignored.
        if (v.getId() == R.id.text_five) {
            LogCollector.event(getPageName() + ".change_date_click", null);
            showDatePicker();
        } else if (v == getBinding().actionButton) {
            activateVisa();
        }
    }
}
