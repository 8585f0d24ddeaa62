/*
 * Binds a mobile phone number to the current account, building on the phone and verification-code
 * screen of ValidatePhoneBaseActivity. Confirming sends the number and code through
 * UserRequest.bindPhone, and success finishes with RESULT_OK. An error code either shows a
 * message, marks the code field or, when the number is tied to another passport, opens a merge
 * dialog. Accepting the merge calls mergeBindPhone and restarts the app once the merged user comes
 * back.
 */
package com.alvivel.android.student.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.alvivel.android.alo7dialog.CommonDialog;
import com.alvivel.android.frameworkbase.network.ApiResponse;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.ValidatePhoneBaseActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.api.ApiObserver;
import com.alvivel.android.student.network.UserRequest;
import com.alvivel.android.student.network.VerifyCodeRequest;
import com.alvivel.android.student.util.ActivityHelper;
import com.alvivel.android.student.util.AssetReader;
import com.alvivel.android.student.util.ToastUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.apache.commons.lang3.StringUtils;

public class UserBindPhoneActivity extends ValidatePhoneBaseActivity {

    @Override
    public void initViews() {
        // overwrite parent class
    }

    @Override
    protected void initErrorMessages() {
        // Error codes handed to the base class, all under the same bind_mobile_phone scope used by
        // sendVerifyCode and matched in onBindError.
        errorPhoneUsed = "bind_mobile_phone.mobile_phone_has_already_been_used";
        errorInvalidCode = "bind_mobile_phone.invalid_verify_code";
        errorAlreadyBound = "bind_mobile_phone.current_user_has_already_bound_mobile_phone";
    }

    @Override
    protected void sendVerifyCode() {
        // Sends the number in the phone field with the bind_mobile_phone scope; replies go to
        // verifyCodeObserver.
        new VerifyCodeRequest(verifyCodeObserver, null, this).sendCode(edtPhoneNumber.getText(), "bind_mobile_phone");
    }

    @Override
    public void onConfirmButtonClick(View view) {
        super.onConfirmButtonClick(view);
        submitBindPhone();
    }

    public void submitBindPhone() {
        // Both values are read once and captured as finals, so the merge dialog later reuses
        // exactly what was submitted even if the fields change.
        final String phoneNumber = edtPhoneNumber.getText();
        final String verifyCode = edtVerificationCode.getText();

        ApiObserver apiObserver = new ApiObserver() {
            // Error path of the bind request: onNext casts to ApiResponse and switches on its
            // error code; an empty code does nothing beyond hiding the loading indicator.
            public void onBindError(ApiResponse apiResponse) {
                UserBindPhoneActivity.this.hideLoading();
                String error = apiResponse.getErrorCode();
                if (StringUtils.isNotEmpty(error)) {
                    switch (error) {
                        case "bind_mobile_phone.current_user_has_already_bound_mobile_phone":
                            ToastUtil.showToast(UserBindPhoneActivity.this.getString(R.string.phone_binded));
                            break;
                        // not_allowed_bind and any unlisted code fall through with no message to
                        // the user.
                        case "bind_mobile_phone.not_allowed_bind":
                            break;
                        case "bind_mobile_phone.invalid_verify_code":
                            UserBindPhoneActivity.this.edtVerificationCode.setErrorState();
                            UserBindPhoneActivity.this.errorArea.setText(R.string.verify_err);
                            break;
                        // The other account's passportId is read from the response meta and passed
                        // to the merge dialog with the submitted number and code.
                        case "bind_mobile_phone.need_bind_confirm": {
                            String otherPassportId = (String) apiResponse.getMeta().get("passportId");
                            UserBindPhoneActivity.this.showMergeAccountDialog(phoneNumber, otherPassportId, verifyCode);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onNext(Object o) {
                onBindError((ApiResponse) o);
            }
        };

        ApiObserver userObserver = new ApiObserver() {
            // Success path: the activity returns RESULT_OK with an empty intent, which
            // UserInfoActivity answers with a refresh, then closes.
            public void onPhoneBound(User userPrivateInfo) {
                UserBindPhoneActivity.this.hideLoading();
                Intent intent = new Intent();
                UserBindPhoneActivity.this.setResult(Activity.RESULT_OK, intent);
                UserBindPhoneActivity.this.finish();
            }

            @Override
            public void onNext(Object o) {
                onPhoneBound((User) o);
            }
        };

        // userObserver receives the bound User and apiObserver receives the error responses.
        UserRequest userRequest = new UserRequest(userObserver, apiObserver, this);
        userRequest.bindPhone(phoneNumber, verifyCode);
    }

    /**
     * Builds the merge question. merge_account_ask is filled with the number, the other passport
     * id, the current user's passport id and the other id again. The merge_account_warning text is
     * then attached in the warning_red color.
     */
    private void showMergeAccountDialog(final String phoneNumber, String otherPassportId, final String verifyCode) {
        String mainPassportId = App.getCurrentUser().getPassportId();
        CommonDialog builder = new CommonDialog(this);
        String message = String.format(getString(R.string.merge_account_ask),
                phoneNumber, otherPassportId, mainPassportId, otherPassportId);
        String warning = String.format(getString(R.string.merge_account_warning), mainPassportId, otherPassportId);
        int color = ContextCompat.getColor(this, R.color.warning_red);
        CharSequence styledMessage = AssetReader.colorText(message + "%s", color, warning);
        CommonDialog dialog = builder.icon(R.drawable.bind_phone_fail)
                .closeable().title(getString(R.string.bind_phone_number_fail)).message(styledMessage)
                .positiveButton(getString(R.string.merge_account), new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Merges using the number and code captured when the bind was first
                        // submitted.
                        UserBindPhoneActivity.this.bindPhoneNumber(phoneNumber, verifyCode);
                    }
                }).negativeButton(getString(R.string.change_phone_num));
        // A dialog that is an android Dialog is shown through VdsAgent.showDialog; any other is
        // shown directly.
        if (!(dialog instanceof Dialog)) {
            dialog.show();
            return;
        }
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * Sends the merge request. On success the returned user is not read: loading is hidden and
     * ActivityHelper.restartApp is called from this activity with a null argument.
     */
    private void bindPhoneNumber(String phoneNumber, String verifyCode) {
        ApiObserver userObserver = new ApiObserver() {
            public void onAccountMerged(User userPrivateInfo) {
                UserBindPhoneActivity.this.hideLoading();
                ActivityHelper.restartApp((Activity) UserBindPhoneActivity.this, (String) null);
            }

            @Override
            public void onNext(Object o) {
                onAccountMerged((User) o);
            }
        };

        // No error observer is supplied for the merge request.
        UserRequest userRequest = new UserRequest(userObserver, null, this);
        userRequest.mergeBindPhone(phoneNumber, verifyCode);
    }
}
