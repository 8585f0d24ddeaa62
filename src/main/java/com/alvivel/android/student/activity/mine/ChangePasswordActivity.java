/*
 * Changes the signed-in user's password from old, new and confirm fields supplied by
 * PasswordBaseActivity. A FormValidator over the three fields controls the submit button and the
 * error area. On confirm, the trimmed new and confirm values must match before
 * UserRequest.changePassword is sent. The success observer toasts and closes the screen. The error
 * observer marks the old password as wrong for one server code and hands every other error to the
 * base handler.
 */
package com.alvivel.android.student.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.PasswordBaseActivity;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.UserRequest;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.view.FormValidator;
import com.google.common.collect.Lists;

import io.reactivex.Observer;

import org.apache.commons.lang3.StringUtils;

public class ChangePasswordActivity extends PasswordBaseActivity {

    /**
     * Created with the activity and reused for every submit; it hides the loading indicator that
     * submitChangePassword shows.
     */
    Observer<Object> successObserver = new ApiObserver<Object>() {
        @Override
        public void onNext(Object o) {
            ChangePasswordActivity.this.hideLoading();
            ToastUtil.showSuccess(getString(R.string.modify_succ));
            ChangePasswordActivity.this.finish();
        }
    };

    Observer<ApiResponse> errorObserver = new ApiObserver<ApiResponse>() {
        @Override
        public void onNext(ApiResponse apiResponse) {
            ChangePasswordActivity.this.hideLoading();
            String code = apiResponse.getCode();
            // Only the code "reset_password.invalid_old_password" is shown inline on the old
            // password field; any other code goes to handleApiError.
            if (StringUtils.isNotEmpty(code) && "reset_password.invalid_old_password".equals(code)) {
                oldPassword.showError();
                errorArea.setText(getString(R.string.old_password_err));
            } else {
                ChangePasswordActivity.this.handleApiError(apiResponse);
            }
        }
    };


    private void submitChangePassword(String oldPwd, String newPwd) {
        // Both observers hide this indicator again.
        showLoading("");

        UserRequest userRequest = new UserRequest(successObserver, errorObserver, this);
        userRequest.changePassword(oldPwd, newPwd);
    }

    @Override
    public void onConfirmButtonClick(View view) {
        // The base handling runs before the match check.
        super.onConfirmButtonClick(view);

        // Trimming drops spaces at the ends, so "  abc1 " is sent as "abc1".
        String pwdNew = newPassword.getText().trim();
        String pwdOld = oldPassword.getText().trim();

        // Compares trimmed values; on a mismatch the confirm field is flagged and no request is
        // sent.
        if (pwdNew.equals(confirmPassword.getText().trim())) {
            submitChangePassword(pwdOld, pwdNew);
        } else {
            confirmPassword.showError();
            errorArea.setText(getString(R.string.verify_password_error_message));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.alo7_white, true);
        headerView.setBackgroundResource(R.color.alo7_white);
        topText.setText(getString(R.string.change_password));
        // Puts input focus on the old password field first.
        ClickUtils.requestInputFocus(oldPassword);
        btnSubmit.setText(getString(R.string.save));
        showBackButton(true);
        // The three fields are checked in the order old, new, confirm.
        formValidator = new FormValidator(
                Lists.newArrayList(oldPassword, newPassword, confirmPassword),
                btnSubmit,
                errorArea,
                this);
    }
}
