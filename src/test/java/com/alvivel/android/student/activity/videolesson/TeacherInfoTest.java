/*
 * Signs in, opens the live lesson page for a fixed lesson id, waits for that lesson to load, taps
 * the teacher avatar and checks that the app starts the teacher's page. The started intent then
 * builds that page, which is polled until its profile scroll view replaces the placeholder group.
 * After that, the name, intro, video source and certificates must each be shown and at least
 * partly on screen. The backend rule supplies the lesson and teacher data for the whole flow. Each
 * wait is bounded at a hundred settles, so a missing answer fails on the assertion that follows
 * instead of hanging.
 */
package com.alvivel.android.student.activity.videolesson;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.binding2.CourseDetailBinding;
import app.binding2.VideoLessonBinding;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** The teacher's page, opened from the live lesson page's teacher avatar. */
@RunWith(RobolectricTestRunner.class)
public class TeacherInfoTest {

    /**
     * A fresh fake backend for each test; the lesson id and teacher profile checked below come
     * from it.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void teacherAvatarOpensTheTeachersPageWithTheLessonsTeacher() throws Exception {
        com.alvivel.android.student.activity.course.LessonTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwjLessonDetailActivity.class)
                .putExtra("key_awj_lesson_id", "awj-lesson-1");
        AwjLessonDetailActivity lesson = Robolectric.buildActivity(AwjLessonDetailActivity.class, intent).setup().get();
        // The lesson loads asynchronously, and tapping the avatar before currentLesson is set
        // would leave no lesson to open a teacher from.
        for (int i = 0; i < 100 && lesson.currentLesson == null; i++) {
            settle();
        }
        assertNotNull("the lesson loads", lesson.currentLesson);
        tap(((CourseDetailBinding) lesson.getBinding()).teacherAvatar);
        Intent open = null;
        // Each pass settles before it reads the next started activity, so the teacher page can be
        // started after further main-thread work.
        for (int i = 0; i < 100 && open == null; i++) {
            settle();
            open = shadowOf(lesson).getNextStartedActivity();
        }
        assertNotNull("the teacher's page opens", open);
        assertEquals(TeacherInfoActivity.class.getName(), open.getComponent().getClassName());

        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, open).setup().get();
        VideoLessonBinding binding = (VideoLessonBinding) page.getBinding();
        // The name is checked before any settling, so it must be on the page as soon as the page
        // is set up.
        assertEquals("Ms Lin", binding.firstLabel.getText().toString());
        // The lesson reloaded from the backend has a teacher, so the profile replaces the placeholder.
        for (int i = 0; i < 100 && binding.scrollView.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, binding.scrollView.getVisibility());
        assertEquals(View.GONE, binding.contentGroup.getVisibility());
        // The profile: the teacher's intro, intro video and certificates, in the window below the name.
        assertEquals("Ms Lin has taught English to children for eight years.", binding.titleText.getText().toString());
        assertEquals("https://media.example/teachers/lin/intro.mp4", binding.videoPlayer.jzDataSource.getCurrentUrl());
        View certificates = page.findViewById(R.id.teacher_info_activity_view_07bf);
        // One settle before measuring lets the page lay out the certificates view before its
        // visible rect is taken.
        settle();
        // getGlobalVisibleRect returns false for a view wholly outside the window, so each view
        // must be both shown and at least partly on screen.
        for (View shown : new View[] {binding.firstLabel, binding.titleText, binding.videoPlayer, certificates}) {
            assertTrue("on screen: " + shown, shown.isShown() && shown.getGlobalVisibleRect(new Rect()));
        }
        // The coverImage view acts as the page's back button, and tapping it must finish the
        // activity.
        tap(binding.coverImage);
        assertTrue("its back button closes the page", page.isFinishing());
    }
}
