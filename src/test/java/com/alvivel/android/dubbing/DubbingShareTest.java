/*
 * Opens a draft's work page, publishes it to the share screen, and checks that tapping WeChat
 * there sends a WeChat share request. The request must carry the work's title, the chat-session
 * scene and the share page address supplied by the server. The test runs in a Chinese locale,
 * where the share screen offers its channels.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;

import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** A draft published from its work page goes to the share screen, which shares it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class DubbingShareTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    // a phone set to Chinese, where the share screen offers its channels
    @Config(qualifiers = "zh-rCN")
    @Test
    public void publishedDraftIsSharedToWeChat() throws Exception {
        signIn();
        // Done before the share screen is built and tapped.
        DubbingTestSupport.installWeChat();

        Intent route = new Intent(RuntimeEnvironment.getApplication(), DubbingWorkDetailActivity.class).putExtra("entityId", "w2");
        DubbingWorkDetailActivity detail = Robolectric.buildActivity(DubbingWorkDetailActivity.class, route).setup().get();
        // Points DubbingTestSupport's screen at this page's window; dub in DubbingSignTest sets it
        // back to null.
        DubbingTestSupport.screen = detail.getWindow().getDecorView();
        // Polls up to 100 rounds until the right-hand button exists and is enabled, since tapping
        // it any earlier would do nothing.
        for (int i = 0; i < 100 && (detail.findViewById(R.id.btn_right) == null || !detail.findViewById(R.id.btn_right).isEnabled()); i++) {
            settle();
            LessonTestSupport.allowMobileData();
        }
        tap(detail.findViewById(R.id.btn_right));
        Intent share = next(detail);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());

        DubbingWorkShareActivity screen = Robolectric.buildActivity(DubbingWorkShareActivity.class, share).setup().get();
        tap(screen.findViewById(R.id.we_chat));
        // The WeChat request is started through the application, so the application's shadow is
        // polled rather than the activity's.
        Intent sent = null;
        for (int i = 0; i < 100 && sent == null; i++) {
            settle();
            sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("WeChat is asked to share", sent);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilds the SDK request from the intent's extras so its fields can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent.getExtras());
        assertEquals("Bedtime", req.message.title);
        // WXSceneSession is the chat-session scene, not the moments timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("the work's share page from the server", "https://share.example/dubbing/works/w2",
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
