/*
 * Changes the signed-in user's password on a screen built by PasswordBaseActivity, reusing its
 * generic inputs. emailInput takes the old password, phoneInput the new one and nameInput the
 * confirmation, while nameLabel shows errors. On confirm, the trimmed new and confirmation entries
 * must match before JWTHandler.updateUserPassword is called with the current access token. Known
 * error codes mark the offending input, and success shows a toast and closes the screen.
 */
package com.alvivel.android.student.mine.activity;

import android.os.Bundle;
import android.view.View;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.base3.BaseCompletableObserver;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import app.ui.ViewUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.PasswordBaseActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.AgreementCheckBox;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.google.common.collect.Lists;
import com.trello.rxlifecycle3.android.ActivityEvent;

@Route(path = "/settings/updatepwd")
public class ChangePasswordActivity extends PasswordBaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyWhiteStatusBar();
        setTitleBarBackground(R.color.base_background_primary);
        getBinding().hintText.setText(getString(R.string.change_password_hint_hint));
        // emailInput is made visible here because it holds the old password.
        ViewUtils.setVisible(getBinding().emailInput);
        getBinding().submitButton.setText(getString(R.string.button_confirm));
        watchInputs(true);
        // AgreementCheckBox receives all three inputs, the submit button and the message label.
        agreementCheckBox = new AgreementCheckBox(
                Lists.newArrayList(new BaseAlo7EditText[]{
                        getBinding().emailInput,
                        getBinding().phoneInput,
                        getBinding().nameInput
                }),
                getBinding().submitButton,
                getBinding().nameLabel,
                this);
    }

    @Override
    public void onConfirmButtonClick(View view) {
        super.onConfirmButtonClick(view);
        final String newPassword = getBinding().phoneInput.getText().trim();
        final String oldPassword = getBinding().emailInput.getText().trim();
        final String confirmPassword = getBinding().nameInput.getText().trim();
        // The comparison uses trimmed text, and the trimmed values are what gets submitted.
        if (newPassword.equals(confirmPassword)) {
            submitPasswordChange(oldPassword, newPassword);
        } else {
            getBinding().nameInput.setErrorState();
            getBinding().nameLabel.setText(getString(R.string.modify_fail_password));
        }
    }

    private void submitPasswordChange(String oldPassword, String newPassword) {
        showLoading("");
        JWTHandler.updateUserPassword("Bearer " + CurrentUserUtil.getAccessToken(),
                oldPassword, newPassword, "student-api")
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseCompletableObserver(ChangePasswordActivity.this) {
                    @Override
                    public void onFailure(ApiException e) {
                        ChangePasswordActivity.this.hideLoading();
                        String errorCode = e.getErrorCode();
                        // An invalid old password marks emailInput and an illegal new password
                        // marks phoneInput; an empty or unknown code goes to the base handler.
                        if (StringUtils.isNotEmpty(errorCode)) {
                            if ("error.account_service.forbidden.users.invalid_password".equals(errorCode)) {
                                getBinding().emailInput.setErrorState();
                                getBinding().nameLabel.setText(getString(R.string.old_password_incorrect));
                            } else if ("error.account_service.bad_request.password.illegal".equals(errorCode)) {
                                getBinding().phoneInput.setErrorState();
                                getBinding().nameLabel.setText(getString(R.string.binding_password_illegal));
                            } else {
                                super.onFailure(e);
                            }
                        } else {
                            super.onFailure(e);
                        }
                    }

                    @Override
                    public void onSucceeded() {
                        ChangePasswordActivity.this.hideLoading();
                        ToastUtils.showSuccess(getString(R.string.modify_pwd_success));
                        finish();
                    }
                });
    }
}
