/*
 * Robolectric tests that drive the error bank from the signed-in home screen against the rule's
 * backend. The first test waits for the self-study tab's practice card and opens the bank from it.
 * It then expands the course with a real touch, opens a unit's exercise page and fetches that
 * page's HTML. The second test switches the bank's filter menu to its second entry and checks the
 * per-unit counts. Both run under a Simplified Chinese default locale, which is set before each
 * test and put back after it.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;

import java.net.URL;
import java.util.Locale;

import android.webkit.WebView;

import app.network.ApiClientBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alvivel.android.student.activity.course.LessonTestSupport;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForRow;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The error bank from the self-study tab's practice card, a course's units, a unit's exercise page. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBankActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /**
     * The default locale found before the test, so restoreLocale can put it back and later tests
     * in the same JVM don't inherit the Chinese one.
     */
    private Locale locale;

    /** The self-study tab, where the practice card is, shows in a Chinese locale only. */
    @Before
    public void chinese() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void aCourseOpensToItsUncorrectedUnitsAndAUnitOpensItsExercises() throws Exception {
        MainActivity home = signIn();
        LessonTestSupport.tap(home.findViewById(R.id.bottom_action_message));
        View find = null;
        // Polls up to 100 rounds. The fragment's view may not exist yet when the tab is tapped, so
        // the fragment list is searched again each round until a FindFragment's view holds the
        // practice card and that card is shown.
        for (int i = 0; i < 100 && (find == null || !find.findViewById(R.id.practice_container_two).isShown()); i++) {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FindFragment && fragment.getView() != null
                        && fragment.getView().findViewById(R.id.practice_container_two) != null) {
                    find = fragment.getView();
                }
            }
            settle();
        }
        LessonTestSupport.dismissGuide(home);
        LessonTestSupport.tap(find.findViewById(R.id.practice_container_two));
        Intent open = next(home);
        assertEquals(ErrorBankActivity.class.getName(), open.getComponent().getClassName());

        // The bank is built on its own from the captured intent, because Robolectric records
        // started activities but doesn't launch them.
        ErrorBankActivity bank = Robolectric.buildActivity(ErrorBankActivity.class, open).setup().get();
        RecyclerView list = bank.getBinding().errorBankRecyclerview;
        // waitForRow returns the list's rows as text, which also serves as each assertion's
        // failure message.
        String rows = waitForRow(list, "Super Minds 3");
        assertTrue(rows, rows.contains("Super Minds 3"));

        // The course row is expanded with the local touch-based tap, since the list's expandable
        // helper reacts to touch events rather than a plain click.
        tap(list, list.getChildAt(0));
        rows = waitForRow(list, "Unit 2 At school");
        // Not yet corrected: 2 of unit 1's 3 errors, 1 of unit 2's 2; unit 3 has all corrected.
        assertTrue(rows, rows.contains("|2|Unit 1 My family|") && rows.contains("|1|Unit 2 At school|"));
        assertFalse(rows, rows.contains("Unit 3 Food"));

        // Child 1 is the first row under the expanded course, whose exercise URL ends in ueb1.
        LessonTestSupport.tap(list.getChildAt(1));
        Intent exercise = next(bank);
        assertEquals(HomeworkWebViewActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("https://h5.alvivel.example/error_banks/ueb1", exercise.getStringExtra("sourceUrl"));
        // the exercise page, signed with the student's token, shows the unit's mistakes still to correct
        HomeworkWebViewActivity page = Robolectric.buildActivity(HomeworkWebViewActivity.class, exercise).setup().get();
        // The web view's shadow records the last loaded URL but loads nothing, so the test fetches
        // the page itself.
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL passes through ApiClientBuilder.resolveBaseUrl before it is opened, and the
        // whole body is decoded as UTF-8.
        String html = new String(new URL(ApiClientBuilder.resolveBaseUrl(loaded)).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("Unit 1 My family") && html.contains("Mistakes to correct: 2 of 3"));
    }

    @Test
    public void allMistakesShowsCorrectedUnitsWithTheirCorrectedCounts() throws Exception {
        signIn();
        // Opened directly after signIn, with no intent from the home screen.
        ErrorBankActivity bank = Robolectric.buildActivity(ErrorBankActivity.class).setup().get();
        RecyclerView list = bank.getBinding().errorBankRecyclerview;
        waitForRow(list, "Super Minds 3");
        LessonTestSupport.tap(bank.getBinding().errorBankMenuView);
        // The filter menu is a popup window, so it is found as the application's latest popup
        // rather than among the activity's views.
        ListView filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_list);
        // Waits up to 100 rounds for at least two menu rows, since index 1 is tapped next.
        for (int i = 0; i < 100 && filters.getChildCount() < 2; i++) {
            settle();
        }
        LessonTestSupport.tap(filters.getChildAt(1));
        // Waiting for the course row's new count shows that the filter change has reached the
        // list.
        String rows = waitForRow(list, "Mistakes: 6");
        assertTrue(rows, rows.contains("Super Minds 3|Mistakes: 6|"));

        // Expanded by touch, as in the first test; under this filter unit 3 appears although it
        // has nothing left to correct.
        tap(list, list.getChildAt(0));
        rows = waitForRow(list, "Unit 3 Food");
        assertTrue(rows, rows.contains("|3|Unit 1 My family|1|") && rows.contains("|1|Unit 3 Food|1|"));
    }

    /** A finger's tap on the row, which the list's expandable helper reads. */
    private static void tap(RecyclerView list, View row) {
        // Centre of the row in the list's coordinates, because a child's left and top are relative
        // to its parent; a row at left 0 with width 1080 gives x 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // Both events share one down time and the up comes 50 ms later, a short press that reads
        // as a tap.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
