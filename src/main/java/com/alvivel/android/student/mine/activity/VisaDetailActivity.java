/*
 * Read-only detail screen for a visa passed as the "visa" intent extra. onCreate stores the visa
 * and calls showVisaDetails, which fills the name, period, start time, course series and
 * description. Optional rows whose text is empty are hidden.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.ReportScrollBinding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.model.Visa;

import date.DateParser;

public class VisaDetailActivity extends BaseBindingActivity<ReportScrollBinding> {

  /**
   * Set only from the intent in onCreate. showVisaDetails reads it and does nothing while it is
   * null.
   */
  protected Visa visa;

  @Override
  protected ReportScrollBinding createViewBinding() {
    return ReportScrollBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyWhiteStatusBar();
    visa = (Visa) getIntent().getSerializableExtra("visa");
    showVisaDetails();
  }

  /**
   * Both views of each optional section are shown or hidden together, so a section never appears
   * half-filled.
   */
  protected void showVisaDetails() {
    if (visa == null) {
      return;
    }

    setTitleText(visa.getVisaName());
    getBinding().textThree.setText(visa.getVisaName());

    // A visa that never expires hides the period header.
    if (visa.isForever()) {
      getBinding().headerText.setVisibility(View.GONE);
    } else {
      getBinding().headerText.setVisibility(View.VISIBLE);
      getBinding().headerText.setText(visa.getPeriodTypeString());
    }

    // The start time is parsed and re-formatted with the same visa date pattern used on the
    // confirm screen.
    getBinding().textSix.setText(getString(R.string.visa_start_time,
        DateParser.format(DateParser.parse(visa.getStartTime()), getString(R.string.visa_activate_time_format))));

    // textTwo and textOne toggle as a pair, and only textOne receives the course series text.
    if (TextUtils.isEmpty(visa.getCourseSeriesWithLevel())) {
      getBinding().textTwo.setVisibility(View.GONE);
      getBinding().textOne.setVisibility(View.GONE);
    } else {
      getBinding().textTwo.setVisibility(View.VISIBLE);
      getBinding().textOne.setVisibility(View.VISIBLE);
      getBinding().textOne.setText(visa.getCourseSeriesWithLevel());
    }

    // textFour and textFive toggle as a pair, and only textFour receives the description.
    if (TextUtils.isEmpty(visa.getDescription())) {
      getBinding().textFour.setVisibility(View.GONE);
      getBinding().textFive.setVisibility(View.GONE);
    } else {
      getBinding().textFour.setVisibility(View.VISIBLE);
      getBinding().textFive.setVisibility(View.VISIBLE);
      getBinding().textFour.setText(visa.getDescription());
    }
  }
}
