/*
 * Base screen for the password forms, built on the shared FormBinding layout. onCreate keeps the
 * window out of screenshots, reads the "mobile_phone" extra and sets all three inputs to masked
 * password entry limited to one character set. Subclasses call watchInputs to enable the submit
 * button only while the required fields are non-empty, and they supply the submit handling
 * themselves, since onConfirmButtonClick here does nothing.
 */
package com.alvivel.android.student.activity.userguide;

import app.base2.BaseBindingActivity;

import app.binding2.FormBinding;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ConfirmButtonListener;
import com.alvivel.android.student.view.AgreementCheckBox;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.Observable;

public class PasswordBaseActivity extends BaseBindingActivity<FormBinding>
    implements ConfirmButtonListener {

  /**
   * Null when the extra is absent; ResetPasswordActivity closes itself in that case.
   */
  protected String mobilePhone;
  protected AgreementCheckBox agreementCheckBox;

  @Override
  protected void initTopBarStyle() {
    super.initTopBarStyle();
    setTitleColor(ContextCompat.getColor(this, R.color.title_text));
    setEmptyText("");
    applyWhiteStatusBar();
  }

  @Override
  protected FormBinding createViewBinding() {
    return FormBinding.inflate(getLayoutInflater());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while passwords
    // are typed.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    mobilePhone = getIntent().getStringExtra("mobile_phone");
    setupPasswordFilters();
  }

  /**
   * combineLatest emits only after every field has emitted, and RxTextView emits each field's
   * current text on subscribe, so the button state is set straight away. The parameters map as
   * pass to emailInput, confirm to phoneInput and remark to nameInput. With false, emailInput is
   * not required.
   */
  protected void watchInputs(boolean submitRequiresPhone) {
    Observable.combineLatest(
            RxTextView.textChanges(getBinding().emailInput.getEditText()),
            RxTextView.textChanges(getBinding().phoneInput.getEditText()),
            RxTextView.textChanges(getBinding().nameInput.getEditText()),
            new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
              @Override
              public Boolean apply(CharSequence pass, CharSequence confirm, CharSequence remark) {
                if (submitRequiresPhone) {
                  return !TextUtils.isEmpty(pass) && !TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(remark);
                } else {
                  return !TextUtils.isEmpty(confirm) && !TextUtils.isEmpty(remark);
                }
              }
            })
            .subscribe(
                    new Consumer<Boolean>() {
                      @Override
                      public void accept(Boolean value) {
                        if (value) {
                          getBinding().submitButton.setEnabled(true);
                        } else {
                          getBinding().submitButton.setEnabled(false);
                        }
                      }
                    });
  }

  public void setupPasswordFilters() {
    // Digits, ASCII letters and the listed symbols, given to all three inputs as their allowed
    // characters.
    String filterChar = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~!@#$%^&*()_+`-={}:;<>?,./";
    getBinding().phoneInput.setInputTypeAndChars(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, filterChar);
    getBinding().nameInput.setInputTypeAndChars(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, filterChar);
    getBinding().emailInput.setInputTypeAndChars(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, filterChar);
  }

  @Override
  public void onConfirmButtonClick(View view) {

  }
}
