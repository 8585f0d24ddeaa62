/*
 * Robolectric tests that drive the dubbing screens end to end against a local backend. The Backend
 * rule starts the backend before each test and sets up the device part. The first test opens video
 * 101 and gets the dubbing screen's intent from startDubbing. It records two sentences, then
 * builds the preview twice from one intent: once to save, once to publish. It then checks my works
 * and the album's works. The second test denies the microphone and walks through the explanation
 * dialog, the system request and the refusal message. Every wait is a bounded loop of settle()
 * calls, so a step that never happens fails an assertion instead of hanging.
 */
package com.alvivel.android.dubbing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;


import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.activity.DubbingActivity;
import com.alvivel.android.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.dubbing.activity.DubbingVideoDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.dubbing.util.VideoDownloadResult;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.recordAndPreview;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A clip dubbed sentence by sentence, previewed and published, shows in my works and in the album's works; saved first, it is also a draft in my works; with the microphone refused, dubbing says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class DubbingTest {

    /**
     * A fresh backend for each test; withDevice() hands bindService the download service's binder,
     * makes every media file 5 seconds long and grants RECORD_AUDIO, and after the test the
     * service is unbound and the server stopped.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    @Test
    public void clipDubbedSentenceBySentenceIsPublished() throws Exception {
        DubbingTestSupport.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DubbingVideoDetailActivity.class)
                .putExtra("entityId", "101");
        // startDubbing only accepts a started intent whose download result carries a subtitle
        // path, so this intent already names the clip's downloaded files.
        Intent dub = startDubbing(Robolectric.buildActivity(DubbingVideoDetailActivity.class, open).setup().get());
        assertEquals(DubbingActivity.class.getName(), dub.getComponent().getClassName());

        DubbingActivity dubbing = Robolectric.buildActivity(DubbingActivity.class, dub).setup().get();
        RecyclerView sentences = dubbing.findViewById(R.id.subtitle_recyclerview);
        waitForRow(sentences, "It is raining today.");
        // previewButton first scrolls the list to its end, since the button is its last item.
        assertFalse("nothing recorded, nothing to preview", DubbingTestSupport.previewButton(sentences).isEnabled());
        // recordAndPreview points settle() at the media player's window so its video surfaces
        // become available. Before each sentence it waits for the player to reach STATE_PREPARED,
        // and it returns the intent that the enabled preview button starts.
        Intent previewIntent = recordAndPreview(dubbing, sentences, "It is raining today.", "Let's jump in muddy puddles!");
        assertEquals(DubbingWorkPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        // Saved first: the preview closes and the work is kept as a draft; then previewed again and published.
        DubbingWorkPreviewActivity saving = Robolectric.buildActivity(DubbingWorkPreviewActivity.class, previewIntent).setup().get();
        // Save closes the preview; the loop waits at most 100 settles, each a 50 ms sleep plus 50
        // ms of main-looper time.
        tap(saving.findViewById(R.id.preview_save));
        for (int i = 0; i < 100 && !saving.isFinishing(); i++) {
            settle();
        }
        assertTrue("saving closes the preview", saving.isFinishing());
        // A second preview screen built from the same intent, so the publish path starts from the
        // same recording as the saved draft.
        DubbingWorkPreviewActivity previewScreen = Robolectric.buildActivity(DubbingWorkPreviewActivity.class, previewIntent).setup().get();
        tap(previewScreen.findViewById(R.id.preview_publish));
        Intent share = next(previewScreen);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the work as a serializable extra; its status tells whether
        // publishing reached the backend.
        Work published = (Work) share.getSerializableExtra("key_work");
        assertEquals("released", published.getStatus());

        DubbingWorkListActivity mine = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.video_grid_list);
        // Waiting for the "Bedtime" row means the list has loaded, and waitForRow leaves it laid
        // out with that row in view.
        waitForRow(list, "Bedtime");
        int dubbed = 0, drafts = 0;
        // Only the rows now attached as children are counted, so all three clip rows must be laid
        // out at this point.
        for (int c = 0; c < list.getChildCount(); c++) {
            View row = list.getChildAt(c);
            dubbed += DubbingTestSupport.shows(row, "Muddy Puddles") ? 1 : 0;
            // A draft row counts only when it shows the clip's title and its publish button is
            // visible; this expects 1 draft among 3 rows.
            drafts += DubbingTestSupport.shows(row, "Muddy Puddles") && row.findViewById(R.id.publish_video).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals("the saved and the published work show beside the earlier one in my works", 3, dubbed);
        assertEquals("the saved work is a draft", 1, drafts);

        // The album's works list is opened by entity id "a1" rather than from another screen.
        Intent albumWorks = new Intent(RuntimeEnvironment.getApplication(), DubbingShowListActivity.class).putExtra("entityId", "a1");
        DubbingShowListActivity album = Robolectric.buildActivity(DubbingShowListActivity.class, albumWorks).setup().get();
        // Passes as soon as any row of the album's list shows "Likes: 0"; it fails after 200
        // tries.
        waitForRow(album.findViewById(R.id.video_grid_list), "Likes: 0");
    }

    @Test
    public void refusedMicrophoneClosesDubbingWithAMessage() throws Exception {
        DubbingTestSupport.signIn();
        // This must come before the dubbing screen is built, overriding the grant from the rule's
        // device setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.RECORD_AUDIO);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DubbingVideoDetailActivity.class)
                .putExtra("entityId", "101");
        DubbingActivity dubbing = Robolectric.buildActivity(DubbingActivity.class,
                startDubbing(Robolectric.buildActivity(DubbingVideoDetailActivity.class, open).setup().get())).setup().get();
        // The screen says why it needs the microphone; on the student's go-ahead the system asks, and the student refuses.
        Dialog asks = null;
        // Polls until the latest dialog is showing and contains the explanation text; another
        // dialog on top would keep this null.
        for (int i = 0; i < 100 && asks == null; i++) {
            settle();
            asks = ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && DubbingTestSupport.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                    dubbing.getString(R.string.dubbing_requests_permission)) ? ShadowDialog.getLatestDialog() : null;
        }
        assertNotNull("the screen asks for the microphone", asks);
        // The dialog's middle button makes the activity request the permission; Robolectric only
        // records the request.
        tap(asks.findViewById(R.id.btn_middle));
        ShadowActivity.PermissionsRequest request = shadowOf(dubbing).getLastRequestedPermission();
        assertNotNull("the system is asked for the microphone", request);
        // Robolectric does not answer permission requests itself, so the refusal is delivered by
        // hand with one DENIED result.
        dubbing.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        settle();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal dialog's message is compared as plain text with the string resource.
        assertEquals(dubbing.getString(R.string.dubbing_audio_permission_denied_msg), shadowOf(refused).getMessage().toString());
        // The screen should only finish after the positive button is tapped, which the next
        // assertion checks.
        tap(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        assertTrue("dubbing closes once the student has read it", dubbing.isFinishing());
    }

    /** Taps "start dubbing" on the video's page until its files are downloaded and the dubbing screen is asked for. */
    static Intent startDubbing(DubbingVideoDetailActivity detail) throws InterruptedException {
        // Each pass settles, allows mobile data and taps again; a started intent without a
        // download result, or without a subtitle path, is consumed and ignored.
        Intent dub = null;
        for (int i = 0; i < 100 && dub == null; i++) {
            settle();
            LessonTestSupport.allowMobileData();
            tap(detail.findViewById(R.id.btn_start_dubbing));
            Intent started = shadowOf(detail).getNextStartedActivity();
            VideoDownloadResult result = started == null ? null
                    : (VideoDownloadResult) started.getSerializableExtra("key_video_download_result");
            dub = result != null && result.getSubtitlePath() != null ? started : null;
        }
        // After 100 passes with no qualifying intent, the test fails here.
        assertNotNull("the clip's files download and dubbing starts", dub);
        return dub;
    }
}
