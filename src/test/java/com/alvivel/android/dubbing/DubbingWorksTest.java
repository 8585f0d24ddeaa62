/*
 * Drives the album, work-detail and own-works screens against the test Backend rule. The album
 * screen must list its released works but not the draft "Bedtime". A like must raise the count
 * from 8 to 9 and still read 9 when the work is reopened. Dubbing again must start
 * DubbingActivity, and publishing the owner's draft must hand a released Work to the share screen.
 * Each test signs in and takes the intent the previous screen started with next() or
 * getNextStartedActivity, then builds that activity itself with Robolectric. Every wait is a
 * polling loop of settle() calls capped at 100 rounds.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.alvivel.android.dubbing.activity.DubbingActivity;
import com.alvivel.android.dubbing.activity.DubbingShowListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.shows;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An album's released works, a work that is opened, liked and dubbed again, and a draft published from its page. */
@RunWith(RobolectricTestRunner.class)
public class DubbingWorksTest {

    /**
     * JUnit makes a new test object for each test method, so each test gets its own Backend rule.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    /**
     * Opens album a1 from an explicit intent rather than the route, so the extra name "entityId"
     * must match the one DubbingShowListActivity reads.
     */
    private DubbingShowListActivity openAlbumWorks() throws Exception {
        DubbingTestSupport.signIn();
        // What the route /dubbing/worklist (FindBannerFragment's album advert) opens.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), DubbingShowListActivity.class).putExtra("entityId", "a1");
        // setup() runs the activity through create, start and resume, so the list starts loading
        // before the test waits on it.
        return Robolectric.buildActivity(DubbingShowListActivity.class, route).setup().get();
    }

    @Test
    public void albumShowsItsReleasedWorksOnly() throws Exception {
        RecyclerView list = openAlbumWorks().findViewById(R.id.video_grid_list);
        // Both released rows are awaited before the absence check, since that check would also
        // pass on a list that has not loaded yet.
        waitForRow(list, "Likes: 8");
        waitForRow(list, "Likes: 3");
        assertFalse("a draft is not among the album's works", shows(list, "Bedtime"));
    }

    @Test
    public void openedWorkIsLikedOnce() throws Exception {
        DubbingShowListActivity album = openAlbumWorks();
        tap(waitForRow(album.findViewById(R.id.video_grid_list), "Likes: 8"));
        // The tap only records the started intent, and next(album) returns it so the detail screen
        // can be built from it.
        Intent open = DubbingTestSupport.next(album);
        assertEquals(DubbingWorkDetailActivity.class.getName(), open.getComponent().getClassName());
        DubbingWorkDetailActivity detail = Robolectric.buildActivity(DubbingWorkDetailActivity.class, open).setup().get();
        // The like button's text is the count, so waiting for "8" confirms the detail loaded the
        // same work the row showed.
        CompoundButton like = waitForLikes(detail, "8");
        tap(like);
        assertEquals("9", like.getText().toString());

        // A second detail screen built from the same intent has none of the first one's view
        // state, so reading "9" here shows the like was kept.
        DubbingWorkDetailActivity again = Robolectric.buildActivity(DubbingWorkDetailActivity.class, open).setup().get();
        waitForLikes(again, "9");

        // Dub again: once the work's clip is downloaded the dubbing screen opens.
        Intent dub = null;
        // Each round settles, allows mobile data again and taps the right button until an activity
        // is started. A tap may start nothing while the clip is still downloading, so one tap is
        // not enough.
        for (int i = 0; i < 100 && dub == null; i++) {
            settle();
            LessonTestSupport.allowMobileData();
            tap(again.findViewById(R.id.btn_right));
            dub = shadowOf(again).getNextStartedActivity();
        }
        assertNotNull("the dubbing screen opens", dub);
        assertEquals(DubbingActivity.class.getName(), dub.getComponent().getClassName());
        // the player's Back leaves the work
        tap(again.findViewById(R.id.back));
        // Back finishes the detail screen itself; it does not return to the dubbing screen started
        // above.
        assertTrue(again.isFinishing());
    }

    @Test
    public void ownDraftIsPublishedFromItsPage() throws Exception {
        DubbingTestSupport.signIn();
        DubbingWorkListActivity mine = Robolectric.buildActivity(DubbingWorkListActivity.class).setup().get();
        tap(waitForRow(mine.findViewById(R.id.video_grid_list), "Bedtime"));
        // The intent is the one started by tapping the Bedtime row.
        DubbingWorkDetailActivity draft = Robolectric.buildActivity(DubbingWorkDetailActivity.class, DubbingTestSupport.next(mine)).setup().get();
        // its owner is asked to publish it, beside a Publish that does
        String ask = "This work is not published yet. Tap Publish so others can watch it.";
        List<String> texts = LessonTestSupport.waitForText(draft.getWindow().getDecorView(), ask);
        // The collected texts are printed on failure, showing what the page did display.
        assertTrue(texts.toString(), texts.contains(ask) && texts.contains("Publish"));
        View publish = draft.findViewById(R.id.btn_right);
        // The loop waits up to 100 rounds for Publish to become enabled but does not fail itself,
        // so a button that stays disabled shows up at the tap below.
        for (int i = 0; i < 100 && !publish.isEnabled(); i++) {
            settle();
            LessonTestSupport.allowMobileData();
        }
        // The report icon must stay hidden on the signed-in user's own work.
        assertFalse("no report on one's own work", draft.findViewById(R.id.top_right_icon).isShown());
        tap(publish);
        Intent share = DubbingTestSupport.next(draft);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());
        // The Work passed under "key_work" already has status "released" when the share screen
        // opens.
        assertEquals("released", ((Work) share.getSerializableExtra("key_work")).getStatus());
    }

    /**
     * Fetches the like button again on every round until its text equals count, then asserts.
     * After 100 rounds a mismatch fails with the expected and shown counts.
     */
    private static CompoundButton waitForLikes(DubbingWorkDetailActivity detail, String count) throws InterruptedException {
        CompoundButton like = null;
        // The null check lets the first round run before the button has been looked up.
        for (int i = 0; i < 100 && (like == null || !count.equals(like.getText().toString())); i++) {
            settle();
            like = detail.findViewById(R.id.like_button);
        }
        assertNotNull("the work shows its likes", like);
        assertEquals(count, like.getText().toString());
        return like;
    }
}
