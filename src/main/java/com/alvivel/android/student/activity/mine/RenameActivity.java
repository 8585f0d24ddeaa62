/*
 * Edits the current user's English or Chinese name. onCreate reads the KEY_TYPE extra and, when it
 * is present, sets up the title, icon, current value, hint, error text, length limit and input
 * type for that name. save validates the field, writes the name into the user object and sends it
 * through the base class's updateUser. onUserUpdated then closes the screen with RESULT_OK.
 */
package com.alvivel.android.student.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvivel.android.frameworkbase.util.ClickUtils;
import com.alvivel.android.student.App;
import com.alvivel.android.student.R;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.view.BaseAlo7EditText;

import org.apache.commons.lang3.StringUtils;

public class RenameActivity extends BaseEditActivity {

    @BindView(R.id.text_edit)
    BaseAlo7EditText textEdit;

    @BindView(R.id.error_text)
    TextView errorArea;

    @BindView(R.id.save)
    Button save;

    String type;

    User user;

    /**
     * Takes the user from App.getCurrentUser(); a null user fails at the setup call.
     */
    private void configureForNameType(String nameType) {
        user = App.getCurrentUser();
        // ENGLISH allows 16 characters and CHINESE allows 8; any other type leaves the editor
        // unconfigured, though user is still taken.
        switch (nameType) {
            case "ENGLISH":
                titleView.setText(getString(R.string.change_english_name));
                textEdit.setup(R.drawable.ic_en_name, user.getEnglishName(), getString(R.string.input_english_name_hint), getString(R.string.input_english_name_error_message));
                textEdit.setMaxLength(16);
                textEdit.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.ENGLISH_NAME);
                break;
            case "CHINESE":
                titleView.setText(getString(R.string.change_chinese_name));
                textEdit.setup(R.drawable.ic_cn_name, user.getChineseName(), getString(R.string.input_chinese_name_hint), getString(R.string.input_chinese_name_error_message));
                textEdit.setMaxLength(8);
                textEdit.setInputTypeEnum(BaseAlo7EditText.InputTypeEnum.CHINESE_NAME);
            default:
                break;
        }
    }

    @Override
    protected void onUserUpdated(User user) {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onLoadSkipped() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        type = getIntent().getStringExtra("KEY_TYPE");
        if (StringUtils.isNotEmpty(type)) {
            configureForNameType(type);
        }

        initViews();
        // The page name is cn_name_setting only for CHINESE; ENGLISH, an unknown type and a
        // missing extra all get en_name_setting.
        setPageName("CHINESE".equals(type) ?
                "cn_name_setting" : "en_name_setting");

        textEdit.setTextWatcher(save);
    }

    @OnClick
    public void save(View view) {
        ClickUtils.disableClickFor(view, 1000);
        String name = textEdit.getText();
        // Any type other than CHINESE, ENGLISH included, takes the English branch and sets the
        // English name.
        if (type.equals("CHINESE")) {
            // On invalid input the error is shown both on the editor and in errorArea, and nothing
            // is sent.
            if (!textEdit.isValid()) {
                textEdit.showError();
                errorArea.setText(textEdit.getErrorMessage());
                return;
            }
            textEdit.hideError();
            user.setChineseName(name);
            updateUser(user, StringUtils.EMPTY);
        } else {
            if (!textEdit.isValid()) {
                textEdit.showError();
                errorArea.setText(textEdit.getErrorMessage());
                return;
            }
            textEdit.hideError();
            user.setEnglishName(name);
            updateUser(user, StringUtils.EMPTY);
        }
    }
}
