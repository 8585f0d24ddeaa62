/*
 * Runs account unregistration in stages: the submit button works only while the agree checkbox is
 * checked, tapping it opens a confirmation dialog, and confirming that opens a verify dialog with
 * phone and code inputs. Sending a code calls requestUnregisterSmsCode2 and starts a countdown on
 * success. Confirming the verify dialog calls unregister2 only when both inputs are valid. Both
 * requests turn known error codes into an inline label or a toast and pass every other error, or a
 * null one, to the base observer. On success the app config is reinitialised and the guide screen
 * opened. The lateinit inputs are assigned only when the verify dialog's view is built, so every
 * handler that reads them must run after that.
 */
package com.alvivel.android.student.mine.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.base2.BasePageActivity
import app.base3.BaseCompletableObserver
import app.base3.BaseNextObserver
import app.ui.Dialogs
import app.util.LoadingTransformer
import com.alvivel.android.alo7dialog.Alo7Dialog
import com.alvivel.android.alo7jwt.JWTHandler
import com.alvivel.android.alo7jwt.model.AcctUser
import com.alvivel.android.library.helper.ApiException
import com.alvivel.android.student.R
import com.alvivel.android.student.util.AppConfigInitializer
import com.alvivel.android.student.util.CurrentUserUtil
import com.alvivel.android.student.util.SessionUtil
import com.alvivel.android.student.view.BaseAlo7EditText

class UnregisterAccountActivity : BasePageActivity() {

    private var agreeCheckBox: CheckBox? = null
    private var submitView: TextView? = null
    /**
     * Assigned in createDialogView; reading this or the two fields below earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var verifyInput: BaseAlo7EditText
    private lateinit var phoneInput: BaseAlo7EditText
    private lateinit var tvVerifyCodeError: TextView

    private fun createDialogView(): View {
        @SuppressLint("InflateParams") val view =
            layoutInflater.inflate(R.layout.view_verify_phone, null, false)
        verifyInput = view.findViewById(R.id.input_verify_code)!!
        phoneInput = view.findViewById(R.id.input_phone)!!
        tvVerifyCodeError = view.findViewById(R.id.tv_verify_code_error)!!

        // A valid phone puts the code input in its error state and an invalid one highlights it;
        // showVerifyDialog later passes these inputs a second listener.
        phoneInput.setOnTextChangedListener {
            if (phoneInput.isValid) {
                verifyInput.setErrorState()
            } else {
                verifyInput.highlight()
            }
            false
        }
        phoneInput.setMinLength(2)
        // The send action reads the phone text at the moment of tapping, not when the dialog
        // opens.
        verifyInput.setOnSendCodeListener {
            sendVerifyCode(verifyInput)
        }
        verifyInput.setMaxLength(6)
        verifyInput.highlight()
        return view
    }


    /**
     * One listener object serves both inputs, so either change recomputes the confirm colour from
     * both states. Only code valid and phone valid gives text_red; for example a valid code with
     * an invalid phone gives bg_df4329, the same colour the dialog starts with.
     */
    private fun createVerifyTextListener(dialog: Alo7Dialog): BaseAlo7EditText.OnTextChangedListener {
        return object : BaseAlo7EditText.OnTextChangedListener {
            override fun onTextChanged(sequence: String): Boolean {
                @ColorRes val color: Int
                color = if (verifyInput.isValid) {
                    if (phoneInput.isValid) R.color.text_red else R.color.bg_df4329
                } else {
                    R.color.bg_df4329
                }
                dialog.setRightButtonTextColor(
                    ContextCompat.getColor(this@UnregisterAccountActivity, color)
                )
                return false
            }
        }
    }

    /**
     * The label and highlight are cleared before the request so an earlier error does not linger.
     * editText only receives the countdown; the sole caller passes verifyInput.
     */
    private fun sendVerifyCode(editText: BaseAlo7EditText) {
        verifyInput.resetHighlight()
        tvVerifyCodeError.visibility = View.INVISIBLE
        val phone = phoneInput.text.toString().trim()
        JWTHandler.requestUnregisterSmsCode2(
            CurrentUserUtil.getAccessToken(),
            phone,
            "student-api",
            "USER",
            getString(R.string.alo7_unregister)
        )
            .compose(LoadingTransformer.withLoading<Any>(this, true))
            .subscribe(object : BaseCompletableObserver(this) {
                override fun onFailure(error: ApiException?) {
                    // A null error yields a null code, matches no branch and reaches
                    // super.onFailure; each matched branch returns, so the base handling is
                    // skipped for it.
                    when (error?.errorCode) {
                        "error.account_service.forbidden.token_and_mobile_phone_mismatch" -> {
                            // A token/phone mismatch is shown inline under the code field rather
                            // than as a toast.
                            tvVerifyCodeError.visibility = View.VISIBLE
                            tvVerifyCodeError.text = getString(R.string.alo7_account_wrong)
                            return
                        }
                        "error.account_service.too_many.messages.reach_max_delivery_times" -> {
                            Dialogs.showToastMessage(getString(R.string.alo7_verify_code_limit_reach))
                            return
                        }
                        "error.account_service.sms.send_failed" -> {
                            Dialogs.showToastMessage(getString(R.string.alo7_link_account_failed_later))
                            return
                        }
                        "error.account_service.forbidden.tokens.is_invalid",
                        "error.account_service.forbidden.tokens.invalid_type",
                        "error.account_service.tokens.is_blocked" -> {
                            Dialogs.showToastMessage(getString(R.string.system_error))
                            return
                        }
                        "error.web.validation",
                        "error.account_service.not_found.users",
                        "error.common.system" -> {
                            Dialogs.showToastMessage(getString(R.string.system_error))
                            return
                        }
                    }
                    super.onFailure(error)
                }

                // The countdown and the confirmation toast, formatted with the trimmed phone,
                // appear only after the server accepts the request.
                override fun onSucceeded() {
                    editText.startCountdown(this@UnregisterAccountActivity)
                    Dialogs.showToastMessage(getString(R.string.link_autumn_account_message, phone))
                }
            })
    }

    private fun bindViews() {
        agreeCheckBox = findViewById(R.id.checkbox_agree)
        submitView = findViewById(R.id.tv_submit)
    }


    private fun showUnregisterConfirm() {
        Alo7Dialog.create(this)
            .setTitleText(getString(R.string.alo7_sure_unregister))
            .setMessage(getString(R.string.alo7_cancel_account_tip))
            .setLeftButton(getString(R.string.alo7_cancel))
            .setRightButton(getString(R.string.my_sure)) { dialog, _ ->
                dialog?.dismiss()
                // Runs after the confirmation dialog is dismissed, so only the verify dialog stays
                // on screen.
                showVerifyDialog()
            }
            .show()
    }

    /**
     * The right button does nothing while either input is invalid, and this lambda never dismisses
     * the dialog; it closes only in submitUnregister's success path.
     */
    private fun showVerifyDialog() {
        val dialog = Alo7Dialog.create(this)
            .setTitleText(getString(R.string.alo7_verify_account))
            .setCustomTopView(createDialogView())
            .setTopImage(R.drawable.ic_unregister_account)
            .setLeftButton(getString(R.string.alo7_cancel))
            .setRightButton(getString(R.string.my_sure)) { dialog, _ ->
                if (verifyInput.isValid) {
                    if (phoneInput.isValid) {
                        submitUnregister(dialog)
                    }
                }
            }
            .setRightButtonTextColor(ContextCompat.getColor(this, R.color.bg_df4329))

        // createDialogView has already run inside the builder chain, so the inputs exist when the
        // listeners are attached below.
        dialog.show()

        //监听到其中的一个文本框文本改变就监听事件
        val textChangedListener = createVerifyTextListener(dialog)
        verifyInput.setOnTextChangedListener(textChangedListener)
        phoneInput.setOnTextChangedListener(textChangedListener)
    }

    /**
     * The dialog is passed in so that it is dismissed only on success; on failure it stays open
     * with the error shown.
     */
    private fun submitUnregister(dialog: DialogInterface) {
        verifyInput.resetHighlight()
        tvVerifyCodeError.visibility = View.INVISIBLE
        val phone = phoneInput.text.toString().trim()
        val code = verifyInput.text.toString().trim()
        JWTHandler.unregister2(CurrentUserUtil.getAccessToken(), phone, "student-api", code)
            .compose(LoadingTransformer.withLoading(this, true))
            .subscribe(object : BaseNextObserver<AcctUser>(this) {
                override fun onFailure(error: ApiException?) {
                    when (error?.errorCode) {
                        "login.invalid_verify_code", "error.account_service.invalid.sessions.phone_and_sms_mismatch" -> {
                            tvVerifyCodeError.visibility = View.VISIBLE
                            tvVerifyCodeError.text = getString(R.string.alo7_sms_error)
                            verifyInput.shake()
                            return
                        }
                        "error.account_service.forbidden.tokens.is_invalid",
                        "error.account_service.forbidden.tokens.invalid_type",
                        "error.account_service.tokens.is_blocked" -> {
                            Dialogs.showToastMessage(getString(R.string.system_error))
                            return
                        }
                        "error.web.validation",
                        "error.account_service.not_found.users",
                        "error.common.system" -> {
                            Dialogs.showToastMessage(getString(R.string.system_error))
                            return
                        }
                        "error.account_service.forbidden.token_and_mobile_phone_mismatch" -> {
                            tvVerifyCodeError.visibility = View.VISIBLE
                            tvVerifyCodeError.text = getString(R.string.alo7_account_wrong)
                            return
                        }
                        "error.account_service.too_many.messages.reach_max_delivery_times" -> {
                            Dialogs.showToastMessage(getString(R.string.alo7_verify_code_limit_reach))
                            return
                        }
                    }
                    super.onFailure(error)
                }

                // The returned user is not read; success leads only to dismissing the dialog,
                // reinitialising the config and opening the guide screen.
                override fun onNextValue(response: AcctUser?) {
                    dialog.dismiss()

                    AppConfigInitializer.initAppConfig(this@UnregisterAccountActivity)
                    SessionUtil.navigateToGuide(this@UnregisterAccountActivity, "")
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWhiteStatusBar()
        //设置标题栏文本
        setTitleText(getString(R.string.cancel_account))

        setContentView(R.layout.activity_unregister_account)

        // Must run after setContentView, otherwise both lookups return null and the listeners
        // below attach to nothing.
        bindViews()
        // Checked gives text_d4453f and enables submit; unchecked gives text_5C5194 and disables
        // it. Until the first change, the state comes from the layout.
        agreeCheckBox?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            submitView?.setTextColor(
                ContextCompat.getColor(
                    this@UnregisterAccountActivity,
                    if (isChecked) R.color.text_d4453f else R.color.text_5C5194
                )
            )
            submitView?.isEnabled = isChecked
        }
        submitView?.setOnClickListener { showUnregisterConfirm() }
    }
}
