/*
 * Final step of a phone sign-up flow: it takes a password and its confirmation, registers the
 * account, logs in, and opens NoviceWelcomeActivity. onCreate reads the authorization code from
 * the intent and uses the inherited mobilePhone; it closes the screen if either is empty. onClick
 * checks the two fields, then sends the code, device id, phone and password to
 * JWTHandler.registerUser2. It chains the result into UserInfoHelper's fetch-and-login call and
 * handles the outcome on the main thread.
 */
package com.alvivel.android.student.activity.userguide;

import jsonapi.core.JsonApiDocument;
import app.flags.Enabled;
import app.base3.BaseNextObserver;
import device.DeviceInfo;
import org.apache.commons.lang3.StringUtils;
import app.ui.ViewUtils;
import app.util.ToastUtils;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Enabled
public class SetPasswordActivity extends PasswordBaseActivity implements View.OnClickListener {
  /**
   * Set once in onCreate from the "authorizationCode" intent extra and sent with the registration
   * request.
   */
  protected String authorizationCode;

  public void setupTexts() {
    // The inherited phoneInput and nameInput views hold the password and its confirmation here, so
    // these texts relabel them.
    getBinding().hintText.setText(2131887493);
    getBinding().phoneInput.setHint(getString(2131887494));
    getBinding().submitButton.setText(2131886377);
    getBinding().submitButton.setEnabled(false);
  }

  @Override
  public void onClick(View v) {
    // Runs before validation, so a tap is throttled even when the input is rejected.
    ViewUtils.disableClickFor(v, 1000);
    String password = getBinding().phoneInput.getText().trim();
    String passwordConfirm = getBinding().nameInput.getText().trim();
    // Only the first field is checked with isValid. The confirmation only has to match it after
    // trimming, so "abc123 " and "abc123" count as equal.
    boolean valid = getBinding().phoneInput.isValid();
    if (valid) {
      boolean same = password.equals(passwordConfirm);
      if (same) {
        showLoading();
        // The registration response document is ignored. flatMap only uses it as the signal to
        // fetch user info and log in. The work runs on the io scheduler and is bound to DESTROY,
        // so nothing reaches the UI after the activity is destroyed.
        JWTHandler.registerUser2(
                authorizationCode,
                DeviceInfo.getDeviceId(),
                mobilePhone,
                "student-api",
                password)
            .flatMap(
                new Function<JsonApiDocument, ObservableSource<User>>() {
                  @Override
                  public ObservableSource<User> apply(JsonApiDocument document) {
                    return UserInfoHelper.getInstance().fetchUserInfoAndLogin();
                  }
                })
            .subscribeOn(Schedulers.io())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                new BaseNextObserver(this) {
                  @Override
                  public void onFailure(ApiException e) {
                    SetPasswordActivity.this.hideLoading();
                    // An invalid authorization code gets its own toast. Every other error falls
                    // through to the BaseNextObserver handling.
                    if ("error.account_service.forbidden.authorization_code_is_invalid"
                        .equals(e.getErrorCode())) {
                      ToastUtils.show(
                          SetPasswordActivity.this.getString(2131886342));
                    } else {
                      super.onFailure(e);
                    }
                  }

                  @Override
                  public void onNextValue(Object value) {
                    onUserReceived((User) value);
                  }

                  public void onUserReceived(User user) {
                    SetPasswordActivity.this.hideLoading();
                    // The welcome screen is started and this activity finished, so Back does not
                    // return to the password form.
                    SetPasswordActivity.this.getJumper().setTargetClass(NoviceWelcomeActivity.class).start(true);
                    SetPasswordActivity.this.finish();
                  }
                });
      } else {
        // A mismatch marks the confirmation field and puts the message in nameLabel.
        getBinding().nameInput.setErrorState();
        getBinding().nameLabel.setText(getString(2131887739));
      }
    } else {
      getBinding().phoneInput.setErrorState();
      getBinding().nameLabel.setText(getBinding().phoneInput.getErrorMessage());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // FLAG_SECURE keeps the password screen out of screenshots and the recent-apps preview.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
    setupTexts();
    watchInputs(false);

    authorizationCode = getIntent().getStringExtra("authorizationCode");

    // finish() does not return early, so the click listener below is still attached before the
    // activity closes.
    if (StringUtils.isEmpty(mobilePhone) || StringUtils.isEmpty(authorizationCode)) {
      finish();
    }

    getBinding().submitButton.setOnClickListener(this);
  }
}
