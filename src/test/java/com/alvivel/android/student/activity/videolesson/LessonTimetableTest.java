package com.alvivel.android.student.activity.videolesson;

import android.content.Intent;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import app.calendar.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.clickRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static org.junit.Assert.assertEquals;

/** Job B7: the lesson timetable lists a chosen day's lessons and opens one. */
@RunWith(RobolectricTestRunner.class)
public class LessonTimetableTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LessonTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void chosenDayListsItsLessonAndOpensIt() throws Exception {
        LessonTestSupport.signIn();
        AOTLessonTimeTableActivity timetable = Robolectric.buildActivity(AOTLessonTimeTableActivity.class).setup().get();
        // Today has no lesson.
        LessonTestSupport.waitForRow(timetable.findViewById(R.id.calendarRecyclerView), timetable.getString(R.string.timetable_no_lesson));
        MaterialCalendarView calendar = timetable.findViewById(R.id.calendar);
        // The calendar reports the day the user taps.
        timetable.onDateSelected(calendar, CalendarDay.from(2026, 1, 1), true);
        clickRow(timetable.findViewById(R.id.calendarRecyclerView), "Unit 3: Animals", R.id.lesson_entrance);
        Intent open = next(timetable);
        assertEquals(AwjLessonDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("awj-lesson-1", open.getStringExtra("key_awj_lesson_id"));
    }
}
