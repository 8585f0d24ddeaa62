/*
 * Opens the exam list from the course tab's entry and checks that it starts on the open-exams tab.
 * A tap on an exam that has not started only shows a toast and starts nothing. A tap on a running
 * exam starts the homework web view with the exam's page as its source URL.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.view.View;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.homework.HomeworkWebViewActivity;
import com.alvivel.android.student.fragment.ASCourseFragment;
import com.alvivel.android.student.fragment.ExamListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The course tab's exam entry opens the open exams; a running one opens its test, a later one only says so. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest extends StudyTestSupport {

    @Test
    public void courseTabOpensTheExamsAndARunningExamOpensItsTest() throws Exception {
        MainActivity home = home();
        View course = fragment(home, ASCourseFragment.class).getView();
        dismissCourseGuides();
        // The entry's label is that resource formatted with 2, so the touch looks for the rendered
        // string rather than a view id.
        touch(shown(course, home.getString(2131887177, 2)));
        Intent exams = next(home);
        assertEquals(ExamActivity.class.getName(), exams.getComponent().getClassName());
        // The tab index travels as the string "0", not as an int extra.
        assertEquals("open exams first", "0", exams.getStringExtra("tab"));

        ExamActivity list = open(ExamActivity.class, exams);
        View rows = fragment(list, ExamListFragment.class).getView();
        touch(shown(rows, "Final Test"));
        assertEquals(list.getString(2131886730), toastText());
        // Both the toast and the empty start queue are asserted, so a row that opened a screen
        // anyway would fail here.
        assertNull("an exam that has not started opens nothing", shadowOf(list).getNextStartedActivity());

        touch(shown(rows, "Unit 1 Test"));
        Intent test = next(list);
        assertEquals(HomeworkWebViewActivity.class.getName(), test.getComponent().getClassName());
        // The web view gets the exam's page through the sourceUrl extra.
        assertEquals("https://exam.alvivel.example/exams/301", test.getStringExtra("sourceUrl"));
    }
}
