package com.alvivel.android.quavanix;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.quavanix.activity.HotWorkShowActivity;
import com.alvivel.android.quavanix.activity.QuavaNixEntryActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.StudyTestSupport;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job C15: a hot work opened from /quavanix/home is shared to WeChat as a mini-program card of that work, or as a poster. */
@RunWith(RobolectricTestRunner.class)
public class QuavaNixShareTest extends StudyTestSupport {

    @Test
    public void aHotWorkIsSharedToWeChatAsAMiniProgramCard() throws Exception {
        HotWorkShowActivity work = sharePanelOfTomsWork();
        SendMessageToWX.Req req = sentToWeChat(work, com.alvivel.android.alo7share.R2.id.we_chat_container);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        WXMiniProgramObject card = (WXMiniProgramObject) req.message.mediaObject;
        assertTrue(card.path, card.path.endsWith("?workId=9002"));
    }

    /** To Moments the work goes as a poster, drawn once the backend has made the work's mini-program code. */
    @Test
    public void aHotWorkIsSharedToMomentsAsAPoster() throws Exception {
        HotWorkShowActivity work = sharePanelOfTomsWork();
        SendMessageToWX.Req req = sentToWeChat(work, com.alvivel.android.alo7share.R2.id.we_chat_circle_container);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        WXImageObject poster = (WXImageObject) req.message.mediaObject;
        // WeChat reads the poster through the app's share provider.
        try (Cursor image = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(poster.imagePath), null, null, null, null)) {
            assertTrue(poster.imagePath, image.moveToFirst() && image.getLong(image.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
    }

    /** Tom's hot work opened from /quavanix/home, its share panel open; WeChat is installed. */
    private HotWorkShowActivity sharePanelOfTomsWork() throws Exception {
        MainActivity home = home();
        DubbingTestSupport.installWeChat();

        QuavaNixEntryActivity entry = QuavaNixHotWorksTest.openHome(home);
        tap(waitForText(entry.getWindow().getDecorView(), "Tom"));
        Intent show = next(entry);
        assertEquals(HotWorkShowActivity.class.getName(), show.getComponent().getClassName());

        HotWorkShowActivity work = open(HotWorkShowActivity.class, show);
        waitForText(work.getWindow().getDecorView(), "Tom");
        work.findViewById(R.id.btn_share).performClick();
        return work;
    }

    /** Taps that target of the share panel; returns what the app hands WeChat. */
    private static SendMessageToWX.Req sentToWeChat(HotWorkShowActivity work, int target) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        Intent sent = next(work);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return new SendMessageToWX.Req(sent.getExtras());
    }
}
