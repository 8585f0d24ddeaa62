/*
 * Walks a signed-in student through a study plan in Robolectric: course list, the plan's units,
 * one unit's tasks, the courseware task's web page and the video task's player, and then reads the
 * tasks back through the app's API. Each screen is built from the intent the previous screen
 * recorded, so extras pass between screens as the app sent them. The waits written here are
 * bounded loops of LessonTestSupport.settle calls. The backend is started once before the class
 * and stopped after it.
 */
package com.alvivel.android.student.studyplan.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.network.ApiClientBuilder;
import cn.jzvd.Jzvd;
import com.alvivel.android.commonlib.activity.VideoPlayActivity;
import com.alvivel.android.media.AbsMediaPlayer;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.ASCourseListActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.course.StudyPlanLessonListActivity;
import com.alvivel.android.student.activity.videolesson.TamicPreviewActivity;
import com.alvivel.android.student.helper.ApiServiceHolder;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForRow;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A study plan's units, a unit's tasks, its courseware page and video played, the tasks done. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // laid out and tapped as the phone draws it
public class StudyPlanTest {

    /**
     * Static and shared by the whole class: started before the first test and stopped after the
     * last, so anything the app writes to it during a test stays there for later tests in this
     * class.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LessonTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // The app reads its base address from this property, as BackendServer's header describes;
        // clearing it stops later classes in the same JVM from sending requests to the stopped
        // server.
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void unitTaskOpensAndIsFinished() throws Exception {
        LessonTestSupport.signIn();
        ASCourseListActivity courses = Robolectric.buildActivity(ASCourseListActivity.class).setup().get();
        // The row is found by its text in the recycler view and tapped; next(courses) then returns
        // the intent that the tap started.
        tap(waitForRow(courses.findViewById(R.id.recycler_view), "Summer Study Plan"));
        Intent plan = next(courses);
        assertEquals(StudyPlanLessonListActivity.class.getName(), plan.getComponent().getClassName());

        // Built from the recorded intent, so this screen gets the plan's extras exactly as the
        // course list put them.
        StudyPlanLessonListActivity units = Robolectric.buildActivity(StudyPlanLessonListActivity.class, plan).setup().get();
        tap(waitForRow(units.getBinding().recyclerView, "Week 1: Greetings"));
        // The unit screen starts only after work that settle lets run, so this loop polls for it.
        // It runs at most 100 rounds and stops at the first intent started for a result.
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            LessonTestSupport.settle();
            started = shadowOf(units).getNextStartedActivityForResult();
        }
        // The unit list has to open the task list for a result, and it has to use request code
        // 1100.
        assertEquals(1100, started.requestCode);
        Intent open = started.intent;
        // Robolectric records a start for a result in both its started list and its for-result
        // list. Taking it from the second list too shows it is the same intent and leaves neither
        // list holding it.
        assertEquals(open, shadowOf(units).getNextStartedActivity());
        assertEquals(StudyPlanTaskListActivity.class.getName(), open.getComponent().getClassName());

        StudyPlanTaskListActivity tasks = Robolectric.buildActivity(StudyPlanTaskListActivity.class, open).setup().get();
        // Task rows are found by title. Taps go to the row's task_item child, not to the row
        // itself.
        View coursewareRow = waitForRow(tasks.findViewById(R.id.tasks), "Courseware: Greetings");
        assertFalse("only a dubbing task shows its works", coursewareRow.findViewById(R.id.tv_name_meta).isShown());
        tap(coursewareRow.findViewById(R.id.task_item));
        Intent courseware = next(tasks);
        assertEquals(TamicPreviewActivity.class.getName(), courseware.getComponent().getClassName());
        TamicPreviewActivity preview = Robolectric.buildActivity(TamicPreviewActivity.class, courseware).setup().get();
        // Robolectric's WebView shadow does not render. It only records the last URL passed to
        // loadUrl, and that URL is checked here. The page is passed as the message so a failure
        // shows the actual address.
        String page = shadowOf((WebView) preview.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://element.alvivel.example/m-student/index.html?channel=alo7-mobile-student"));
        // The page address goes through ApiClientBuilder.resolveBaseUrl and is then fetched with
        // plain java.net, outside the app. This checks that the address the app would use reaches
        // the backend started in startBackend.
        String shown = ApiClientBuilder.resolveBaseUrl(page);
        try (java.io.InputStream in = new java.net.URL(shown).openStream()) {
            assertTrue("the stand-in serves the courseware page", new String(in.readAllBytes()).contains("Courseware study_plan"));
        }

        // The video task plays its file, which the stand-in serves.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // With the provider above, every data source reports a 5000 ms duration and no preparation
        // delay, so Robolectric's player can reach the prepared state.
        tap(waitForRow(tasks.findViewById(R.id.tasks), "Video: Hello song").findViewById(R.id.task_item));
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, next(tasks)).setup().get();
        LessonTestSupport.allowMobileData();
        AbsMediaPlayer player = video.findViewById(R.id.video_play_media);
        // The surface is the first child of surface_container and is cast to TextureView.
        // Robolectric draws nothing, so the test calls the listener's onSurfaceTextureAvailable
        // itself with a new 320×180 texture.
        TextureView surface = (TextureView) ((ViewGroup) player.findViewById(R.id.surface_container)).getChildAt(0);
        // the phone's compositor hands the player its surface
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // Preparing finishes asynchronously after the surface arrives. The loop polls for at most
        // 100 settle rounds and stops as soon as the player reports STATE_PREPARED.
        for (int i = 0; i < 100 && player.state != Jzvd.STATE_PREPARED; i++) {
            LessonTestSupport.settle();
        }
        assertEquals(Jzvd.STATE_PREPARED, player.state);

        // Reads the tasks back with the app's own API client, using the fixed arguments sp1,
        // common and 501 and blocking for the first emission. The checks below depend on order:
        // index 0 must be the courseware task and index 1 the video task.
        List<StudyPlanTask> stored = ApiServiceHolder.getApiService().getStudyPlanTask("sp1", "common", "501").blockingFirst().getData();
        assertEquals("the courseware task is finished", StudyPlanTask.STATUS_FINISHED, stored.get(0).getStatus());
        assertEquals("and so is the video", StudyPlanTask.STATUS_FINISHED, stored.get(1).getStatus());
    }
}
