package com.alvivel.android.quavanix;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hot work opened from /quavanix/home is shared to WeChat as a mini-program card of that work, or as a poster. */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHotWorkIsSharedToMomentsAsAPoster() throws Exception {
        HotWorkShowActivity work = sharePanelOfTomsWork();
        SendMessageToWX.Req req = sentToWeChat(work, com.alvivel.android.alo7share.R2.id.we_chat_circle_container);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        WXImageObject poster = (WXImageObject) req.message.mediaObject;
        // WeChat reads the poster through the app's share provider.
        try (Cursor image = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(poster.imagePath), null, null, null, null)) {
            assertTrue(poster.imagePath, image.moveToFirst() && image.getLong(image.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }
        // The poster is drawn upright with what it holds (title, cover, avatar, name, code), not as one flat colour.
        Bitmap drawn = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(poster.imagePath)));
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < drawn.getHeight(); y += 4) {
            for (int x = 0; x < drawn.getWidth(); x += 4) {
                colours.add(drawn.getPixel(x, y));
            }
        }
        assertTrue(drawn.getWidth() + "x" + drawn.getHeight(), drawn.getHeight() > drawn.getWidth() && colours.size() > 16);
    }

    /** Tom's hot work opened from /quavanix/home, its share panel open; WeChat is installed. */
    private HotWorkShowActivity sharePanelOfTomsWork() throws Exception {
        MainActivity home = home();
        DubbingTestSupport.installWeChat();

        QuavaNixEntryActivity entry = QuavaNixHotWorksTest.openHome(home);
        LessonTestSupport.tap(DubbingTestSupport.waitForRow(entry.findViewById(R.id.rv_center_show_list), "Tom"));
        Intent show = next(entry);
        assertEquals(HotWorkShowActivity.class.getName(), show.getComponent().getClassName());

        HotWorkShowActivity work = open(HotWorkShowActivity.class, show);
        LessonTestSupport.waitForText(work.getWindow().getDecorView(), "Tom");
        LessonTestSupport.tap(work.findViewById(R.id.btn_share));
        return work;
    }

    /** Taps that target of the share panel; returns what the app hands WeChat. */
    private static SendMessageToWX.Req sentToWeChat(HotWorkShowActivity work, int target) throws InterruptedException {
        LessonTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(target));
        Intent sent = next(work);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        return new SendMessageToWX.Req(sent.getExtras());
    }
}
