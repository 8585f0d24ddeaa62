/*
 * Runs a welcome form where a new student enters a Chinese name, an English name, a birthday and a
 * gender, then either submits them or skips. onCreate wires the three input views and both radio
 * buttons to updateCompleteButton, so each text or check change re-evaluates whether the complete
 * button is enabled. fillExistingUserInfo prefills the form from the current session when its info
 * is marked completed. The confirm button and the toolbar back action both end in submitUserInfo,
 * which sends the form or a skip request, refetches the user with classes, stores it and restarts
 * the task at MainActivity.
 */
package com.alvivel.android.student.activity.userguide

import app.base2.BaseBindingActivity
import app.binding2.RadioFormBinding
import date.DateParser
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvivel.android.student.App
import com.alvivel.android.student.R
import com.alvivel.android.student.activity.ConfirmButtonListener
import com.alvivel.android.student.activity.MainActivity
import com.alvivel.android.student.helper.UserHelper
import com.alvivel.android.student.helper.UserInfoHelper
import com.alvivel.android.student.model.User
import com.alvivel.android.student.util.CurrentUserUtil
import com.alvivel.android.student.view.AgreementCheckBox
import com.alvivel.android.student.view.BaseAlo7EditText
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NoviceWelcomeActivity : BaseBindingActivity<RadioFormBinding>(), ConfirmButtonListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var topTipsTextView: TextView
    private lateinit var chineseNameEditText: BaseAlo7EditText
    private lateinit var englishNameEditText: BaseAlo7EditText
    private lateinit var birthdaySelector: BaseAlo7EditText
    private lateinit var completeButton: Button
    private lateinit var errorTextView: TextView
    private lateinit var boyRadioButton: RadioButton
    private lateinit var girlRadioButton: RadioButton

    /**
     * One watcher instance is shared by all three edit texts, and only onTextChanged acts on it.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            updateCompleteButton()
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.welcome_title)
        setEmptyVisibility(View.INVISIBLE)
        applyWhiteStatusBar()
        showStatusMessage(R.string.button_skip)
        // The toolbar back action submits a skip request instead of finishing, while the hardware
        // back key is swallowed in onBackPressed.
        setBackClickListener { submitUserInfo(true) }
        hideToolbar()
        topTipsTextView = binding.labelText
        topTipsTextView.text = getString(R.string.welcome_tip1)
        chineseNameEditText = binding.inputName
        chineseNameEditText.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CHINESE_NAME)
        chineseNameEditText.setMinLength(1)
        chineseNameEditText.setMaxLength(8)

        // 输入框监听
        chineseNameEditText.getEditText().addTextChangedListener(textWatcher)
        englishNameEditText = binding.inputEmail
        englishNameEditText.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.ENGLISH_NAME)
        englishNameEditText.setMinLength(1)
        englishNameEditText.setMaxLength(16)
        // 输入框监听
        englishNameEditText.getEditText().addTextChangedListener(textWatcher)
        birthdaySelector = binding.inputPhone
        // The birthday field gets no input type and is bound to a date picker; its text is later
        // read back through parseBirthdayForApi using R.string.birthday_date_format.
        birthdaySelector.setInputTypeEnum(null)
        birthdaySelector.bindDatePicker(this)
        // 输入框监听
        birthdaySelector.getEditText().addTextChangedListener(textWatcher)
        completeButton = binding.confirmButton
        // Starts disabled; the updateCompleteButton call at the end of fillExistingUserInfo sets
        // its real state.
        completeButton.setEnabled(false)
        errorTextView = binding.helperText
        boyRadioButton = binding.radioMale
        // Unchecked buttons show their start-side icon at alpha 89 of 255, and onCheckedChanged
        // raises it to 255 once checked.
        boyRadioButton.getCompoundDrawablesRelative().get(0).setAlpha(89)
        boyRadioButton.setOnCheckedChangeListener(this)
        girlRadioButton = binding.radioFemale
        girlRadioButton.getCompoundDrawablesRelative().get(0).setAlpha(89)
        girlRadioButton.setOnCheckedChangeListener(this)
        AgreementCheckBox(listOf(binding.inputName, binding.inputEmail, binding.inputPhone), binding.confirmButton, binding.helperText, this, true)
        // 如果之前填过, 则带入
        fillExistingUserInfo()
    }

    /**
     * 控制按钮显示
     */
    private fun updateCompleteButton() {
        // The button is enabled as soon as any one of the five inputs is filled. For example,
        // typing only "Tom" as the English name makes one term false, the whole conjunction false,
        // and the button enabled. It is disabled only when all three texts are blank and neither
        // radio button is checked.
        completeButton.setEnabled(!(chineseNameEditText.getText().isBlank() && englishNameEditText.getText().isBlank()
                && birthdaySelector.getText().isBlank() && !boyRadioButton.isChecked && !girlRadioButton.isChecked))
    }

    override fun createViewBinding(): RadioFormBinding {
        return RadioFormBinding.inflate(layoutInflater)
    }

    /**
     * Shared by both radio buttons; it restyles whichever button changed and then rechecks the
     * complete button.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.getCompoundDrawablesRelative().get(0).setAlpha(255)
            buttonView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white))
        } else {
            buttonView.getCompoundDrawablesRelative().get(0).setAlpha(89)
            buttonView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white_50_opacity))
        }
        updateCompleteButton()
    }

    /**
     * Checks boy before girl. When neither is checked it returns an empty string, and that is what
     * completeInfo receives as the gender.
     */
    private fun getGenderCode(): String {
        if (boyRadioButton.isChecked) {
            return "M"
        } else if (girlRadioButton.isChecked) {
            return "F"
        }
        return ""
    }

    /**
     * 后台返回的是yyyy-MM-dd格式的, 转换为界面展示格式
     */
    private fun formatBirthdayForDisplay(birthday: String?): String {
        // Null or empty returns "" without parsing. Otherwise, for example, "2015-03-09" is parsed
        // with yyyy-MM-dd and reformatted with R.string.birthday_date_format.
        if (TextUtils.isEmpty(birthday)) {
            return ""
        }
        return DateParser.format(DateParser.parse(birthday, "yyyy-MM-dd"), getString(R.string.birthday_date_format))
    }

    /**
     * 界面展示格式转换为后台使用的yyyy-MM-dd格式
     */
    private fun parseBirthdayForApi(birthday: String?): String {
        // This is the inverse of formatBirthdayForDisplay. An empty birthday field yields "",
        // which is passed on as the birthday.
        if (TextUtils.isEmpty(birthday)) {
            return ""
        }
        return DateParser.format(DateParser.parse(birthday, getString(R.string.birthday_date_format)), "yyyy-MM-dd")
    }

    private fun fillExistingUserInfo() {
        // Prefills only when a session exists and is marked complete; otherwise the fields stay
        // empty and welcome_tip1 remains shown.
        if (CurrentUserUtil.getSession() != null && CurrentUserUtil.getSession().isInfoCompleted()) {
            chineseNameEditText.setText(CurrentUserUtil.getChineseName())
            englishNameEditText.setText(CurrentUserUtil.getEnglishName())
            birthdaySelector.setText(formatBirthdayForDisplay(CurrentUserUtil.getBirthDate()))
            // Any gender value other than "F" or "M" leaves both buttons unchecked.
            if ("F" == CurrentUserUtil.getGender()) {
                girlRadioButton.setChecked(true)
            } else if ("M" == CurrentUserUtil.getGender()) {
                boyRadioButton.setChecked(true)
            }
            topTipsTextView.text = getString(R.string.welcome_tip2)
        }
        updateCompleteButton()
    }

    /**
     * With the back key ignored, the form can only be left through the confirm button or the
     * toolbar skip.
     */
    override fun onBackPressed() {
        // 屏蔽返回键
    }

    override fun onConfirmButtonClick(clickedView: View) {
        if (validateNames()) {
            showLoading()
            submitUserInfo(false)
        }
    }

    /**
     * Blank names are not validated, so a form with both names blank passes. Only a non-blank name
     * failing isInputValid blocks submission, and the English name is checked first.
     */
    private fun validateNames(): Boolean {
        if (!englishNameEditText.getText().isBlank()) {
            if (!englishNameEditText.isInputValid()) {
                return false
            }
        }

        if (!chineseNameEditText.getText().isBlank()) {
            if (!chineseNameEditText.isInputValid()) {
                return false
            }
        }

        return true
    }

    private fun submitUserInfo(isSkip: Boolean) {
        // The confirm path also showed a dialog before calling here; hideLoading runs on both
        // success and failure.
        showLoading()
        // Defaults to the skip request; it is replaced by completeInfo with the form values when
        // not skipping.
        var observable: Observable<User> = UserHelper.getInstance().completeRegisterInfo(true)
        if (!isSkip) {
            observable = UserHelper.getInstance().completeInfo(
                chineseNameEditText.getText(), englishNameEditText.getText(),
                getGenderCode(), parseBirthdayForApi(birthdaySelector.getText()), true)
        }

        // Binding until DESTROY disposes the chain if the activity is destroyed before the
        // requests finish.
        observable
            .compose<User>(bindUntilEvent(ActivityEvent.DESTROY))
            .concatMap {
                UserInfoHelper.getInstance().fetchUserInfoWithClazzes()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                hideLoading()
                if (user != null) {
                    CurrentUserUtil.updateUser(user, true)
                }
                // NEW_TASK together with CLEAR_TASK removes this activity and everything beneath
                // it, so MainActivity becomes the task root.
                getNavigator().setTargetClass(MainActivity::class.java)
                    .startActivity(false, false,
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }, {
                // On error only the loading indicator is hidden. The user stays on the form and
                // can submit or skip again.
                hideLoading()
            })
    }
}
