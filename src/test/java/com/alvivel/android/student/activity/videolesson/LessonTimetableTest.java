package com.alvivel.android.student.activity.videolesson;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import app.calendar.CalendarDay;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.threeten.bp.LocalDate;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static com.alvivel.android.student.activity.course.LessonTestSupport.wholly;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The course tab shows the next lesson and opens the timetable, which lists a chosen day's lessons and opens one. */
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
    public void chosenDayListsItsLessonsAndOpensOne() throws Exception {
        LessonTestSupport.signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = home.findViewById(R.id.lessonEntrance);
        assertTrue("the next lesson's card shows it", LessonTestSupport.waitForText(card, "Unit 3: Animals").contains("Unit 3: Animals"));
        assertTrue("the card leaves the tab room below it", card.getHeight() < home.findViewById(R.id.refreshLayout).getHeight());
        // The title bar's worded button opens the timetable once the tab knows the student has lessons.
        View entry = null;
        for (int i = 0; i < 100 && (entry == null || !entry.isShown()); i++) {
            LessonTestSupport.settle();
            entry = text(((View) home.findViewById(R.id.refreshLayout).getParent()).findViewById(R.id.toolbar), "Timetable");
        }
        tap(entry);
        Intent open = next(home);
        assertEquals(AOTLessonTimeTableActivity.class.getName(), open.getComponent().getClassName());
        AOTLessonTimeTableActivity timetable = Robolectric.buildActivity(AOTLessonTimeTableActivity.class, open).setup().get();
        View window = timetable.getWindow().getDecorView();
        // Today has no lesson, and says so in the window.
        View none = null;
        for (int i = 0; i < 100 && (none == null || !wholly(none)); i++) {
            LessonTestSupport.settle();
            none = text(window, timetable.getString(R.string.timetable_no_lesson));
        }
        assertTrue("the empty day's words show", none != null && wholly(none));

        // The month arrows turn the calendar to January 2026; its first day has two lessons.
        TextView month = timetable.findViewById(R.id.titleText);
        View arrow = text(timetable.findViewById(R.id.headerLayout), CalendarDay.today().getDate().isAfter(LocalDate.of(2026, 1, 31)) ? "Previous" : "Next");
        for (int i = 0; i < 120 && !"January 2026".equals(month.getText().toString()); i++) {
            tap(arrow);
        }
        assertEquals("January 2026", month.getText().toString());
        tap(text(timetable.findViewById(R.id.calendar), "1"));
        RecyclerView list = timetable.findViewById(R.id.calendarRecyclerView);
        for (int i = 0; i < 100 && row(list, "Unit 3: Animals") == null; i++) {
            LessonTestSupport.settle();
        }
        assertNotNull("the day lists its lessons", row(list, "Unit 3: Animals"));
        // The second lesson lies below the window: swipes up on the list fold the calendar and bring it up.
        View second = row(list, "Animals on the farm");
        for (int i = 0; i < 10 && (second == null || !wholly(second)); i++) {
            LessonTestSupport.swipe(list);
            second = row(list, "Animals on the farm");
        }
        assertTrue("a swipe brings the second lesson whole into the window", second != null && wholly(second));
        tap(second.findViewById(R.id.lesson_entrance));
        open = next(timetable);
        assertEquals(AwjLessonDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("awj-lesson-3", open.getStringExtra("key_awj_lesson_id"));
    }

    /** The first view under root that shows exactly the text. */
    private static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list's row that shows the text, as the list lays it out. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DubbingTestSupport.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
