/*
 * Runs the dubbing check-in campaign reached by the /punchactivity/dubbing route. openCampaign
 * signs in and resolves that route with ARouter to build the campaign screen. The first test dubs
 * the campaign's clip through album, detail, dubbing and preview, and checks that the day count
 * rises from 0 to 1. It also checks that a third work appears, the ranking shows "No. 3" and the
 * work shares to WeChat. The second test opens an ended campaign whose sign button is disabled and
 * whose ranking has no work to share. dub is package-visible so other tests can reuse the
 * detail-to-preview flow.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.activity.AlbumVideoListActivity;
import com.alvivel.android.dubbing.activity.DubbingActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.sign.DubbingSignActivity;
import com.alvivel.android.dubbing.sign.DubbingSignRankingActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.recordAndPreview;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.signIn;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dubbing check-in campaign of /punchactivity/dubbing: its works and rank, a dub that checks the day in. */
@RunWith(RobolectricTestRunner.class)
public class DubbingSignTest {

    /**
     * Each test runs against its own backend, with a device added as in the share tests.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    /** Signs in and opens the campaign's screen as ARouter resolves the route (a link carries the campaign's id). */
    private static DubbingSignActivity openCampaign(String id) throws Exception {
        signIn();
        // Builds the route exactly as a link would, with the campaign id as the entityId extra.
        Postcard route = ARouter.getInstance().build("/punchactivity/dubbing").withString("entityId", id);
        // Fills in the postcard's destination class from the registered routes, so the intent
        // below targets what the route maps to.
        LogisticsCenter.completion(route);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras());
        return Robolectric.buildActivity(DubbingSignActivity.class, open).setup().get();
    }

    private static DubbingSignRankingActivity openRanking(DubbingSignActivity campaign) throws InterruptedException {
        RecyclerView works = campaign.findViewById(R.id.recycler_view);
        // The ranking icon sits in the row that shows the campaign description.
        tap(waitForRow(works, campaign.getString(R.string.activity_description)).findViewById(R.id.iv_ranking));
        return Robolectric.buildActivity(DubbingSignRankingActivity.class, next(campaign)).setup().get();
    }

    private static void waitForText(TextView view, String text) throws InterruptedException {
        // Unlike LessonTestSupport.waitForText, this checks one TextView for an exact match,
        // polling up to 100 rounds.
        for (int i = 0; i < 100 && !view.getText().toString().equals(text); i++) {
            settle();
        }
        assertEquals(text, view.getText().toString());
    }

    private static int workCount(RecyclerView works) throws InterruptedException {
        // Waiting for "Tom" makes sure the works have loaded. Only the rows laid out as children
        // that show "Rainy Day" are counted.
        waitForRow(works, "Tom");
        int count = 0;
        for (int c = 0; c < works.getChildCount(); c++) {
            count += DubbingTestSupport.shows(works.getChildAt(c), "Rainy Day") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void dubOfTheCampaignChecksTheDayInAndRanks() throws Exception {
        DubbingSignActivity campaign = openCampaign("9001");
        RecyclerView works = campaign.findViewById(R.id.recycler_view);
        String about = campaign.getString(R.string.activity_description);
        TextView days = waitForRow(works, about).findViewById(R.id.tv_sign_day);
        waitForText(days, "Days checked in: 0");
        // Two works are seeded before this student dubs.
        assertEquals(2, workCount(works));

        tap(waitForRow(works, about).findViewById(R.id.btn_sign));
        Intent albumIntent = next(campaign);
        assertEquals(AlbumVideoListActivity.class.getName(), albumIntent.getComponent().getClassName());
        AlbumVideoListActivity album = Robolectric.buildActivity(AlbumVideoListActivity.class, albumIntent).setup().get();
        tap(waitForRow(album.findViewById(R.id.recycler_view_album), "Rainy Day"));
        Intent detail = next(album);
        assertEquals(DubbingVideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Runs detail, dubbing and recording for the one sentence and returns the intent for the
        // preview.
        Intent previewIntent = dub(detail, "It is raining today.");
        DubbingWorkPreviewActivity preview = Robolectric.buildActivity(DubbingWorkPreviewActivity.class, previewIntent).setup().get();
        tap(preview.findViewById(R.id.preview_publish));
        // Takes the share screen's intent; the campaign screen stays built and must update on its
        // own.
        next(preview);

        waitForText(days, "Days checked in: 1");
        // The toast uses a custom view, so its text is read from toast_text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.alvivel.android.student.R.id.toast_text);
        assertEquals(campaign.getString(R.string.dubbing_signed_today), toast.getText().toString());
        assertEquals("the new work shows among the campaign's works", 3, workCount(works));

        DubbingSignRankingActivity rank = openRanking(campaign);
        assertEquals(DubbingSignRankingActivity.class.getName(), rank.getIntent().getComponent().getClassName());
        // The new work ranks third.
        waitForText(rank.findViewById(R.id.tv_rank), "No. 3");

        // the work is shared for likes: to WeChat as its share page
        DubbingTestSupport.installWeChat();
        tap(rank.findViewById(R.id.btn_share));
        View weChat = null;
        for (int i = 0; i < 100 && weChat == null; i++) {
            settle();
            // Until the share panel opens, the latest dialog is null or another dialog; the WeChat
            // container id comes from the share library's R2 class.
            weChat = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(com.alvivel.android.alo7share.R2.id.we_chat_container);
        }
        tap(weChat);
        // next(rank) returns the intent sent to WeChat, and the SDK request is rebuilt from its
        // extras.
        SendMessageToWX.Req req = new SendMessageToWX.Req(next(rank).getExtras());
        assertEquals("Rainy Day", req.message.title);
        // Only the prefix is fixed, since the new work's id is assigned by the backend.
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.startsWith("https://share.example/dubbing/works/"));
    }

    @Test
    public void endedCampaignTakesNoMoreCheckInsAndRanksNoneWithoutAWork() throws Exception {
        // Campaign 9002 is seeded as ended.
        DubbingSignActivity campaign = openCampaign("9002");
        TextView sign = campaign.findViewById(R.id.btn_sign);
        waitForText(sign, "Ended");
        assertFalse(sign.isEnabled());

        DubbingSignRankingActivity rank = openRanking(campaign);
        // With no work, the ranking shows the no-work text and hides sharing.
        waitForText(rank.findViewById(R.id.tv_thumb_count), rank.getString(R.string.no_sign_work));
        assertEquals(View.GONE, rank.findViewById(R.id.btn_share).getVisibility());
    }

    /** Dubs the video's sentences from its detail screen (of the class the intent names); returns what opens the preview. */
    static Intent dub(Intent detailIntent, String... sentenceTexts) throws Exception {
        // The activity class is taken from the intent, so a subclass named there is built as that
        // subclass; asSubclass throws if it is not a DubbingVideoDetailActivity.
        DubbingVideoDetailActivity detail = Robolectric.buildActivity(
                Class.forName(detailIntent.getComponent().getClassName()).asSubclass(DubbingVideoDetailActivity.class), detailIntent).setup().get();
        // The dubbing screen is likewise built as the exact class its intent names.
        Intent dub = DubbingTest.startDubbing(detail);
        DubbingActivity dubbing = Robolectric.buildActivity(
                Class.forName(dub.getComponent().getClassName()).asSubclass(DubbingActivity.class), dub).setup().get();
        RecyclerView sentences = dubbing.findViewById(R.id.subtitle_recyclerview);
        Intent previewIntent = recordAndPreview(dubbing, sentences, sentenceTexts);
        // Cleared so a later test does not reach a stale window through DubbingTestSupport.screen.
        DubbingTestSupport.screen = null;
        return previewIntent;
    }
}
