/*
 * Drives the three SMS-code account flows end to end: login, registration with a new password, and
 * password reset. sendCode plays the captcha page's part. It taps resend, posts the code request
 * to the backend, calls the bridge handler and hands the page's result back to the caller. Each
 * test then types the code the backend actually issued, read from the server's store, and follows
 * the started screens with next(). post and next share the backend the rule runs, so each test
 * gets a fresh one.
 */
package com.alvivel.android.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/**
 * Log in, register and reset a password by SMS code against the backend
 * stand-in. The captcha is the host's web page: here the test does its part, sending the code and
 * calling the app's bridge handler as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeAccountTest {

    /**
     * The rule's server keeps the issued codes and the accounts, and the tests read both from its
     * store.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /** A known phone switches the login screen to SMS mode and signs in with the code. */
    @Test
    public void smsCodeLoginOfAKnownPhoneOpensHome() throws Exception {
        LoginActivity login = LessonTestSupport.loginScreen();
        // This switches the login screen from password mode to SMS-code mode, so passwordInput
        // then takes the code.
        tap(login.otherLoginText);
        login.accountInput.getEditText().setText("13800000001");
        tap(login.termsView.getCompoundCheckedButton());
        sendCode(login, login.passwordInput, "13800000001");
        // The confirmation masks the phone's middle four digits: 13800000001 keeps "138" and
        // "0001" and shows 138****0001.
        assertEquals(login.getString(R.string.verification_code_sent_mobile, "138****0001"),
                login.sendCodeView.getText().toString());

        // The code comes from the backend's store for this phone, so it is exactly what the SMS
        // would have carried.
        login.passwordInput.getEditText().setText(backend.server().getStore().smsCodeFor("13800000001"));
        tap(login.loginButton);
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }

    /** A new phone registers with the code, then sets its password and is welcomed. */
    @Test
    public void registerANewPhoneThenSetItsPassword() throws Exception {
        String phone = "13900000077";
        GuideActivity guide = LessonTestSupport.consent(LessonTestSupport.launch());
        tap(guide.findViewById(R.id.register_btn));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next(guide)).setup().get();
        register.accountInput.getEditText().setText(phone);
        tap(register.termsView.getCompoundCheckedButton());
        sendCode(register, register.passwordInput, phone);

        // This picks a code sure to be wrong. If the issued code is "000000" it types "111111",
        // and otherwise it types "000000".
        register.passwordInput.getEditText().setText("000000".equals(backend.server().getStore().smsCodeFor(phone)) ? "111111" : "000000");
        tap(register.loginButton);
        // The error comes back from the backend asynchronously, so this waits for the error view
        // to get any text before comparing.
        waitForText(register.errorView);
        assertEquals(register.getString(R.string.verification_code_error), register.errorView.getText().toString());

        register.passwordInput.getEditText().setText(backend.server().getStore().smsCodeFor(phone));
        tap(register.loginButton);
        Intent toSetPassword = next(register);
        assertEquals(com.alvivel.android.student.activity.userguide.SetPasswordActivity.class.getName(),
                toSetPassword.getComponent().getClassName());

        com.alvivel.android.student.activity.userguide.SetPasswordActivity setPassword =
                Robolectric.buildActivity(com.alvivel.android.student.activity.userguide.SetPasswordActivity.class,
                        toSetPassword).setup().get();
        // Both fields of this form take the new password, the second as its confirmation, so they
        // get the same value.
        app.binding2.FormBinding form = (app.binding2.FormBinding) setPassword.getBinding();
        form.phoneInput.getEditText().setText("newpass88");
        form.nameInput.getEditText().setText("newpass88");
        tap(form.submitButton);
        assertEquals(com.alvivel.android.student.activity.userguide.NoviceWelcomeActivity.class.getName(),
                next(setPassword).getComponent().getClassName());
        // Registration must leave an account stored under the phone, not just move the screens on.
        assertNotNull("the account is kept with the phone", backend.server().getStore().findByPhone(phone));
    }

    /** The forgotten password of a known phone is replaced, and the new one logs in. */
    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        LoginActivity login = LessonTestSupport.loginScreen();
        login.accountInput.getEditText().setText("13800000002");
        tap(login.forgetPasswordView);
        // This is read at once, with no wait, so the forget-password tap must start the next
        // screen within the tap itself.
        Intent toRetrieve = shadowOf(login).getNextStartedActivity();
        com.alvivel.android.student.activity.userguide.RetrievePasswordValidatePhoneActivity retrieve =
                Robolectric.buildActivity(com.alvivel.android.student.activity.userguide.RetrievePasswordValidatePhoneActivity.class,
                        toRetrieve).setup().get();
        BaseAlo7EditText codeInput = retrieve.findViewById(R.id.code_input);
        sendCode(retrieve, codeInput, "13800000002");

        codeInput.getEditText().setText(backend.server().getStore().smsCodeFor("13800000002"));
        tap(retrieve.findViewById(R.id.register_button));
        Intent toReset = next(retrieve);
        com.alvivel.android.student.activity.userguide.ResetPasswordActivity reset =
                Robolectric.buildActivity(com.alvivel.android.student.activity.userguide.ResetPasswordActivity.class,
                        toReset).setup().get();
        app.binding2.FormBinding form = reset.getBinding();
        form.phoneInput.getEditText().setText("fresh2026");
        form.nameInput.getEditText().setText("fresh2026");
        tap(form.submitButton);
        Intent toLogin = next(reset);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // A non-null intent from logIn means the student's account name and the new password got
        // past the login screen.
        assertNotNull("the new password logs in", LessonTestSupport.logIn(again, "s1000002", "fresh2026"));
    }

    /**
     * Taps "send code", then plays the captcha page: it sends the code for the caller's business
     * and calls the app's onCaptchaVerifyCallback bridge handler; the page's result goes back.
     */
    private void sendCode(Activity caller, BaseAlo7EditText codeInput, String phone) throws Exception {
        // Resend on the code field opens the captcha screen for a result instead of sending the
        // code straight away.
        tap(codeInput.findViewById(R.id.app_alo7_edittext_resend));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The same start is also queued among plain starts, and taking it off here keeps a later
        // next() from returning the captcha screen.
        shadowOf(caller).getNextStartedActivity();
        assertEquals(SecurityVerifyActivity.class.getName(), started.intent.getComponent().getClassName());
        SecurityVerifyActivity page = Robolectric.buildActivity(SecurityVerifyActivity.class, started.intent).setup().get();

        // The businessCode extra set by the caller goes with the request, so the code is issued
        // for this flow (login, register or reset).
        post("/v1/messages", "{\"mobilePhone\":\"" + phone + "\",\"businessCode\":\""
                + started.intent.getStringExtra(CommonUtil.businessCodeKey) + "\"}");
        // The message has the shape of the bridge's queue: one entry naming the handler and
        // carrying a captcha-success result.
        String message = "[{\"handlerName\":\"onCaptchaVerifyCallback\","
                + "\"data\":{\"type\":\"VERIFY_CAPTCHA_SUCCESS\",\"data\":{}}}]";
        BridgeWebView bridge = page.findViewById(R.id.xbridge);
        // The message is delivered through the URL form the page's script uses to return its
        // queue, URL-encoded, so the app's onCaptchaVerifyCallback handler runs.
        bridge.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8"));
        // The captcha screen's result code and intent are fed to the caller's result handling as
        // if the screen had finished.
        shadowOf(caller).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
    }

    private void post(String path, String json) throws Exception {
        // The base address is read from the alvivel.api.base system property at the time of the
        // call.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The backend must answer 201. Any other status fails here, before a missing code can show
        // up later as a failed login.
        assertEquals(201, connection.getResponseCode());
    }

    /**
     * Settles up to 300 rounds until the activity has started another screen, and fails if it
     * never does.
     */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the screen goes on", next);
        return next;
    }

    /**
     * Returns silently once the view has any text or after 300 rounds, leaving the caller's
     * assertion to report a timeout.
     */
    private static void waitForText(TextView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getText().length() == 0; i++) {
            settle();
        }
    }
}
