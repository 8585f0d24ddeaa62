/*
 * Covers the screens a user meets after signing in: the set-password and welcome forms for a phone
 * new to the backend, and binding, refusal and withdrawing consent on the bind screen of account
 * s1000003. smsCode posts the code request and reads the code back from the backend's store, so
 * the tests type codes the server really issued. Each screen is opened from the intent its
 * predecessor started. Results are checked through CurrentUserUtil's fields for the signed-in
 * user.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.userguide.NoviceBindPhoneActivity;
import com.alvivel.android.student.activity.userguide.NoviceWelcomeActivity;
import com.alvivel.android.student.activity.userguide.ServiceTermsActivity;
import com.alvivel.android.student.activity.userguide.SetPasswordActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.binding2.FormBinding;
import app.binding2.RadioFormBinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Onboarding after login. A new phone that signs in by SMS code sets its password and fills
 * in the welcome form; an account without a phone binds one; the terms link of the bind screen opens
 * the terms, where consent can be withdrawn. The SMS codes are the ones the captcha
 * page has the server send (the page is the host's; here the test posts its request).
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends StudyTestSupport {

    @Test
    public void aNewPhoneSetsItsPasswordThenFillsInTheWelcomeForm() throws Exception {
        String phone = "13900000088";
        LoginActivity login = LessonTestSupport.loginScreen();
        // otherLoginText switches the screen to code login, so the password field takes the SMS
        // code requested for LOGIN.
        LessonTestSupport.tap(login.otherLoginText);
        login.accountInput.getEditText().setText(phone);
        login.passwordInput.getEditText().setText(smsCode(phone, "LOGIN"));
        LessonTestSupport.tap(login.termsView.getCompoundCheckedButton());
        LessonTestSupport.tap(login.loginButton);
        SetPasswordActivity setPassword = open(SetPasswordActivity.class, next(login));
        FormBinding form = (FormBinding) setPassword.getBinding();
        // Both inputs of the set-password form take the same new password.
        form.phoneInput.getEditText().setText("newpass88");
        form.nameInput.getEditText().setText("newpass88");
        LessonTestSupport.tap(form.submitButton);

        NoviceWelcomeActivity welcome = open(NoviceWelcomeActivity.class, next(setPassword));
        RadioFormBinding fields = welcome.getBinding();
        // inputName carries the Chinese name and inputEmail the English one, as the assertions
        // below read them back.
        fields.inputName.getEditText().setText("陈小雨");
        fields.inputEmail.getEditText().setText("Rain");
        LessonTestSupport.tap(fields.radioFemale);
        LessonTestSupport.tap(fields.confirmButton);
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());
        assertEquals("Rain", CurrentUserUtil.getEnglishName());
        assertEquals("陈小雨", CurrentUserUtil.getChineseName());
        // Checking the female radio button is stored as gender "F".
        assertEquals("F", CurrentUserUtil.getGender());
    }

    @Test
    public void anAccountWithoutAPhoneBindsOneAfterLogin() throws Exception {
        NoviceBindPhoneActivity bind = bindScreenOfS1000003();
        BaseAlo7EditText phone = bind.findViewById(R.id.phone_input);
        BaseAlo7EditText code = bind.findViewById(R.id.code_input);
        phone.getEditText().setText("13800000003");
        // Codes are requested with the business code of the step: STUDENT_BIND_PHONE here, LOGIN
        // for code sign-in.
        code.getEditText().setText(smsCode("13800000003", "STUDENT_BIND_PHONE"));
        LessonTestSupport.tap(bind.findViewById(R.id.register_button));
        assertEquals(MainActivity.class.getName(), next(bind).getComponent().getClassName());
        // A successful bind leaves the new phone on the current user.
        assertEquals("13800000003", CurrentUserUtil.getMobilePhone());
    }

    @Test
    public void bindingRefusesAWrongCodeAndAnotherAccountsPhone() throws Exception {
        NoviceBindPhoneActivity bind = bindScreenOfS1000003();
        BaseAlo7EditText phone = bind.findViewById(R.id.phone_input);
        BaseAlo7EditText code = bind.findViewById(R.id.code_input);
        TextView error = bind.findViewById(R.id.error_message);
        phone.getEditText().setText("13800000003");
        String sent = smsCode("13800000003", "STUDENT_BIND_PHONE");
        // Picks a code certain to differ from the one sent: 111111 if the server happened to send
        // 000000, otherwise 000000.
        code.getEditText().setText("000000".equals(sent) ? "111111" : "000000");
        LessonTestSupport.tap(bind.findViewById(R.id.register_button));
        String wrongCode = bind.getString(R.string.verify_phone_invalid_code);
        // Up to 100 settle rounds for the error text to become the invalid-code message.
        for (int i = 0; i < 100 && !wrongCode.contentEquals(error.getText()); i++) {
            LessonTestSupport.settle();
        }
        assertEquals(wrongCode, error.getText().toString());

        // A valid code for 13800000001, a phone that belongs to another account, so only the phone
        // check can refuse it.
        phone.getEditText().setText("13800000001");
        code.getEditText().setText(smsCode("13800000001", "STUDENT_BIND_PHONE"));
        LessonTestSupport.tap(bind.findViewById(R.id.register_button));
        String used = bind.getString(R.string.verify_phone_phone_used);
        String toast = null;
        // Rereads the latest toast up to 100 times without settling, stopping once it matches.
        for (int i = 0; i < 100 && !used.equals(toast); i++) {
            toast = toastText();
        }
        assertEquals(used, toast);
        // Neither refusal stored a phone, so the account still has none.
        assertNull("the account stays without a phone", CurrentUserUtil.getMobilePhone());
    }

    @Test
    public void theBindScreensTermsLinkShowsTheTermsWhereConsentIsWithdrawn() throws Exception {
        NoviceBindPhoneActivity bind = bindScreenOfS1000003();
        TermsEntryView terms = bind.findViewById(R.id.terms_agreement_container);
        // The third child of the terms view is the link that opens the terms screen.
        LessonTestSupport.tap(terms.getChildAt(2));
        Intent toTerms = next(bind);
        // The terms screen is asked for the EULA, and its web view must load the app's eula_url.
        assertEquals("EULA", toTerms.getStringExtra("AGREEMENT_TYPE"));
        ServiceTermsActivity page = open(ServiceTermsActivity.class, toTerms);
        WebView web = page.findViewById(R.id.webViewId);
        assertEquals(page.getString(R.string.eula_url), shadowOf(web).getLastLoadedUrl());

        // On this page btnAgree leads to a dialog whose OK withdraws consent; the loop after it
        // waits up to 100 settle rounds for the sign-out.
        LessonTestSupport.tap(page.findViewById(R.id.btnAgree));
        LessonTestSupport.tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), page.getString(R.string.ok)));
        for (int i = 0; i < 100 && CurrentUserUtil.isLoggedIn(); i++) {
            LessonTestSupport.settle();
        }
        assertFalse("withdrawing consent signs the user out", CurrentUserUtil.isLoggedIn());
    }

    /** s1000003 has no phone: the password login hands it to the bind screen, which it may skip. */
    private static NoviceBindPhoneActivity bindScreenOfS1000003() throws Exception {
        // signIn returns the intent the login screen started; for s1000003 it must point at the
        // bind screen.
        Intent toBind = LessonTestSupport.signIn("s1000003", "pass0003");
        assertEquals(NoviceBindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        return open(NoviceBindPhoneActivity.class, toBind);
    }

    /** The captcha page's request for an SMS code to the phone; the code the server sent. */
    private String smsCode(String phone, String business) throws Exception {
        // The base URL is read from the alvivel.api.base system property, and the request is a
        // JSON POST to /v1/messages.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base")
                + "/v1/messages").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // The body is built by plain concatenation with no escaping, so phone and business
            // must not contain quotes or backslashes.
            out.write(("{\"mobilePhone\":\"" + phone + "\",\"businessCode\":\"" + business + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // 201 confirms that the server accepted the request; only then is the code read from the
        // backend's store, looked up by phone.
        assertEquals(201, connection.getResponseCode());
        return backend.getStore().smsCodeFor(phone);
    }
}
