package com.alvivel.android.student.activity.videolesson;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import app.calendar.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs B1 and B7: the course tab shows the next lesson and opens the timetable, which lists a chosen day's lessons and opens one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // laid out and tapped as the phone draws it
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
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry opens the timetable once the tab knows the student has lessons.
        View entry = null;
        for (int i = 0; i < 100 && (entry == null || !entry.hasOnClickListeners()); i++) {
            LessonTestSupport.settle();
            entry = home.findViewById(R.id.titleText);
        }
        assertTrue("the next lesson's card shows it",
                LessonTestSupport.waitForText(home.findViewById(R.id.lessonEntrance), "Unit 3: Animals").contains("Unit 3: Animals"));
        tap(entry);
        Intent open = next(home);
        assertEquals(AOTLessonTimeTableActivity.class.getName(), open.getComponent().getClassName());
        AOTLessonTimeTableActivity timetable = Robolectric.buildActivity(AOTLessonTimeTableActivity.class, open).setup().get();
        // Today has no lesson.
        LessonTestSupport.waitForRow(timetable.findViewById(R.id.calendarRecyclerView), timetable.getString(R.string.timetable_no_lesson));
        MaterialCalendarView calendar = timetable.findViewById(R.id.calendar);
        // The calendar reports the day the user taps.
        timetable.onDateSelected(calendar, CalendarDay.from(2026, 1, 1), true);
        tap(waitForRow(timetable.findViewById(R.id.calendarRecyclerView), "Unit 3: Animals").findViewById(R.id.lesson_entrance));
        open = next(timetable);
        assertEquals(AwjLessonDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("awj-lesson-1", open.getStringExtra("key_awj_lesson_id"));
    }
}
