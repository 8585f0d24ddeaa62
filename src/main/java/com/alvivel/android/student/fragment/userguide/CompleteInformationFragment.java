/*
 * Collects a student's Chinese name, English name, birthday and gender, and submits them as the
 * profile. initView binds the views, initInputs sets length limits and listeners, and
 * loadSavedInfo prefills the fields for a user whose info is already complete. Each text change
 * and each gender toggle recomputes whether the complete button is enabled. On confirm the inputs
 * are checked again, and the profile update is chained with a fetch of the current user. On
 * success the user is stored and MainActivity is launched on a fresh task.
 */
package com.alvivel.android.student.fragment.userguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.alvivel.android.library.fragment.BaseSupportFragment;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.library.navigation.ActivityNavigator;
import com.alvivel.android.library.rx.BaseObserver;
import com.alvivel.android.library.util.DateUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.ConfirmClickListener;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.repository.ProfileRepository;
import com.alvivel.android.student.repository.UserRepository;
import com.alvivel.android.student.util.ErrorBankUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.InputFormController;
import com.google.common.collect.Lists;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.format.DateTimeFormat;

public class CompleteInformationFragment extends BaseSupportFragment implements ConfirmClickListener {

    TextView information_top_tips;

    BaseAlo7EditText informationChineseName;

    BaseAlo7EditText informationEnglishName;

    BaseAlo7EditText informationBirthdayDate;

    RadioButton rbMale;

    RadioButton rbFemale;

    TextView informationError;

    Button informationComplete;

    private Context context;
    /**
     * This is the pattern of the birthday as shown in the field, with year, month and day each
     * followed by its Chinese unit character. formatBirthday parses with it.
     */
    public static String DATE_FORMAT = "yyyy年MM月dd日";
    /**
     * Gender codes are sent to updateProfile and compared with the saved gender in loadSavedInfo.
     */
    public static String GENDER_FEMALE = "F";
    public static String GENDER_MALE = "M";
    /**
     * The regex accepts any number of digits in each part, so it only checks the shape of the text
     * before formatBirthday parses it.
     */
    public static String BIRTHDAY_REGEX = "\\d+年\\d+月\\d+日";

    public static CompleteInformationFragment newInstance() {
        return new CompleteInformationFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_complete_information;
    }

    /**
     * Converts the displayed birthday into yyyy-MM-dd. Joda's parse throws
     * IllegalArgumentException on text that does not fit DATE_FORMAT, and this method is called
     * only after the regex check in onConfirmButtonClick.
     */
    private String formatBirthday() {
        return DateTimeFormat.forPattern(DATE_FORMAT).parseDateTime(informationBirthdayDate.getText()).toString("yyyy-MM-dd");
    }

    private void loadSavedInfo() {
        // Fields are prefilled only for an existing user with complete info; otherwise the form
        // stays empty and shows the completion tips.
        if (ErrorBankUtil.getCurrentUser() != null && ErrorBankUtil.getCurrentUser().isInfoComplete()) { //显示编辑模式
            informationChineseName.setText(ErrorBankUtil.getChineseName());
            informationEnglishName.setText(ErrorBankUtil.getEnglishName());
            informationBirthdayDate.setText(DateUtil.formatDate(ErrorBankUtil.getBirthday()));
            // A saved gender other than F or M leaves both buttons unchecked, which keeps the
            // complete button disabled.
            if (GENDER_FEMALE.equals(ErrorBankUtil.getGender())) {
                rbFemale.setChecked(true);
            } else if (GENDER_MALE.equals(ErrorBankUtil.getGender())) {
                rbMale.setChecked(true);
            }
            information_top_tips.setText(getString(R.string.information_top_ensure_tips));
        }
        // This runs in both branches so the button state matches either the prefilled or the empty
        // fields.
        updateCompleteButton();
    }

    @Override
    public void initView(View view) {
        // Fields must be bound before any of the steps below touch the views.
        ButterKnife.bind(this, view);
        informationChineseName.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CHINESE_NAME);
        informationEnglishName.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.ENGLISH_NAME);
        informationBirthdayDate.setInputTypeEnum(null);
        new InputFormController(Lists.newArrayList(informationChineseName, informationEnglishName, informationBirthdayDate),
                informationComplete, informationError, this);
        // The button starts disabled; updateCompleteButton enables it once all three fields have
        // text and a gender is checked.
        informationComplete.setEnabled(false);
        // initInputs runs before loadSavedInfo, so the watchers and the default tips are in place
        // before prefilling. In edit mode, loadSavedInfo then replaces the tips text.
        initInputs();
        loadSavedInfo();
    }

    public void initInputs() {
        information_top_tips.setText(getString(R.string.information_top_complete_tips));

        informationChineseName.setMinLength(1);
        informationChineseName.setMaxLength(8);
        informationChineseName.getEditText().addTextChangedListener(textWatcher);

        informationEnglishName.setMinLength(1);
        informationEnglishName.setMaxLength(16);
        informationEnglishName.getEditText().addTextChangedListener(textWatcher);


        informationBirthdayDate.bindDatePicker(getActivity());
        informationBirthdayDate.getEditText().addTextChangedListener(textWatcher);

        // Index 0 is the start drawable, which the layout must supply or this throws
        // NullPointerException. An alpha of 89 out of 255 dims both icons until checked, and
        // onGenderChecked switches between 89 and 255.
        rbMale.getCompoundDrawablesRelative()[0].setAlpha(89);
        rbFemale.getCompoundDrawablesRelative()[0].setAlpha(89);
        rbMale.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                onGenderChecked(buttonView, isChecked));
        rbFemale.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                onGenderChecked(buttonView, isChecked));
    }

    private void updateCompleteButton() {
        // Only emptiness is checked here; the name rules and the birthday shape are checked on
        // confirm.
        int chineseNameLength = informationChineseName.getEditText().length();
        int englishNameLength = informationEnglishName.getEditText().length();
        int birthDayLength = informationBirthdayDate.getEditText().length();
        boolean allFilled = chineseNameLength > 0 && englishNameLength > 0 && birthDayLength > 0;
        boolean genderSelected = rbFemale.isChecked() || rbMale.isChecked();
        if (allFilled && genderSelected) {
            informationComplete.setEnabled(true);
        } else {
            informationComplete.setEnabled(false);
        }
    }

    /**
     * The colour lookup uses the context stored in onAttach, so this needs the fragment to be
     * attached.
     */
    private void onGenderChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            buttonView.getCompoundDrawablesRelative()[0].setAlpha(255);
            buttonView.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_75));
        } else {
            buttonView.getCompoundDrawablesRelative()[0].setAlpha(89);
            buttonView.setTextColor(ContextCompat.getColor(context, R.color.black_alpha_25));
        }
        updateCompleteButton();
    }

    /**
     * Both onAttach overloads store the context, so it is set whichever one the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * One watcher is shared by all three text fields. Only onTextChanged acts, and it recomputes
     * the button state on every edit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateCompleteButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    @SuppressLint("CheckResult")
    public void onConfirmButtonClick(View v) {
        informationEnglishName.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.ENGLISH_NAME);
        informationChineseName.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CHINESE_NAME);
        boolean validEnglishName = informationEnglishName.isValid();
        boolean validChineseName = informationChineseName.isValid();
        String birthday = informationBirthdayDate.getText();
        // The birthday must be non-empty and match the digits-年-digits-月-digits-日 shape.
        boolean validBirthday = StringUtils.isNotEmpty(birthday) &&
                birthday.matches(BIRTHDAY_REGEX);

        // When any check fails, nothing is sent and no loading indicator is shown.
        if (validChineseName && validEnglishName && validBirthday) {
            showLoading();
            ProfileRepository.getInstance().updateProfile(informationChineseName.getText(),
                    informationEnglishName.getText(),
                    rbFemale.isChecked() ? GENDER_FEMALE : GENDER_MALE,
                    formatBirthday())
                    .compose(bindUntilEvent(FragmentEvent.DETACH))
                    .concatMap(new Function<User, ObservableSource<User>>() {
                        @Override
                        public ObservableSource<User> apply(User user) throws Exception {
                            return UserRepository.getInstance()
                                    .fetchCurrentUser();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<User>(this) {
                        @Override
                        public void onError(ApiError disposable) {
                            super.onError(disposable);
                        }

                        @Override
                        public void onSuccess(User user) {
                            CompleteInformationFragment.this.hideLoading();
                            // A null user skips saving but still navigates.
                            if (user != null) {
                                ErrorBankUtil.saveUser(user, true);
                            }
                            ActivityNavigator activityNavigator = CompleteInformationFragment.this.getNavigator();
                            activityNavigator.setTarget(MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK empties the existing task, so Back
                            // does not return to this form.
                            activityNavigator.launch(false, false,
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    });

        }
    }
}
