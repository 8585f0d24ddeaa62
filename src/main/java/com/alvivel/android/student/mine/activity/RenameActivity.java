/*
 * Edits the current user's Chinese or English name, chosen by the "KEY_TYPE" extra, and returns
 * RESULT_OK once the save succeeds. onCreate first copies the cached user, then configures the
 * input field for the name type and sets the page name. A click on the confirm button reaches
 * onClick, which validates the field, writes the trimmed name into the copy and passes it to
 * saveUser.
 */
package com.alvivel.android.student.mine.activity;

import app.base2.BaseBindingActivity;

import app.binding2.InputFormBinding2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.base3.BaseNextObserver;
import app.ui.ViewUtils;
import app.util.LoadingTransformer;

import com.alvivel.android.student.R;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;

import org.apache.commons.lang3.StringUtils;

public class RenameActivity extends BaseBindingActivity<InputFormBinding2> implements View.OnClickListener {

    /**
     * Copy made by shallowClone in loadUser; this class sets the new name on the copy, not on the
     * cached user.
     */
    User user;
    /**
     * Raw "KEY_TYPE" extra. In onClick, "CHINESE" sets the Chinese name and any other value sets
     * the English name.
     */
    String nameType;

    @Override
    protected InputFormBinding2 createViewBinding() {
        return InputFormBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Blocks further taps for 1000 ms, so a quick double tap sends a single save.
        ViewUtils.disableClickFor(v, 1000);

        String name = getBinding().inputField.getText().trim();

        // On a validation failure the field shows its error state, the title view shows the
        // message and nothing is saved; on success the field is highlighted.
        if (nameType.equals("CHINESE")) {
            if (!getBinding().inputField.validate()) {
                getBinding().inputField.setErrorState();
                getBinding().titleView.setText(getBinding().inputField.getErrorMessage());
                return;
            } else {
                getBinding().inputField.highlight();
            }
            user.setChineseName(name);
        } else {
            if (!getBinding().inputField.validate()) {
                getBinding().inputField.setErrorState();
                getBinding().titleView.setText(getBinding().inputField.getErrorMessage());
                return;
            } else {
                getBinding().inputField.highlight();
            }
            user.setEnglishName(name);
        }

        saveUser(user);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideToolbar();

        loadUser();

        nameType = getIntent().getStringExtra("KEY_TYPE");
        // An empty or missing extra skips field setup, and the page name then falls through to
        // en_name_setting.
        if (StringUtils.isNotEmpty(nameType)) {
            applyNameType(nameType);
        }
        applyWhiteStatusBar();
        if ("CHINESE".equals(nameType)) {
            setPageName("cn_name_setting");
        } else {
            setPageName("en_name_setting");
        }

        getBinding().inputField.setTextWatcher(getBinding().confirmButton);
        getBinding().confirmButton.setOnClickListener(this);
    }

    private void applyNameType(String nameType) {

        switch (nameType) {
            case "CHINESE":
                setTitleText(getString(R.string.personal_info_chinese_name));
                getBinding().inputField
                        .setIconHintText(R.drawable.ic_edittext_icon_crown,
                                CurrentUserUtil.getChineseName(),
                                getString(R.string.edit_chinese_name_hint),
                                getString(R.string.name_not_empty));
                // Limits the Chinese name to 8 characters, against 16 for the English name below.
                getBinding().inputField.setMaxLength(8);
                getBinding().inputField.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CHINESE_NAME);
                break;
            case "ENGLISH":
                setTitleText(getString(R.string.personal_info_english_name));
                getBinding().inputField
                        .setIconHintText(R.drawable.ic_edittext_icon_globe,
                                CurrentUserUtil.getEnglishName(),
                                getString(R.string.edit_english_name_hint),
                                getString(R.string.english_name_not_empty));
                getBinding().inputField.setMaxLength(16);
                getBinding().inputField.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.ENGLISH_NAME);
                break;
            default:
                break;
        }
    }

    /**
     * Calls finish() when there is no current user or cloning throws; the rest of onCreate still
     * runs.
     */
    private void loadUser() {
        if (CurrentUserUtil.getUser() != null) {
            try {
                user = CurrentUserUtil.getUser().shallowClone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (user == null) {
            finish();
        }
    }

    private void saveUser(User user) {
        // Sends the edited copy through uploadAvatar with null as the second argument, behind a
        // blocking loading indicator.
        UserInfoHelper.getInstance().uploadAvatar(user, null)
                .compose(LoadingTransformer.withLoading(this, true))
                .subscribe(new BaseNextObserver(this) {
                    @Override
                    public void onNextValue(Object object) {
                        handleSaved((User) object);
                    }

                    // The returned User is not used: the caller receives only RESULT_OK with an
                    // empty Intent, and the screen closes.
                    public void handleSaved(User user) {
                        Intent data = new Intent();
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                });
    }
}
