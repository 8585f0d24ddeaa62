/*
 * Drives WeChat login from the guide screen in Robolectric against a test backend that is started
 * and stopped around each test. Every login taps the WeChat icon, answers the authorization the
 * guide starts, and then follows the screen the guide opens next. For a new WeChat user, that
 * screen is the bind-phone page. There the test enters the phone, ticks the terms and passes the
 * captcha screen, which it runs itself. It then types the SMS code read from the backend's store
 * and follows the welcome screen home. A second login with the same code must then reach the home
 * screen directly.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.userguide.NoviceWelcomeActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.util.CommonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.consent;
import static com.alvivel.android.student.activity.course.LessonTestSupport.launch;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.startBackend;
import static com.alvivel.android.student.mine.BindingAccountActivityTest.answerAuth;
import static com.alvivel.android.student.mine.BindingAccountActivityTest.installWeChat;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** WeChat login from the guide screen; a new WeChat user binds a phone that has no account yet, then logs straight in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WeChatLoginTest {

    /**
     * The bound number: it goes into the SMS request body, is used to look up the sent code in the
     * backend store, and must equal the signed-in user's phone.
     */
    private static final String PHONE = "13900000066";
    private BackendServer backend;

    /**
     * A fresh backend per test, with WeChat installed before anything taps the WeChat icon.
     */
    @Before
    public void start() throws Exception {
        backend = startBackend();
        installWeChat();
    }

    @After
    public void stop() {
        backend.stop();
        // Removes the API base URL property that the test reads, once its server is gone.
        System.clearProperty("alvivel.api.base");
    }

    /**
     * Each call to next consumes one started intent in order. The first takes the authorization
     * screen the icon opened, and the second takes the screen the guide moves on to once
     * answerAuth has answered with the code.
     */
    private static Intent weChatLogin(GuideActivity guide, String code) throws Exception {
        tap(guide.findViewById(R.id.wechat_icon));
        answerAuth(next(guide), code);
        return next(guide);
    }

    @Test
    public void newWeChatUserBindsAPhoneAndIsKnownNextTime() throws Exception {
        // The code "wx-user-2" is used again at the end, so both logins are the same WeChat user.
        Intent bind = weChatLogin(consent(launch()), "wx-user-2");
        assertEquals(ThirdPartyBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        ThirdPartyBindPhoneActivity page = Robolectric.buildActivity(ThirdPartyBindPhoneActivity.class, bind).setup().get();
        page.accountInput.getEditText().setText(PHONE);
        tap(page.termsView.getCompoundCheckedButton());

        // The captcha page: it has the code sent, then reports success through its bridge.
        tap(page.passwordInput.findViewById(R.id.app_alo7_edittext_resend));
        // Resend starts the captcha screen for a result. That start is taken here, and the next
        // line drops it from the plain queue as well, so the later next(page) returns the welcome
        // screen instead.
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).getNextStartedActivity();
        SecurityVerifyActivity verify = Robolectric.buildActivity(SecurityVerifyActivity.class, started.intent).setup().get();
        // Asks the backend directly to send the code. The business code is the one the page handed
        // the captcha screen, and 201 confirms the message was created.
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + "/v1/messages").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"mobilePhone\":\"" + PHONE + "\",\"businessCode\":\""
                    + started.intent.getStringExtra(CommonUtil.businessCodeKey) + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, post.getResponseCode());
        ((BridgeWebView) verify.findViewById(R.id.xbridge)).handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"onCaptchaVerifyCallback\",\"data\":{\"type\":\"VERIFY_CAPTCHA_SUCCESS\",\"data\":{}}}]", "UTF-8"));
        // Delivers the verify screen's result code and intent to the bind page, as the system does
        // when a screen started for a result finishes.
        shadowOf(page).receiveResult(started.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        settle();

        // Types the code the backend recorded for the phone, so it matches whatever the server
        // generated.
        page.passwordInput.getEditText().setText(backend.getStore().smsCodeFor(PHONE));
        tap(page.loginButton);
        // The account is made for the phone, and the new user, welcomed, skips the form on the way home.
        NoviceWelcomeActivity welcome = Robolectric.buildActivity(NoviceWelcomeActivity.class, next(page)).setup().get();
        // The account now belongs to the phone that was just bound.
        assertEquals(PHONE, CurrentUserUtil.getMobilePhone());
        tap(welcome.findViewById(R.id.status_message));
        assertEquals(MainActivity.class.getName(), next(welcome).getComponent().getClassName());

        // The binding is kept: the same WeChat user now logs straight in.
        assertEquals(MainActivity.class.getName(), weChatLogin(Robolectric.buildActivity(GuideActivity.class).setup().get(), "wx-user-2").getComponent().getClassName());
    }
}
