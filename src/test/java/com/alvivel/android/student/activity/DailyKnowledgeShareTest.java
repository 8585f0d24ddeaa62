/*
 * Opens today's knowledge card from the find tab and taps share. It then waits for the share
 * panel's WeChat entry, which appears only once the poster is drawn, and checks that no loading
 * dialog is left showing. After installWeChat, the WeChat tap must start an intent into WeChat's
 * package. The test answers it by launching WXEntryActivity with an OK response bundle carrying
 * the extras WeChat's reply uses. The card must still show, must not be finishing, and no uncaught
 * exception may have reached the thread's handler.
 */
package com.alvivel.android.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvivel.android.library.dialog.LoadingDialog;
import com.alvivel.android.student.R;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Today's knowledge card shared as a poster: the poster view is drawn, the share panel opens, and once WeChat confirms the share the app records it and stays up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh") // the find tab shows in a Chinese locale only
public class DailyKnowledgeShareTest extends StudyTestSupport {

    @Test
    public void theShareButtonDrawsThePosterAndOpensTheSharePanel() throws Exception {
        MainActivity home = home();
        View find = findTab(home);
        shown(find, "banana");
        // The touch goes to the daily-knowledge layout's parent, the card that holds it.
        touch(((View) find.findViewById(R.id.layout_daily_knowledge).getParent()));
        Intent today = next(home);
        DailyKnowledgeActivity card = open(DailyKnowledgeActivity.class, today);
        shown(card.getWindow().getDecorView(), "香蕉");

        touch(card.findViewById(R.id.right_image));
        View weChat = null;
        // A wider budget of 300 settles than the 100-step waits elsewhere, for the poster's
        // drawing. The latest dialog is checked every round, and weChat stays null until a dialog
        // holding the WeChat container is up.
        for (int i = 0; i < 300 && weChat == null; i++) {
            LessonTestSupport.settle();
            Dialog panel = ShadowDialog.getLatestDialog();
            weChat = panel == null ? null : panel.findViewById(com.alvivel.android.alo7share.R2.id.we_chat_container);
        }
        assertNotNull("the share panel opens once the poster is drawn", weChat);
        // Any LoadingDialog still showing would mean a loading dialog was left up over the share
        // panel.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading is gone", shown instanceof LoadingDialog && shown.isShowing());
        }

        // sent to WeChat, which confirms the share: the app records it and stays up on the card
        Throwable[] crash = new Throwable[1];
        // the phone ends the app on an exception nothing catches
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        DubbingTestSupport.installWeChat();
        touch(weChat);
        Intent sent = next(card);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String content = "weixin://sendresp";
        // The SDK version is read back from the sent intent so the reply carries the same one. The
        // checksum extra is computed from that same content, version and package as the extras
        // beside it.
        int sdk = sent.getIntExtra("_mmessage_sdkVersion", 0);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent(card, WXEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm"))).setup();
        // Runs after the entry activity's setup, so a failure while handling the response shows up
        // in these three checks.
        shown(card.getWindow().getDecorView(), "香蕉");
        assertNull("the app stays up", crash[0]);
        assertFalse(card.isFinishing());
    }
}
