/*
 * Follows an AOFC lesson from its course's lesson list to its detail screen, its key points and
 * its report, against one backend shared by the whole class. The list is opened directly with its
 * class, entity and type extras, and the lesson row is tapped. On the detail screen the test waits
 * for the teacher's name and the two card labels. The first card must open the key-points page and
 * leave the stored lesson detail marked as read. The second card opens the report page, which is
 * then built to check that it sets up.
 */
package com.alvivel.android.student.activity.homework;

import android.content.Intent;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.AOFCLessonListActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.helper.AofcLessonHelper;
import com.alvivel.android.student.model.AOFCLessonDetail;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An AOFC lesson from its course's list, its key points (marked read) and its report. */
@RunWith(RobolectricTestRunner.class)
public class AofcLessonTest {

    private static BackendServer backend;

    /**
     * One backend for every test in the class, started before any of them.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LessonTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Removes the API base URL property once the server stops.
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void lessonOpensItsKeyPointsAndReport() throws Exception {
        LessonTestSupport.signIn();
        // The ids 501 and 703 and the AOFC type are the extras the list screen reads to load the
        // course.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), AOFCLessonListActivity.class)
                .putExtra("clazzId", "501").putExtra("entityId", "703").putExtra("entityType", "AOFC");
        AOFCLessonListActivity lessons = Robolectric.buildActivity(AOFCLessonListActivity.class, list).setup().get();
        tap(waitForRow(lessons.getBinding().recyclerView, "Reading 1: The Fox"));
        Intent open = next(lessons);
        assertEquals(AOFCLessonDetailActivity.class.getName(), open.getComponent().getClassName());

        AOFCLessonDetailActivity lesson = Robolectric.buildActivity(AOFCLessonDetailActivity.class, open).setup().get();
        // Searches the whole window for the teacher's name. The texts collected on the last round
        // come back, so a failed assertion prints them.
        List<String> texts = waitForText(lesson.getWindow().getDecorView(), "Mr Zhao");
        assertTrue(texts.toString(), texts.contains("Mr Zhao"));
        assertTrue("the cards are labelled: " + texts, texts.contains("Key points") && texts.contains("Lesson report"));

        tap(lesson.getBinding().firstCard);
        Intent keyPoints = next(lesson);
        // The key points open in the same report screen; only the sourceUrl differs.
        assertEquals(AOFCLessonReportActivity.class.getName(), keyPoints.getComponent().getClassName());
        assertTrue(keyPoints.getStringExtra("sourceUrl").endsWith("/wisdom/3001/key-points.html"));
        // Reads lesson 3001, the id in both page URLs, back through the helper and waits for its
        // first value.
        AOFCLessonDetail stored = (AOFCLessonDetail) AofcLessonHelper.getInstance().fetchAofcLessonDetail("3001").blockingFirst();
        assertTrue("the key points are marked read", stored.hasReadKeyPoint());

        tap(lesson.getBinding().secondCard);
        // Read straight from the shadow rather than through next, so the report must already be
        // started when tap returns.
        Intent report = shadowOf(lesson).getNextStartedActivity();
        assertEquals(AOFCLessonReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.getStringExtra("sourceUrl").endsWith("/wisdom/3001/report.html"));
        // setup runs the screen's create, start and resume, so the test fails if the report page
        // cannot open.
        Robolectric.buildActivity(AOFCLessonReportActivity.class, report).setup();
    }
}
