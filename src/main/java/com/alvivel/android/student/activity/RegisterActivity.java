/*
 * Turns the login screen into a registration screen. It starts in non-password mode, swaps the
 * hint, subtitle and button texts, hides the forgot-password link and divider, and leaves the
 * terms box unchecked. The account typed here and on the login screen passes between them in the
 * "key_input_account" extra.
 */
package com.alvivel.android.student.activity;

import android.os.Bundle;
import android.view.View;

import com.alvivel.android.student.R;

import app.flags.Enabled;
import app.ui.ViewUtils;

@Enabled
public class RegisterActivity extends LoginActivity {

    @Override
    protected void initBackIcon() {
        super.initBackIcon();

        showStatusMessage(R.string.login_title);
    }

    @Override
    protected void updateLoginMode() {
        super.updateLoginMode();
        hintView.setText(R.string.register_and_enjoy_class);
        subtitleView.setText("");
        loginButton.setText(R.string.register);
    }

    @Override
    protected void fillAccountFromIntent() {
        String account = getIntent().getStringExtra("key_input_account");
        accountInput.setText(account);
    }

    protected void onBackToLoginClick(View view) {
        ViewUtils.disableClickFor(view, 1000);
        // Passes the typed account back so the login screen can prefill it.
        navigator().setTargetClass(LoginActivity.class)
            .putString("key_input_account", accountInput.getText())
            .start(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the inherited setup already runs in non-password mode.
        passwordLogin = false;
        super.onCreate(savedInstanceState);
        findViewById(R.id.text_alternative_login)
                .setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                onBackToLoginClick(view);
                            }
                        });
        ViewUtils.setInvisible(forgetPasswordView);
        ViewUtils.setInvisible(dividerView);
        termsView.setChecked(false);
    }
}
