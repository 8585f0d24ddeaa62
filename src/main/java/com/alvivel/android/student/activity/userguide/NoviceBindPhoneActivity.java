/*
 * Binds a phone number to the signed-in student after SMS verification, as a step of the user
 * guide. onCreate reads the intent extras into existUser, action and passportId, and those fields
 * steer every later result handler. onConfirmButtonClick checks the phone, code and terms, then
 * takes one of two bind paths, chosen by the "bind_mobile" preference. The verify path turns
 * server error codes into dialogs, which can lead to an account merge, and on success reloads the
 * user through fetchUser. The captcha round trip runs from startCaptchaVerification to
 * onActivityResult under request code 2506, which starts the code countdown or shows an error.
 */
package com.alvivel.android.student.activity.userguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.SecurityVerifyUtil;
import com.alvivel.android.student.util.SessionUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;

import java.util.Objects;

import androidx.core.content.ContextCompat;
import callback.ResultCallback;
import app.flags.Enabled;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.BaseNextObserver;
import app.base3.ErrorHandler;
import prefs.DefaultPrefs;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import appbase.PrefsHelper;
import org.apache.commons.lang3.StringUtils;
import uiutil.SpanUtils;
import app.util.ToastUtils;

@Enabled
public class NoviceBindPhoneActivity extends VerifyPhoneBaseActivity {
  /**
   * From the "exist_user" extra, false when absent. It chooses between syncUserInfo and
   * fetchUserInfoAndLogin in fetchUser, and it is passed to bindMobileAndSave.
   */
  private boolean existUser;
  /**
   * From the "action" extra. When it equals "finish", each success handler stores the user and
   * closes the screen instead of calling updateUser.
   */
  private String action;
  /**
   * From the "passport_id" extra. It is used only in the need-confirm dialog; the conflict dialog
   * shows the passport id sent by the server instead.
   */
  private String passportId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readIntentExtras();
    setRefreshEnabled(true);
    setupSkipButton();
    termsView.setVisibility(View.VISIBLE);
    // The terms box starts checked, so the agreement test in onConfirmButtonClick passes unless
    // the user unticks it.
    termsView.setChecked(true);
    // Reset on every create. Only the skip button in setupSkipButton sets it back to true.
    PrefsHelper.putBooleanSync("KEY_PHONE_BINDED", false);
  }

  /**
   * Only the exact string "on" counts; a missing preference reads as null, so bindMobile is used.
   */
  private boolean isBindMobileEnabled() {
    return "on".equals(DefaultPrefs.getString("bind_mobile", null));
  }

  private void readIntentExtras() {
    passportId = getIntent().getStringExtra("passport_id");
    existUser = getIntent().getBooleanExtra("exist_user", false);
    action = getIntent().getStringExtra("action");
  }

  /**
   * Reloads the user after a successful verified bind. Network work runs on the io scheduler and
   * results arrive on the main thread.
   */
  private void fetchUser() {
    Observable<User> observable;
    if (existUser) {
      observable = UserInfoHelper.getInstance().syncUserInfo();
    } else {
      observable = UserInfoHelper.getInstance().fetchUserInfoAndLogin();
    }
    observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseNextObserver<User>(this) {
              @Override
              public void onFailure(ApiException exception) {
                hideLoading();
                // Any failure to reload the user sends the student to the login screen rather than
                // leaving them on this page.
                SessionUtil.navigateToLogin(NoviceBindPhoneActivity.this, null);
              }

              @Override
              public void onNextValue(User user) {
                handleUser(user);
              }

              void handleUser(User user) {
                hideLoading();
                // The "finish" test comes before the null check, so with that action even a null
                // user is stored and the screen closes.
                if ("finish".equals(action)) {
                  CurrentUserUtil.updateUser(user, true);
                  finish();
                } else if (user != null) {
                  updateUser(user);
                } else {
                  // Reached only when the user is null and the action is not "finish".
                  ToastUtils.show(App.getContext().getString(R.string.error_server_busy));
                }
              }
            });
  }

  @Override
  protected void initErrorCodes() {
    phoneUsedErrorCode = "bind_mobile_phone.mobile_phone_has_already_been_used";
    invalidCodeErrorCode = "bind_mobile_phone.invalid_verify_code";
    alreadyBoundErrorCode = "bind_mobile_phone.current_user_has_already_bound_mobile_phone";
  }

  /**
   * Bind path used when "bind_mobile" is not "on". It passes the verifyCodeCallback field, not the
   * local handler in bindMobileWithVerifyCode, so the error-code dialogs there do not apply to
   * this path.
   */
  private void bindMobile(final String mobile, final String code) {
    ResultCallback<User> callback =
        new ResultCallback<User>() {
          @Override
          public void onNext(User user) {
            hideLoading();
            if ("finish".equals(action)) {
              CurrentUserUtil.updateUser(user, true);
              finish();
            } else if (user != null) {
              updateUser(user);
            }
          }
        };

    new UserInfoHelper(callback, verifyCodeCallback, this).bindMobileAndSave(existUser, mobile, code);
    // The loading state is shown after the request starts, and only the success callback hides it.
    showLoading("");
  }

  /**
   * Bind path used when "bind_mobile" is "on". Its local verifyCodeCallback handles server errors,
   * and the success callback reloads the user.
   */
  private void bindMobileWithVerifyCode(final String mobile, final String code) {
    ResultCallback<ApiException> verifyCodeCallback =
        new ResultCallback<ApiException>() {
          @Override
          public void onNext(ApiException exception) {
            hideLoading();
            String errorCode = exception.getErrorCode();
            // A null or empty error code skips the switch and goes to the generic handler.
            if (StringUtils.isNotEmpty(errorCode)) {
              switch (errorCode) {
                case "bind_mobile_phone.invalid_verify_code":
                  codeInput.resetInput();
                  errorView.setText(R.string.input_valid_verification_code);
                  break;

                case "bind_mobile_phone.not_allowed_bind":
                  // The server's error data carries the passport id of the account that already
                  // owns the number, cast to String for the dialog.
                  String conflictPassportId = (String) exception.getErrorData().get(("passport_id"));
                  showBindConflictDialog(mobile, conflictPassportId);
                  break;

                case "bind_mobile_phone.current_user_has_already_bound_mobile_phone":
                  ToastUtils.show(getString(R.string.already_bind_mobile));
                  break;

                case "bind_mobile_phone.need_bind_confirm":
                  String confirmPassportId = (String) exception.getErrorData().get(("passport_id"));
                  // The code is kept so that a confirmed merge can reuse it in bindWithAccount
                  // without a new SMS.
                  showNeedConfirmDialog(mobile, confirmPassportId, code);
                  break;
                default:
                  ErrorHandler.handleError(NoviceBindPhoneActivity.this, exception);
                  break;
              }
            } else {
              ErrorHandler.handleError(NoviceBindPhoneActivity.this, exception);
            }
          }
        };
    ResultCallback<User> callback =
        new ResultCallback<User>() {
          @Override
          public void onNext(User user) {
            // The user returned by the bind is ignored; fetchUser loads it again, using the
            // existUser choice.
            fetchUser();
          }
        };

    UserInfoHelper helper = new UserInfoHelper(callback, verifyCodeCallback, this);
    helper.bindMobile(mobile, code);
    showLoading("");
  }

  /**
   * The left button is given no listener, so it only cancels; the right button clears the form so
   * another number can be entered.
   */
  private void showBindConflictDialog(final String mobile, String passportId) {
    new Alo7Dialog(this)
        .setTopImage(R.drawable.skin_ic_dialog_status_warning)
        .setTitleText(getString(R.string.warning))
        .setMessage(getString(R.string.bind_conflict_tips_format, mobile, passportId))
        .setLeftButton(getString(R.string.bind_conflict_cancel))
        .setRightButton(getString(R.string.bind_conflict_re_input), (dialog, which) -> {
          dialog.dismiss();
          clearInputs();
        }).show();
  }

  private void clearInputs() {
    hintView.setText("");
    phoneInput.setText("");
    codeInput.setText("");
  }

  /**
   * Shown after a successful merge. Before leaving for login, it saves the account under
   * "key_login_account" in the default prefs.
   */
  private void showLoginAccountDialog(final String account) {
    Alo7Dialog dialog = new Alo7Dialog(this);
    String message =
        String.format(
            getString(R.string.on_bind_account_login_account_dialog_content_one_line),
            account);

    dialog
        .setTopImage(R.drawable.skin_ic_dialog_status_done)
        .setTitleText(getString(R.string.has_been_mobile_registered))
        .setMessage(message)
        .setMiddleButton(
            getString(R.string.register_login_go_to_login),
            (dialog1, which) -> {
              dialog1.dismiss();
              DefaultPrefs.putString("key_login_account", account);
              SessionUtil.navigateToLogin(NoviceBindPhoneActivity.this, null);
            })
        .show();
  }

  private void showNeedConfirmDialog(
          final String mobile, final String account, final String code) {
    Alo7Dialog dialog = new Alo7Dialog(this);
    // The format gets four values in this order: mobile, account, this screen's passportId, and
    // account again.
    String message =
        String.format(
            getString(R.string.needconfirm_content_format),
            mobile,
            account,
            passportId,
            account);
    String passport = String.format(getString(R.string.passport_content_format), passportId, account);
    int color = ContextCompat.getColor(this, R.color.primary);
    CharSequence tips = SpanUtils.buildSpannable(message + "%s", color, passport);

    dialog
        .setTopImage(R.drawable.skin_ic_dialog_status_warning)
        .showDefaultCloseButton()
        .setTitleText(getString(R.string.warning))
        .setMessage(tips)
        .setLeftButton(
            getString(R.string.bind_conflict_re_input),
            (dialog1, which) -> {
              dialog1.dismiss();
              clearInputs();
            })
        .setRightButton(
            getString(R.string.need_confirm_bind),
            (dialog1, which) -> {
              dialog1.dismiss();
              // The phone number is passed in as the account, so the merge request, the login
              // dialog and the saved login account all use the mobile number.
              bindWithAccount(mobile, code);
            })
        .show();
  }

  /**
   * Merges using the account and SMS code, then shows the login dialog. Failures go to the
   * verifyCodeCallback field.
   */
  private void bindWithAccount(final String account, String code) {
    ResultCallback<User> callback =
        new ResultCallback<User>() {
          @Override
          public void onNext(User user) {
            hideLoading();
            showLoginAccountDialog(account);
          }
        };

    new UserInfoHelper(callback, verifyCodeCallback, this).mergeAccount(account, code);
    showLoading("");
  }

  @Override
  protected void startCaptchaVerification() {
    SecurityVerifyUtil.startSecurityVerify(
            this, phoneInput.getText(), "STUDENT_BIND_PHONE",
            2506);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes, cancelled results and a null intent are passed only to super.
    if (requestCode == 2506
            && resultCode == Activity.RESULT_OK
            && null != data) {
      String errorMessage = data.getStringExtra(CommonUtil.captchaResultTypeKey);
      String errorCode = data.getStringExtra(CommonUtil.captchaResultErrorCodeKey);
      if (Objects.equals(errorMessage, "VERIFY_CAPTCHA_SUCCESS")) {
        codeInput.startCountDown(this);
        errorView.setText("");
        String mobilePhone = phoneInput.getEditText().getText().toString().trim();
        // Masks digits 4 to 7, for example 13812345678 becomes 138****5678; a number shorter than 7
        // characters is shown as entered.
        String maskedMobilePhone = mobilePhone.length() < 7 ? mobilePhone : mobilePhone.substring(0,3) + "****"
                + mobilePhone.substring(7, mobilePhone.length());
        // The hint shows the masked number, for example 138****5678.
        String hint = getResources().getString(R.string.send_sms_success_and_time_limit, maskedMobilePhone);
        hintView.setText(hint);
      } else if (Objects.equals(errorMessage, "VERIFY_CAPTCHA_ERROR")) {
        // A number already used at the validate step and the SMS limit both show the same "times
        // exceeded" text.
        if (Objects.equals(errorCode, "validate_mobile_phone.mobile_phone_has_already_been_used")
                || Objects.equals(errorCode, "sms.login_sms.reach_the_limit_time")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.verifycode_times_exceeded));
        } else if (Objects.equals(errorCode, "error.account_service.sms.send_failed")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.send_sms_fail));
        } else if (Objects.equals(errorCode, CommonUtil.captchaFailedError)){
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.captcha_code_error));
        } else if (Objects.equals(errorCode, CommonUtil.captchaTooManyTimesError)) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.captcha_error_max_times));
        } else if (Objects.equals(errorCode,
                "forget_password.invalid_mobile_phone")
                || Objects.equals(errorCode,
                "error.account_service.not_found.users")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(R.string.cannot_retrieve_password);
        } else if (Objects.equals(errorCode, phoneUsedErrorCode)) {
          ToastUtils.show(getString(R.string.hint_phone_used_id_times));
        } else if (Objects.equals(errorCode, invalidCodeErrorCode)) {
          errorView.setText(R.string.input_valid_verification_code);
        } else if (Objects.equals(errorCode, alreadyBoundErrorCode)) {
          ToastUtils.show(getString(R.string.hint_already_bound_mobile_phone));
        } else if (!Objects.equals(errorCode, "bind_mobile_phone.not_allowed_bind")) {
          errorView.setVisibility(View.VISIBLE);
          errorView.setText(getString(R.string.unknown_error));
        }
      }
    }
  }

  @Override
  public void onConfirmButtonClick(View view) {
    super.onConfirmButtonClick(view);

    // The input types are set on every click, before the isValid calls read them.
    phoneInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM);
    codeInput.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE);
    boolean isMobileEnable = phoneInput.isValid();
    boolean isCodeEnable = codeInput.isValid();

    // Errors are reported one at a time: the phone first, then the code, and only when both are
    // valid the missing agreement.
    if (isMobileEnable && isCodeEnable && termsView.isAgreed()) {
      String mobile = phoneInput.getText();
      String code = codeInput.getText();

      if (isBindMobileEnabled()) {
        bindMobileWithVerifyCode(mobile, code);
      } else {
        bindMobile(mobile, code);
      }
    } else if (!isMobileEnable) {
      phoneInput.setErrorState();
    } else if (!isCodeEnable) {
      codeInput.setErrorState();
    } else {
      ToastUtils.showWarning(getString(R.string.accept_agreement_tips));
    }
  }

  /**
   * The skip option exists only when the "skip_bind_mobile" extra is true. It replaces the back
   * action: it starts MainActivity as a new, cleared task and records KEY_PHONE_BINDED as true.
   */
  private void setupSkipButton() {
    if (getIntent().getBooleanExtra("skip_bind_mobile", false)) {
      setStatusVisibility(View.VISIBLE);
      showStatusMessageStyle(R.string.skip, R.color.white, R.drawable.selector_transparent_border);
      setBackClickListener(
              v -> {
                getStatusBarConfig().setTargetClass(MainActivity.class).startActivity(true, true,
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                PrefsHelper.putBooleanSync("KEY_PHONE_BINDED", true);
              });
    } else {
      setStatusVisibility(View.INVISIBLE);
    }
  }
}
