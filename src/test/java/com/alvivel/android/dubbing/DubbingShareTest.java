package com.alvivel.android.dubbing;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Job C6: a draft published from its work page goes to the share screen, which shares it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class DubbingShareTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = DubbingTestSupport.startBackend();
        DubbingTestSupport.device();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void publishedDraftIsSharedToWeChat() throws Exception {
        signIn();
        // The host: the WeChat app, which the OpenSDK knows by its package and signature.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(WECHAT_SIGNATURE)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        Intent route = new Intent(RuntimeEnvironment.getApplication(), DubbingWorkDetailActivity.class).putExtra("entityId", "w2");
        DubbingWorkDetailActivity detail = Robolectric.buildActivity(DubbingWorkDetailActivity.class, route).setup().get();
        DubbingTestSupport.screen = detail.getWindow().getDecorView();
        for (int i = 0; i < 100 && detail.findViewById(R.id.btn_right) == null; i++) {
            settle();
        }
        detail.findViewById(R.id.btn_right).performClick();
        Intent share = next(detail);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());

        DubbingWorkShareActivity screen = Robolectric.buildActivity(DubbingWorkShareActivity.class, share).setup().get();
        screen.findViewById(R.id.we_chat).performClick();
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            settle();
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("WeChat is asked to share", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("Bedtime", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("the work's share page from the server", "https://share.example/dubbing/works/w2",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
}
