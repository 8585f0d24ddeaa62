/*
 * Runs the class check-in dubbing flow end to end against a backend rule. A day is opened on the
 * check-in calendar, the dubbing screen records sentences and previews them, and the preview
 * publishes the work. The check-in screen is then reloaded to confirm the day count. The first
 * test dubs today's day, then follows the day to its work page: poster, layout and share panel.
 * The second test spends the activity's single replacement card on a missed day, so another missed
 * day shows a toast. openDay and backOnCheckIn are bounded polling helpers shared by both tests,
 * and each loop ends in an assertion so a stuck flow fails instead of hanging.
 */
package com.alvivel.android.dubbing;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.alvivel.android.dubbing.activity.CheckInDubbingActivity;
import com.alvivel.android.dubbing.activity.CheckInDubbingWorkDetailActivity;
import com.alvivel.android.dubbing.activity.CheckInDubbingWorkPreviewActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkListActivity;
import com.alvivel.android.dubbing.activity.DubbingWorkShareActivity;
import com.alvivel.android.dubbing.model.Work;
import com.alvivel.android.student.activity.CheckIn.CheckInDetailActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.dubbing.DubbingTestSupport.next;
import static com.alvivel.android.dubbing.DubbingTestSupport.recordAndPreview;
import static com.alvivel.android.dubbing.DubbingTestSupport.settle;
import static com.alvivel.android.dubbing.DubbingTestSupport.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's clip of a class check-in is dubbed, checked in as the day's work, and its poster shows. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDubbingTest {

    /**
     * A JUnit rule, so each test method gets a backend set up before it and torn down after it.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend().withDevice();

    /** Clicks the first day that shows the text (the check-in calendar: see DubbingTestSupport.listed) until its clip has downloaded and dubbing opens. */
    private static Intent openDay(CheckInDetailActivity detail, RecyclerView days, String text) throws InterruptedException {
        // Stays null until the check-in screen starts some activity.
        Intent dub = null;
        // Up to 20 clicks, each followed by up to 40 settle rounds (at most 800 in all). A click
        // is repeated because one made before the clip has downloaded may start nothing.
        for (int i = 0; i < 20 && dub == null; i++) {
            DubbingTestSupport.listed(days, text).performClick();
            for (int j = 0; j < 40 && dub == null; j++) {
                settle();
                // getNextStartedActivity removes the intent it returns, so each call sees only
                // newly started activities.
                dub = shadowOf(detail).getNextStartedActivity();
            }
        }
        assertNotNull("the day's clip downloads and dubbing opens", dub);
        return dub;
    }

    /** Back on the check-in screen, which counts the days checked in once it reloads. */
    private static void backOnCheckIn(ActivityController<CheckInDetailActivity> controller, int checked) throws InterruptedException {
        // Pausing and resuming the existing screen triggers the reload that recounts the checked
        // days.
        controller.pause().resume();
        TextView count = controller.get().findViewById(R.id.tv_dubbing_days);
        // The expected text is built from the app's own format string filled with checked, so the
        // assertion follows the resource rather than fixed wording.
        String days = String.format(controller.get().getString(R.string.student_dubbing_days), checked);
        // Polls up to 100 rounds; contentEquals compares against the CharSequence directly.
        for (int i = 0; i < 100 && !days.contentEquals(count.getText()); i++) {
            settle();
        }
        assertEquals(days, count.getText().toString());
    }

    @Test
    public void dayClipIsDubbedCheckedInAndItsPosterShows() throws Exception {
        DubbingTestSupport.signIn();
        // today's day (the third, the backend dates the days from its clock) on the class check-in screen
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), CheckInDetailActivity.class).putExtra("activityUuid", "ci1");
        ActivityController<CheckInDetailActivity> controller = Robolectric.buildActivity(CheckInDetailActivity.class, detailIntent).setup();
        CheckInDetailActivity detail = controller.get();
        RecyclerView days = detail.findViewById(R.id.rv_month);
        // "3" selects the third day cell, which per the comment above is today's.
        Intent dub = openDay(detail, days, "3");
        assertEquals(CheckInDubbingActivity.class.getName(), dub.getComponent().getClassName());
        // The dubbing intent must carry the seeded uuid of the third day.
        assertEquals("d3", dub.getStringExtra("key_check_in_day_uuid"));

        CheckInDubbingActivity dubbing = Robolectric.buildActivity(CheckInDubbingActivity.class, dub).setup().get();
        RecyclerView sentences = dubbing.findViewById(R.id.recycler_view);
        // Records both sentences and returns the intent that opens the preview.
        Intent previewIntent = recordAndPreview(dubbing, sentences, "It is raining today.", "Let's jump in muddy puddles!");
        assertEquals(CheckInDubbingWorkPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        CheckInDubbingWorkPreviewActivity preview = Robolectric.buildActivity(CheckInDubbingWorkPreviewActivity.class, previewIntent).setup().get();
        tap(preview.findViewById(R.id.preview_publish));
        Intent share = next(preview);
        assertEquals(DubbingWorkShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the published work as a Serializable extra; status "released"
        // shows the backend published it.
        Work work = (Work) share.getSerializableExtra("key_work");
        assertEquals("released", work.getStatus());
        // the backend keeps it as a check-in's work: my works of check-ins list it alone
        Intent checkIns = new Intent(RuntimeEnvironment.getApplication(), DubbingWorkListActivity.class).putExtra("sourceType", "CHECK_IN_ACTIVITY");
        // The sourceType extra restricts the list to works from check-in activities.
        RecyclerView list = Robolectric.buildActivity(DubbingWorkListActivity.class, checkIns).setup().get().findViewById(R.id.video_grid_list);
        waitForRow(list, "Muddy Puddles");
        // Counts only the rows currently laid out as children that show the title; exactly one
        // means the seeded works of the clip are excluded.
        int dubbed = 0;
        for (int c = 0; c < list.getChildCount(); c++) {
            dubbed += DubbingTestSupport.shows(list.getChildAt(c), "Muddy Puddles") ? 1 : 0;
        }
        assertEquals("the seeded works of the clip are not a check-in's", 1, dubbed);

        // back on the check-in screen the day counts as checked, and tapping it opens its work and the poster
        backOnCheckIn(controller, 3);
        // A checked day now opens its work page instead of dubbing.
        DubbingTestSupport.listed(days, "3").performClick();
        Intent workIntent = next(detail);
        assertEquals(CheckInDubbingWorkDetailActivity.class.getName(), workIntent.getComponent().getClassName());
        // The work page must show the same work that was published, matched by id.
        assertEquals(work.getId(), ((Work) workIntent.getSerializableExtra("key_work")).getId());
        CheckInDubbingWorkDetailActivity page = Robolectric.buildActivity(CheckInDubbingWorkDetailActivity.class, workIntent).setup().get();
        ImageView qrcode = page.findViewById(R.id.iv_qrcode);
        TextView name = page.findViewById(R.id.tv_student_name);
        // Each round settles, allows mobile data and taps the right-hand button again, for at most
        // 100 rounds, until the student name "Leo" shows. After the loop the poster fields are
        // asserted.
        for (int i = 0; i < 100 && !name.getText().toString().contains("Leo"); i++) {
            settle();
            LessonTestSupport.allowMobileData();
            tap(page.findViewById(R.id.btn_right));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.check_in_day_share).getVisibility());
        assertEquals("Summer Dubbing Check-in", ((TextView) page.findViewById(R.id.tv_check_in_title)).getText().toString());
        assertEquals(String.format(page.getString(R.string.checked_in_days), 3), ((TextView) page.findViewById(R.id.tv_check_in_day)).getText().toString());
        // A BitmapDrawable shows a QR bitmap was generated and set on the image.
        assertTrue("the poster carries the work's share address as a QR code", qrcode.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // the poster covers the window; its card shows whole or a finger scrolls it to its QR line
        View poster = page.findViewById(R.id.check_in_day_share);
        // The poster must be exactly as tall as the window's content view.
        assertEquals(page.findViewById(android.R.id.content).getHeight(), poster.getHeight());
        // Drags the card's scrolling parent toward its bottom, as in the library test, where -1
        // pulls from the bottom.
        DubbingTestSupport.pull((View) page.findViewById(R.id.fl_check_in_day_share).getParent(), -1);
        View scan = page.findViewById(R.id.tv_qrcode_explanation);
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing is visible; an equal height also proves the
        // line is not clipped.
        assertTrue("the QR code's line is seen", scan.getGlobalVisibleRect(seen) && seen.height() == scan.getHeight());
        // its share button offers the poster to WeChat
        tap(page.findViewById(R.id.btn_share));
        // The latest dialog is the share panel, and its WeChat entry must be on screen.
        assertTrue("the share panel opens", org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.we_chat_container).isShown());
    }

    @Test
    public void missedDayIsDubbedWithTheReplacementCard() throws Exception {
        // Signs in a different student from the first test, who has missed days to fill.
        DubbingTestSupport.signInAs("s1000003", "pass0003");
        // s1000003 missed the first two days; the activity has one replacement card
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), CheckInDetailActivity.class).putExtra("activityUuid", "ci1");
        ActivityController<CheckInDetailActivity> controller = Robolectric.buildActivity(CheckInDetailActivity.class, detailIntent).setup();
        CheckInDetailActivity detail = controller.get();
        RecyclerView days = detail.findViewById(R.id.rv_month);
        // Missed days show this text in their cell, so openDay clicks the first one, day d1.
        String missed = detail.getString(R.string.text_stamp_null);
        Intent dub = openDay(detail, days, missed);
        assertEquals(CheckInDubbingActivity.class.getName(), dub.getComponent().getClassName());
        assertEquals("d1", dub.getStringExtra("key_check_in_day_uuid"));

        CheckInDubbingActivity dubbing = Robolectric.buildActivity(CheckInDubbingActivity.class, dub).setup().get();
        Intent previewIntent = recordAndPreview(dubbing, dubbing.findViewById(R.id.recycler_view), "It is raining today.", "Let's jump in muddy puddles!");
        CheckInDubbingWorkPreviewActivity preview = Robolectric.buildActivity(CheckInDubbingWorkPreviewActivity.class, previewIntent).setup().get();
        tap(preview.findViewById(R.id.preview_publish));
        assertEquals(DubbingWorkShareActivity.class.getName(), next(preview).getComponent().getClassName());

        // the day counts (replaced), and the card is spent: the other missed day cannot be dubbed
        backOnCheckIn(controller, 1);
        // The first cell with the missed text is now the second missed day.
        DubbingTestSupport.listed(days, missed).performClick();
        String noCard = detail.getString(R.string.no_replace_times);
        // The replacement check runs after the click, so the toast is polled for up to 100 rounds.
        for (int i = 0; i < 100 && !noCard.equals(LessonTestSupport.toastText()); i++) {
            settle();
        }
        assertEquals(noCard, LessonTestSupport.toastText());
    }
}
