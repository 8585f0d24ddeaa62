package com.alvivel.android.student.activity.course;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivel.android.library.view.DefaultPage;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.homework.HomeworkDetailActivity;
import com.alvivel.android.student.activity.videolesson.AwjLessonDetailActivity;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course list and a course's lesson list, and a homework course's lessons. */
@RunWith(RobolectricTestRunner.class)
public class CourseListTest {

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

    private static Intent openCourse(String name) throws Exception {
        LessonTestSupport.signIn();
        ASCourseListActivity courses = Robolectric.buildActivity(ASCourseListActivity.class).setup().get();
        tap(waitForRow(courses.findViewById(R.id.recycler_view), name));
        return next(courses);
    }

    /** The live course opens its lesson cards; a card opens the live lesson page. */
    @Test
    public void liveCourseListsItsLessonsAndOpensOne() throws Exception {
        Intent open = openCourse("Live English 2");
        assertEquals(AOTLessonListActivity.class.getName(), open.getComponent().getClassName());
        AOTLessonListActivity lessons = Robolectric.buildActivity(AOTLessonListActivity.class, open).setup().get();
        tap(waitForRow(lessons.getBinding().recyclerView, "Unit 3: Animals"));
        assertFalse("no empty page under the rows", showsEmptyPage(lessons.getBinding().recyclerView));
        Intent lesson = next(lessons);
        assertEquals(AwjLessonDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("awj-lesson-1", lesson.getStringExtra("key_awj_lesson_id"));
    }

    public static boolean showsEmptyPage(View view) {
        boolean found = view instanceof DefaultPage && view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= showsEmptyPage(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    /**
     * The AOFC course's lesson list settles every time it is laid out: each layout of the header tells its offset,
     * and the expanded list then empties the collapsed title's count, which must not lay the page out again (that
     * looped for ever when the header came after the title bar in the page's layout order, once in three opens).
     */
    @Test
    public void aofcCourseListSettlesAfterALayout() throws Exception {
        Intent open = openCourse("Wisdom Reading");
        assertEquals(AOFCLessonListActivity.class.getName(), open.getComponent().getClassName());
        AOFCLessonListActivity lessons = Robolectric.buildActivity(AOFCLessonListActivity.class, open).setup().get();
        LessonTestSupport.waitForRow(lessons.getBinding().recyclerView, "Reading 1: The Fox");
        int[] offsets = {0};
        lessons.getBinding().appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> offsets[0]++);
        lessons.getBinding().appBar.requestLayout();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int task = 0; task < 1000 && !main.isIdle(); task++) {
            main.runOneTask();
        }
        assertTrue("the main looper goes idle", main.isIdle());
        assertEquals("one layout of the header", 1, offsets[0]);
    }

    /** The homework course lists its homework; a row opens that homework. */
    @Test
    public void homeworkCourseListsItsHomeworkAndOpensOne() throws Exception {
        Intent open = openCourse("Grade 3 English (Autumn)");
        assertEquals(HomeWorkListActivity.class.getName(), open.getComponent().getClassName());
        HomeWorkListActivity lessons = Robolectric.buildActivity(HomeWorkListActivity.class, open).setup().get();
        tap(waitForRow(lessons.getBinding().recyclerView, "Unit 1 Words"));
        Intent homework = next(lessons);
        assertEquals(HomeworkDetailActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals("8001", homework.getStringExtra("entityId"));
    }
}
