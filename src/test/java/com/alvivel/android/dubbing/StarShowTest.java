/*
 * Runs the Star Show flow. Albums open through the ARouter route with campaign id 9101 and are
 * filtered by level. A picked video is dubbed with a steady fake microphone and must score 100. It
 * is then submitted, checked in the backend's saved JSON and shared to WeChat. Each route is
 * resolved with LogisticsCenter.completion and turned into an explicit intent. Each later screen
 * is built from the intent its predecessor started, so extras carry all state between screens.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.starshow.StarShowAlbumListActivity;
import com.alvivel.android.dubbing.starshow.StarShowVideoAlbumActivity;
import com.alvivel.android.dubbing.starshow.StarShowVideoDetailActivity;
import com.alvivel.android.dubbing.starshow.StarShowWorkPreviewActivity;
import com.alvivel.android.dubbing.starshow.StarShowWorkShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A Star Show dubbing is scored sentence by sentence by the speech engine, and published with its score. */
@RunWith(RobolectricTestRunner.class)
public class StarShowTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    /** The campaign's albums as the route /dubbing/starshow/albums opens them (a link carries the campaign). */
    private static StarShowAlbumListActivity openCampaign() {
        // The route carries entityId 9101 and sourceType ACTIVITY. The backend check later expects
        // that same 9101 as the saved work's sourceId.
        Postcard route = ARouter.getInstance().build("/dubbing/starshow/albums")
                .withString("entityId", "9101").withString("sourceType", "ACTIVITY");
        // completion() fills the postcard's destination class from ARouter's route table. Without
        // it getDestination() would be null and the intent would have no component.
        LogisticsCenter.completion(route);
        // The postcard's extras are copied onto a plain intent so Robolectric builds the activity
        // instead of ARouter starting it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        return Robolectric.buildActivity(StarShowAlbumListActivity.class, open).setup().get();
    }

    @Test
    public void aPickedLevelListsOnlyItsAlbums() throws Exception {
        signIn();
        StarShowAlbumListActivity albums = openCampaign();
        RecyclerView list = albums.findViewById(R.id.recycler_view);
        // The Junior row must show first, so the level switch has a loaded list to replace.
        waitForRow(list, "Junior Stage");
        // The level label opens a popup list, and its Senior row is tapped.
        tap(albums.findViewById(R.id.tv_level));
        tap(waitForRow(albums.findViewById(R.id.pop_recycler), "Senior"));
        waitForRow(list, "Senior Stage");
        // The Senior row arriving does not mean the Junior row has left, so the loop settles for
        // up to 100 rounds until it is gone.
        for (int i = 0; i < 100 && shows(list, "Junior Stage"); i++) {
            settle();
        }
        assertFalse("albums of the other level are gone", shows(list, "Junior Stage"));
        assertEquals("Senior", ((TextView) albums.findViewById(R.id.tv_level)).getText().toString());
    }

    // a phone set to Chinese, where the share screen offers its channels
    @Config(qualifiers = "zh-rCN")
    @Test
    public void scoredDubbingIsPublishedWithItsScore() throws Exception {
        signIn();
        // The student reads aloud all along: the microphone gives a steady voice.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Sleeps sizeInBytes / 32 milliseconds per read, so 3200 bytes take 100 ms. Reads
                // are paced instead of returning at once.
                SystemClock.sleep(sizeInBytes / 32);
                for (int i = 0; i < sizeInBytes; i++) {
                    // Fills every requested byte and reports the full size, so no read comes back
                    // short.
                    audioData[offsetInBytes + i] = (byte) (i % 4 < 2 ? 0x40 : 0xc0);
                }
                return sizeInBytes;
            }
        });
        StarShowAlbumListActivity albums = openCampaign();
        // Waiting for Senior Stage before tapping Junior Stage makes sure both rows have loaded.
        waitForRow(albums.findViewById(R.id.recycler_view), "Senior Stage");
        tap(waitForRow(albums.findViewById(R.id.recycler_view), "Junior Stage"));
        Intent albumIntent = next(albums);
        assertEquals(StarShowVideoAlbumActivity.class.getName(), albumIntent.getComponent().getClassName());
        StarShowVideoAlbumActivity album = Robolectric.buildActivity(StarShowVideoAlbumActivity.class, albumIntent).setup().get();
        tap(waitForRow(album.findViewById(R.id.recycler_view_album), "Rainy Day"));
        Intent detail = next(album);
        assertEquals(StarShowVideoDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The intent DubbingSignTest.dub returns for this sentence is launched as the preview
        // screen.
        Intent previewIntent = DubbingSignTest.dub(detail, "It is raining today.");
        StarShowWorkPreviewActivity preview = Robolectric.buildActivity(StarShowWorkPreviewActivity.class, previewIntent).setup().get();
        TextView score = preview.findViewById(R.id.content_score);
        // Polls until the score text starts with "Score", then requires exactly "Score: 100". On
        // timeout the failure shows the last text.
        for (int i = 0; i < 100 && !score.getText().toString().startsWith("Score"); i++) {
            settle();
        }
        assertEquals("Score: 100", score.getText().toString());
        // the score's own buttons stand alone: the plain preview's Publish is not left below them
        android.view.View window = preview.getWindow().getDecorView();
        DubbingTestSupport.shown(window, R.id.dubbing_again, "Dub again");
        DubbingTestSupport.shown(window, R.id.dubbing_submit, "Submit");
        // publish_dubbing_result is the plain preview's Publish label, and it must not appear
        // anywhere in the window.
        assertFalse("no second Publish", shows(window, preview.getString(R.string.publish_dubbing_result)));
        // "Dub again" asks before this recording is dropped; the student keeps it
        tap(preview.findViewById(R.id.dubbing_again));
        // The latest dialog is the confirmation opened by the Dub again tap just above.
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("Dub this video again? This recording will not be kept.", ((TextView) again.findViewById(R.id.content_text)).getText().toString());
        // The left button keeps the recording, so Submit below still has something to send.
        tap(again.findViewById(R.id.btn_left));
        tap(preview.findViewById(R.id.dubbing_submit));
        Intent share = next(preview);
        assertEquals(StarShowWorkShareActivity.class.getName(), share.getComponent().getClassName());
        Work work = (Work) share.getSerializableExtra("key_work");
        assertEquals("released", work.getStatus());

        String kept;
        // Reads the saved work straight from the backend, using the base in the alvivel.api.base
        // system property and the id of the Work extra.
        try (InputStream in = new URL(System.getProperty("alvivel.api.base") + "/student-api.example/dubbing/works/" + work.getId()).openStream()) {
            kept = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // These are plain text matches on the raw JSON, so added spaces around the colons would
        // make them fail.
        assertTrue("the campaign's work keeps its score: " + kept,
                kept.contains("\"score\":100") && kept.contains("\"sourceId\":\"9101\""));

        // the sent work is shared to WeChat once its share channel has loaded
        DubbingTestSupport.installWeChat();
        // The share screen is built from the same intent the preview started.
        StarShowWorkShareActivity sent = Robolectric.buildActivity(StarShowWorkShareActivity.class, share).setup().get();
        // Polls for up to 100 rounds until share_layout is VISIBLE, because the WeChat button is
        // tapped only after that.
        for (int i = 0; i < 100 && sent.findViewById(R.id.share_layout).getVisibility() != android.view.View.VISIBLE; i++) {
            settle();
        }
        tap(sent.findViewById(R.id.we_chat));
        // The request is rebuilt from the extras of the intent the WeChat tap started, so its
        // title and page link can be checked.
        SendMessageToWX.Req req = new SendMessageToWX.Req(next(sent).getExtras());
        assertEquals("Rainy Day", req.message.title);
        // The shared link ends with the same work id the backend stored.
        assertEquals("https://share.example/dubbing/works/" + work.getId(), ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }
}
