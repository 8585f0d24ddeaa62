/*
 * Robolectric tests for the safety centre's phone change and account deletion, run against the
 * rule's backend, whose store supplies the SMS codes and shows what was saved. openSafeCenter
 * reaches the centre through the me tab and the settings screen. The phone test clears the captcha
 * with passCaptcha, which builds the captcha page, posts the message request and feeds the page a
 * success callback through its bridge. It then tries a wrong code before the sent one. Another
 * test reads the token in the captcha page's URL. The deletion test walks through the agreement, a
 * phone mismatch, the code and the restart at the guide screen.
 */
package com.alvivel.android.student.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.GuideActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.ModifyPhoneActivity;
import com.alvivel.android.student.activity.SecurityVerifyActivity;
import com.alvivel.android.student.mine.activity.SafeCenterActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.mine.activity.UnregisterAccountActivity;
import com.alvivel.android.student.util.CommonUtil;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.NormalCellWithIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The safety centre changes the phone number and deletes the account. */
@RunWith(RobolectricTestRunner.class)
public class SafeCenterActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    private SafeCenterActivity openSafeCenter() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.end_icon));
        // Each screen is built from the intent its caller recorded, so the chain from home to
        // settings to the centre runs one activity at a time.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(home)).setup().get();
        tap(settings.findViewById(R.id.safe_center));
        return Robolectric.buildActivity(SafeCenterActivity.class, next(settings)).setup().get();
    }

    @Test
    public void modifyPhoneRefusesAWrongCodeThenSavesTheNewPhone() throws Exception {
        SafeCenterActivity center = openSafeCenter();
        tap(center.findViewById(R.id.cell_phone));
        // Started for a result, so the intent is kept to hand the phone screen's result back
        // later.
        ShadowActivity.IntentForResult open = shadowOf(center).getNextStartedActivityForResult();
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, open.intent).setup().get();
        BaseAlo7EditText phone = modify.findViewById(R.id.inputOne);
        BaseAlo7EditText code = modify.findViewById(R.id.inputTwo);
        TextView error = modify.findViewById(R.id.tvInputError);
        phone.getEditText().setText("13811112222");
        // passCaptcha has the backend send a code for the new phone, which the store then reports.
        passCaptcha(modify, code, "13811112222");

        String sent = backend.server().getStore().smsCodeFor("13811112222");
        // A code sure to differ from the sent one: 111111 when the sent code is 000000, otherwise
        // 000000.
        code.getEditText().setText("000000".equals(sent) ? "111111" : "000000");
        tap(modify.findViewById(R.id.btConfirm));
        // The error arrives after the backend rejects the code, so the text is polled until it
        // isn't empty.
        for (int i = 0; i < 100 && error.getText().length() == 0; i++) {
            settle();
        }
        assertEquals(modify.getString(R.string.hint_input_code_error), error.getText().toString());

        code.getEditText().setText(sent);
        tap(modify.findViewById(R.id.btConfirm));
        for (int i = 0; i < 100 && !modify.isFinishing(); i++) {
            settle();
        }
        assertTrue("the screen closes once the phone is changed", modify.isFinishing());
        // The old phone no longer finds an account while the new one does, so the account moved
        // rather than being duplicated.
        assertNull("the old phone is free", backend.server().getStore().findByPhone("13800000001"));
        assertNotNull("the new phone is kept", backend.server().getStore().findByPhone("13811112222"));
        // The centre is handed the phone screen's own result code and intent before its phone cell
        // is read.
        shadowOf(center).receiveResult(open.intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        NormalCellWithIcon cell = center.findViewById(R.id.cell_phone);
        // The cell shows the new number masked as CommonUtil.maskPhoneNumber masks it.
        assertEquals(CommonUtil.maskPhoneNumber("13811112222"), cell.getSubTextView().getText().toString());
    }

    @Test
    public void captchaPageGetsTheAccessTokenAsItsToken() throws Exception {
        SafeCenterActivity center = openSafeCenter();
        tap(center.findViewById(R.id.cell_phone));
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class,
                shadowOf(center).getNextStartedActivityForResult().intent).setup().get();
        ((BaseAlo7EditText) modify.findViewById(R.id.inputOne)).getEditText().setText("13811112222");
        // Tapping resend under the code field opens the captcha page for a result, and the page is
        // built from that intent.
        tap(modify.findViewById(R.id.inputTwo).findViewById(R.id.app_alo7_edittext_resend));
        SecurityVerifyActivity page = Robolectric.buildActivity(SecurityVerifyActivity.class,
                shadowOf(modify).getNextStartedActivityForResult().intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.xbridge)).getLastLoadedUrl();
        // The page's shadow records its last loaded URL, whose token parameter is parsed and
        // compared with the stored access token.
        assertEquals(CurrentUserUtil.getAccessToken(), Uri.parse(url).getQueryParameter("token"));
    }

    @Test
    public void unregisterRefusesAnotherPhoneThenDeletesTheAccount() throws Exception {
        SafeCenterActivity center = openSafeCenter();
        tap(center.findViewById(R.id.cell_unregister_account));
        UnregisterAccountActivity unregister =
                Robolectric.buildActivity(UnregisterAccountActivity.class, next(center)).setup().get();
        // Submit starts disabled and becomes usable once the agreement box is ticked.
        org.junit.Assert.assertFalse("nothing is deleted before the user agrees", unregister.findViewById(R.id.tv_submit).isEnabled());
        tap(unregister.findViewById(R.id.checkbox_agree));
        tap(unregister.findViewById(R.id.tv_submit));
        // btn_right confirms the warning dialog, and the verification dialog then becomes the
        // latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        Dialog verify = ShadowDialog.getLatestDialog();
        BaseAlo7EditText phone = verify.findViewById(R.id.input_phone);
        BaseAlo7EditText code = verify.findViewById(R.id.input_verify_code);
        TextView error = verify.findViewById(R.id.tv_verify_code_error);

        // A phone other than the account's, so asking for a code is refused and the dialog's error
        // becomes visible.
        phone.getEditText().setText("13800000002");
        tap(code.findViewById(R.id.app_alo7_edittext_resend));
        for (int i = 0; i < 100 && error.getVisibility() != android.view.View.VISIBLE; i++) {
            settle();
        }
        assertEquals("This phone number does not match your account.", error.getText().toString());

        phone.getEditText().setText("13800000001");
        // The link is looked up again in the code field, because the refused tap left it
        // unclickable for a while.
        View resend = code.findViewById(R.id.app_alo7_edittext_resend);
        for (int i = 0; i < 100 && !resend.isClickable(); i++) {
            settle(); // a second after a tap the link takes taps again
        }
        tap(resend);
        // The expected toast is the app's string formatted with the account phone and is compared
        // with LessonTestSupport.toastText each round.
        String sent = unregister.getString(R.string.link_autumn_account_message, "13800000001");
        for (int i = 0; i < 100 && !sent.equals(LessonTestSupport.toastText()); i++) {
            settle();
        }
        assertEquals("the toast tells where the code went", sent, LessonTestSupport.toastText());
        // The code the backend sent is read from its store.
        code.getEditText().setText(backend.server().getStore().smsCodeFor("13800000001"));
        tap(verify.findViewById(R.id.btn_right));
        // The dialog closes once the deletion goes through, and the store and the session are
        // checked after that.
        for (int i = 0; i < 100 && verify.isShowing(); i++) {
            settle();
        }
        assertNull("the account is gone", backend.server().getStore().findByPhone("13800000001"));
        // Logging out can trail the dialog closing, so isLoggedIn is polled on its own.
        for (int i = 0; i < 100 && CurrentUserUtil.isLoggedIn(); i++) {
            settle();
        }
        assertTrue("the session is cleared", !CurrentUserUtil.isLoggedIn());
        Intent guide = next(unregister);
        assertEquals("the app starts over at the guide", GuideActivity.class.getName(), guide.getComponent().getClassName());
        // CLEAR_TASK on the guide intent removes home and the account screens from the task.
        assertTrue("home and the account's screens are gone", (guide.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Plays the captcha page: it sends the code for the caller's business and reports success. */
    private void passCaptcha(Activity caller, BaseAlo7EditText codeInput, String phone) throws Exception {
        // The resend tap opens the captcha page for a result, and its intent carries the business
        // code under CommonUtil.businessCodeKey.
        tap(codeInput.findViewById(R.id.app_alo7_edittext_resend));
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        SecurityVerifyActivity page = Robolectric.buildActivity(SecurityVerifyActivity.class, started.intent).setup().get();
        // The code request goes straight to the API base read from the alvivel.api.base system
        // property.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + "/v1/messages").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            // The JSON is built by hand. The business code comes from the page's intent, so the
            // code is sent for the same business the caller asked for.
            out.write(("{\"mobilePhone\":\"" + phone + "\",\"businessCode\":\""
                    + started.intent.getStringExtra(CommonUtil.businessCodeKey) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // 201 means the backend created the message, so the store now holds a code for the phone.
        assertEquals(201, post.getResponseCode());
        // The bridge's fetched queue, a JSON array holding one captcha-success callback message.
        String message = "[{\"handlerName\":\"onCaptchaVerifyCallback\","
                + "\"data\":{\"type\":\"VERIFY_CAPTCHA_SUCCESS\",\"data\":{}}}]";
        BridgeWebView bridge = page.findViewById(R.id.xbridge);
        // URL-encoded and handed to the bridge as a return-queue URL, so the page handles the
        // callback as if its script had sent it.
        bridge.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(message, "UTF-8"));
        // The page's result is handed back to the caller by hand, and a settle lets the caller act
        // on it.
        shadowOf(caller).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        settle();
    }
}
