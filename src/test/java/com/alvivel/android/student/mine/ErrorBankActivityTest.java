package com.alvivel.android.student.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.fragment.find.FindFragment;
import com.alvivel.android.student.mine.activity.ErrorBankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForRow;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job A23: the error bank from the find tab's practice card, a course's units, a unit's exercise page. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBankActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void aCourseOpensToItsUncorrectedUnitsAndAUnitOpensItsExercises() throws Exception {
        MainActivity home = signIn();
        View find = null;
        for (int i = 0; i < 100 && find == null; i++) {
            for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FindFragment && fragment.getView() != null
                        && fragment.getView().findViewById(R.id.practice_container_two) != null) {
                    find = fragment.getView();
                }
            }
            settle();
        }
        find.findViewById(R.id.practice_container_two).performClick();
        Intent open = next(home);
        assertEquals(ErrorBankActivity.class.getName(), open.getComponent().getClassName());

        ErrorBankActivity bank = Robolectric.buildActivity(ErrorBankActivity.class, open).setup().get();
        RecyclerView list = bank.getBinding().errorBankRecyclerview;
        String rows = waitForRow(list, "Super Minds 3");
        assertTrue(rows, rows.contains("Super Minds 3"));

        tap(list, list.getChildAt(0));
        rows = waitForRow(list, "Unit 2 At school");
        // Not yet corrected: 2 of unit 1's 3 errors, 1 of unit 2's 2; unit 3 has all corrected.
        assertTrue(rows, rows.contains("|2|Unit 1 My family|") && rows.contains("|1|Unit 2 At school|"));
        assertFalse(rows, rows.contains("Unit 3 Food"));

        list.getChildAt(1).performClick();
        Intent exercise = next(bank);
        assertEquals(HomeworkWebViewActivity.class.getName(), exercise.getComponent().getClassName());
        assertEquals("https://h5.alvivel.example/error_banks/ueb1", exercise.getStringExtra("sourceUrl"));
    }

    @Test
    public void allMistakesShowsCorrectedUnitsWithTheirCorrectedCounts() throws Exception {
        signIn();
        ErrorBankActivity bank = Robolectric.buildActivity(ErrorBankActivity.class).setup().get();
        RecyclerView list = bank.getBinding().errorBankRecyclerview;
        waitForRow(list, "Super Minds 3");
        bank.getBinding().errorBankMenuView.onItemClick(null, null, 1, 0);
        String rows = waitForRow(list, "Mistakes: 6");
        assertTrue(rows, rows.contains("Super Minds 3|Mistakes: 6|"));

        tap(list, list.getChildAt(0));
        rows = waitForRow(list, "Unit 3 Food");
        assertTrue(rows, rows.contains("|3|Unit 1 My family|1|") && rows.contains("|1|Unit 3 Food|1|"));
    }

    /** A finger's tap on the row, which the list's expandable helper reads. */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
