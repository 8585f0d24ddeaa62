/*
 * Drives the check-in flow on Robolectric against the test backend. The list screen is built
 * straight from its class. A tap on an activity that has not started only shows a toast, and a tap
 * on a running one opens its detail. The detail's day count is polled until the backend's value
 * shows. Its rank button and its date row then each start a further screen, whose intent extras
 * are checked. The dates handed to the rules screen are split and looked for again in the list's
 * row, so the list and the detail must agree on them.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.CheckIn.CheckInDetailActivity;
import com.alvivel.android.student.activity.CheckIn.CheckInIntroduceActivity;
import com.alvivel.android.student.activity.CheckIn.CheckInRankActivity;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The class's check-in activities by their route, one opened with the student's days, its rank and its rules. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends StudyTestSupport {

    @Test
    public void linkOpensTheActivitiesAndARunningOneShowsTheDaysRankAndRules() throws Exception {
        home();
        // the screen of the route /signactivity/home (ARouter's own start needs android.support's ActivityCompat)
        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), CustomListActivity.class);
        CustomListActivity list = open(CustomListActivity.class, listIntent);
        View page = list.getWindow().getDecorView();

        touch(shown(page, "Autumn Reading Check-in"));
        // A not-yet-started activity must answer with the open-time toast and start nothing; both
        // are asserted, so a row that opened its detail anyway would fail on the next line.
        assertEquals(list.getString(R.string.check_in_activity_open_time), toastText());
        assertNull("an activity that has not started opens nothing", shadowOf(list).getNextStartedActivity());

        touch(shown(page, "Summer Dubbing Check-in"));
        Intent detailIntent = next(list);
        assertEquals(CheckInDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertEquals("ci1", detailIntent.getStringExtra("activityUuid"));
        CheckInDetailActivity detail = open(CheckInDetailActivity.class, detailIntent);
        View days = detail.findViewById(R.id.tv_dubbing_days);
        String shown = String.format(detail.getString(R.string.student_dubbing_days), 2);
        // The count arrives asynchronously, so the view is polled for up to 100 settles. With the
        // backend's count of 2, the expected text is the days string formatted with 2.
        for (int i = 0; i < 100 && !shown.contentEquals(((android.widget.TextView) days).getText()); i++) {
            LessonTestSupport.settle();
        }
        assertEquals("the backend's count of the student's days", shown, ((android.widget.TextView) days).getText().toString());

        touch(detail.findViewById(R.id.btn_rank));
        Intent rankIntent = next(detail);
        assertEquals(CheckInRankActivity.class.getName(), rankIntent.getComponent().getClassName());
        CheckInRankActivity rank = open(CheckInRankActivity.class, rankIntent);
        shown(rank.findViewById(R.id.rank_view), "Wang Fang");

        // The date row is touched on the detail screen, not on the rank screen. next already took
        // the rank intent above, so the intent it returns here can only be the rules screen's.
        touch(detail.findViewById(R.id.date_layout));
        Intent rules = next(detail);
        assertEquals(CheckInIntroduceActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("Dub one clip a day for a week.", rules.getStringExtra("check_in_introduce"));
        // The pattern wants two two-digit pairs joined by the double dash, such as 07-01——07-07.
        assertTrue("the activity's dates in their pattern", rules.getStringExtra("dubbing_sign_date").matches("\\d\\d-\\d\\d——\\d\\d-\\d\\d"));
        // the list's row reads the same dates as the detail gives
        String[] dates = rules.getStringExtra("dubbing_sign_date").split("——");
        // Splitting 07-01——07-07 on the double dash gives 07-01 and 07-07, which fill the list's
        // time-range string that the row must show.
        shown(page, list.getString(R.string.check_in_time_range, dates[0], dates[1]));
    }
}
