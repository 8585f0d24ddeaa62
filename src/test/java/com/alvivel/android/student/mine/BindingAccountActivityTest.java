/*
 * Binds a WeChat account to the signed-in student from the settings screen, standing in for the
 * WeChat app on both sides of the OpenSDK exchange. installWeChat makes the package visible with
 * the signature string the SDK holds. The binding screen's tap sends an auth intent to that
 * package, and answerAuth builds the reply and delivers it through WXEntryActivity. openBinding
 * runs that setup and waits until the screen reads unbound. One test then expects the bound state,
 * also after the screen is reopened; the other first binds the same code to a second student and
 * expects a refusal toast with no loading dialog left. Texts are compared through getString
 * because the run uses the zh-rCN resources.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.BindingAccountActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.wxapi.WXEntryActivity;
import com.alvivel.android.alo7jwt.JWTHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static com.alvivel.android.student.activity.course.LessonTestSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Bind a WeChat account from the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BindingAccountActivityTest {

    /**
     * A fresh backend for each test, so the code wx-user-1 starts unbound in each.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /** The host's part: the WeChat app, known to the OpenSDK by its package and signature. */
    public static void installWeChat() throws Exception {
        // The SDK's own signature string is read by reflection from its private static field, so
        // the installed package carries exactly that string.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        // Installing through the shadow package manager makes the package visible to package
        // lookups within this run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The host's part: WeChat answers the auth request it was sent with a code, as the SDK delivers it. */
    public static void answerAuth(Intent sent, String code) throws Exception {
        // The auth request must have gone to the WeChat package and not to any other app.
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        // The state is copied from the request rebuilt out of the sent extras, so the reply
        // carries the state the app issued.
        resp.state = new SendAuth.Req(sent.getExtras()).state;
        android.os.Bundle answer = new android.os.Bundle();
        // toBundle writes the response fields into the bundle that goes out as the reply intent's
        // extras.
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        // The SDK version is taken from the sent intent, and the checksum is computed from the
        // same content, version and package that the intent carries, so these three must stay
        // consistent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sent.getIntExtra("_mmessage_sdkVersion", 0))
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content,
                        sent.getIntExtra("_mmessage_sdkVersion", 0), "com.tencent.mm"));
        // Setting up the entry activity with this intent is how the reply reaches the app.
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /** From the Me tab's settings, the binding screen once it shows the account unbound. */
    private static BindingAccountActivity openBinding() throws Exception {
        // WeChat must be installed before the binding row is tapped, so openBinding installs it
        // first.
        installWeChat();
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.end_icon));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(home)).setup().get();
        tap(settings.findViewById(R.id.bind_account));
        Intent open = next(settings);
        assertEquals(BindingAccountActivity.class.getName(), open.getComponent().getClassName());
        BindingAccountActivity binding = Robolectric.buildActivity(BindingAccountActivity.class, open).setup().get();
        TextView state = binding.findViewById(R.id.subtitle_text_06b5);
        String unbound = binding.getString(R.string.bind_immediately);
        // Waits up to a hundred settles for the unbound text, so the tap that follows does not
        // race the profile load.
        for (int i = 0; i < 100 && !unbound.contentEquals(state.getText()); i++) {
            settle();
        }
        assertEquals(unbound, state.getText().toString());
        return binding;
    }

    @Test
    public void weChatIsBoundFromTheSettingsAndTheBackendKeepsIt() throws Exception {
        BindingAccountActivity binding = openBinding();
        TextView state = binding.findViewById(R.id.subtitle_text_06b5);
        tap(binding.findViewById(R.id.content_layout));
        // next(binding) is the auth intent the tap started; answering it with a code stands in for
        // the user approving in WeChat.
        answerAuth(next(binding), "wx-user-1");
        String bound = binding.getString(R.string.bind_already);
        for (int i = 0; i < 100 && !bound.contentEquals(state.getText()); i++) {
            settle();
        }
        assertEquals(bound, state.getText().toString());

        // The backend keeps the binding: the screen opened again reads it from the account's profile.
        BindingAccountActivity again = Robolectric.buildActivity(BindingAccountActivity.class, binding.getIntent()).setup().get();
        // A second screen built from the same intent has to read the bound state back from the
        // backend, not from the first screen.
        TextView kept = again.findViewById(R.id.subtitle_text_06b5);
        for (int i = 0; i < 100 && !bound.contentEquals(kept.getText()); i++) {
            settle();
        }
        assertEquals(bound, kept.getText().toString());
    }

    @Test
    public void aWeChatBoundToAnotherAccountIsRefusedAndTheLoadingGoes() throws Exception {
        BindingAccountActivity binding = openBinding();
        // Another student has bound this WeChat user already.
        Object token = JWTHandler.loginByPassword("s1000002", "USER", "student-api", "device-2", "hello2024")
                .blockingFirst().getMeta().get("accessToken");
        // Binds the same code to a second student first, using that student's access token from a
        // password login, so that this account's later bind of wx-user-1 is refused.
        JWTHandler.bindAccountByCode("wx-user-1", "wechat_uapp", "student-api", "Bearer " + token).blockingAwait();
        tap(binding.findViewById(R.id.content_layout));
        answerAuth(next(binding), "wx-user-1");
        String refused = binding.getString(R.string.wechat_is_already_binded);
        // The refusal arrives as a toast, and the loop waits for its text.
        for (int i = 0; i < 100 && !refused.equals(toastText()); i++) {
            settle();
        }
        assertEquals(refused, toastText());
        // The loading dialog shown while binding must be dismissed once the refusal arrives.
        assertFalse("no loading is left over the screen", ShadowDialog.getLatestDialog().isShowing());
    }
}
