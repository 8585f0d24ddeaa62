/*
 * Lets the signed-in student replace their mobile phone number using a phone field, a
 * verification-code field and a submit button. Tapping send-code on a valid number starts a
 * security check under requestCode, and its result in onActivityResult either starts the code
 * countdown or shows a specific error. Submitting sends the new number and code with a bearer
 * token, and on completion the locally stored user gets the new number before the screen closes
 * with RESULT_OK. The companion helpers take the activity as a parameter and only work after
 * onCreate has assigned binding.
 */
package com.alvivel.android.student.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.android.library.helper.ApiException
import com.alvivel.android.student.R
import com.alvivel.android.student.manager.UserManager
import com.alvivel.android.student.util.CurrentUserUtil
import com.alvivel.android.student.util.CommonUtil
import com.alvivel.android.student.util.SecurityVerifyUtil
import com.alvivel.android.student.view.AgreementCheckBox
import com.alvivel.android.student.view.BaseAlo7EditText
import com.google.common.collect.Lists
import app.binding2.EditTextFormBinding
import app.base3.BaseCompletableObserver
import app.util.LoadingTransformer
import app.util.ToastUtils

class ModifyPhoneActivity : UserBaseActivity() {

    /**
     * Passed to SecurityVerifyUtil.startSecurityVerify and compared in onActivityResult, so
     * results from other launched screens are ignored.
     */
    private val requestCode = 2504

    private lateinit var binding: EditTextFormBinding

    companion object {

        /**
         * Enables the send-code control only when the typed number is exactly 11 characters and no
         * countdown is running; a 10-character entry, or any entry during a countdown, leaves it
         * disabled.
         */
        private fun onPhoneTextChanged(act: ModifyPhoneActivity, charSequence: String): Boolean {
            if (charSequence.length == 11 && !act.binding.inputTwo.isCountingDown()) act.binding.inputTwo.enable() else act.binding.inputTwo.disable()
            return false
        }

        private fun onSendCodeClick(act: ModifyPhoneActivity) {
            // An invalid number never starts verification: it marks the phone field and shows the
            // phone error text instead.
            if (act.binding.inputOne.isValid) {
                SecurityVerifyUtil.startSecurityVerify(
                    act,
                    act.binding.inputOne.text, "UPDATE_MOBILE_PHONE", act.requestCode
                )
            } else {
                act.binding.inputOne.setErrorState()
                act.binding.errorText.setText(R.string.hint_input_phone_error)
            }
        }

        /**
         * Writes the new number into the current user object, saves it through UserManager and
         * hands it back to CurrentUserUtil, so the change is stored locally as well as on the
         * server.
         */
        private fun saveMobilePhone(mobilePhone: String) {
            val user = CurrentUserUtil.getUser()
            user.setMobilePhone(mobilePhone)
            UserManager.getInstance().createOrUpdate(user)
            CurrentUserUtil.updateUser(user, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWhiteStatusBar()
        binding = EditTextFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onConfirmButtonClick(clickedView: View?) {
        super.onConfirmButtonClick(clickedView)
        val mobilePhone = binding.inputOne.text
        // The access token gets a "Bearer " prefix before it is sent as the authorization value.
        val token = "Bearer ${CurrentUserUtil.getAccessToken()}"
        JWTHandler.updateUserMobilePhone2(
            token, mobilePhone,
            "student-api", binding.inputTwo.text
        )
            .doOnComplete { saveMobilePhone(mobilePhone) }
            .compose(LoadingTransformer.withLoading<Any>(this, true))
            .subscribe(object : BaseCompletableObserver(this) {
                override fun onFailure(t: ApiException?) {
                    // A reused number is matched by its error key and shown as a toast; any other
                    // HTTP 400 is treated as a wrong code and marks the code field; all remaining
                    // failures fall back to the base observer.
                    if ("error.account_service.forbidden.users.mobile_already_used" == t?.getErrorKey()) {
                        ToastUtils.show(getString(R.string.modify_error_phone_exists_hint))
                    } else if (t != null && t.getStatusCode() == 400) {
                        binding.inputTwo.setErrorState()
                        binding.errorText.setText(R.string.hint_input_code_error)
                    } else {
                        super.onFailure(t)
                    }
                }

                override fun onSucceeded() {
                    ToastUtils.show(getString(R.string.modify_success_hint))
                    // RESULT_OK tells the calling screen that the number changed.
                    setResult(RESULT_OK)
                    finish()
                }
            })
    }

    private fun initViews() {
        binding.inputOne.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.PHONENUM)
        binding.inputTwo.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.VERIFYCODE)
        // Stored in viewBinding and given both inputs, the submit button and the error text view.
        viewBinding = AgreementCheckBox(
            Lists.newArrayList(
                binding.inputOne,
                binding.inputTwo
            ), binding.submitButton, binding.errorText, this
        )
        // Shows the current number in masked form inside the hint text.
        binding.hintText.text =
            getString(
                R.string.modify_phone_hint,
                CommonUtil.maskPhoneNumber(CurrentUserUtil.getMobilePhone())
            )
        binding.inputOne.apply {
            setIconAndHint(R.drawable.icon_phone, getString(R.string.input_hint_phone),
                getString(R.string.hint_input_phone_error))
            setDisplayType(2)
        }
        binding.inputTwo.apply {
            setIconAndHint(R.drawable.icon_code, getString(R.string.input_hint_code),
                getString(R.string.input_hint_code_title))
            setMaxLength(6)
            // The code field starts disabled when the phone field is empty; later the text
            // listener decides.
            if (TextUtils.isEmpty(binding.inputOne.text)) disable() else enable()
        }
        binding.inputOne.setOnTextChangedListener { onPhoneTextChanged(this, it) }
        binding.inputTwo.setOnSendCodeListener { onSendCodeClick(this) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing Intent, another request code or a cancelled check does nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            val result = data.getStringExtra(CommonUtil.captchaResultTypeKey)
            val errorCode = data.getStringExtra(CommonUtil.captchaResultErrorCodeKey)
            // Only a successful check starts the countdown, clears old errors and confirms the
            // number in a long toast.
            if (result == "VERIFY_CAPTCHA_SUCCESS") {
                binding.inputTwo.startCountdown(this)
                binding.errorText.text = ""
                ToastUtils.showLong(
                    getString(
                        R.string.phone_login_send_sucess_message,
                        binding.inputOne.text
                    )
                )
            } else if (result == "VERIFY_CAPTCHA_ERROR") {
                // Both delivery-limit keys lead to the same message; any error code not listed
                // falls to the generic SMS error. A result that is neither success nor error is
                // ignored.
                if (errorCode == "error.account_service.too_many.messages.reach_max_delivery_times"
                    || errorCode == "sms.login_sms.reach_the_limit_time"
                ) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.setText(R.string.phone_login_send_max_error_message)
                } else if (errorCode == "error.account_service.sms.send_failed") {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.setText(R.string.send_sms_failed_message)
                } else if (errorCode == CommonUtil.captchaTooManyTimesError) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text =
                        getString(R.string.security_verify_referred_message)
                } else if (errorCode == CommonUtil.captchaFailedError) {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.text =
                        getString(R.string.security_verify_network_error_message)
                } else {
                    binding.errorText.visibility = View.VISIBLE
                    binding.errorText.setText(R.string.sms_error)
                }
            }
        }
    }
}
