package com.alvivel.android.student.activity.videolesson;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.android.student.view.BaseAlo7EditText;
import com.alvivel.android.student.view.TermsEntryView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job B6: report and replay of a finished live lesson, from the live lesson page. */
@RunWith(RobolectricTestRunner.class)
public class AwjLessonDetailFinishedTest {

    /** One backend, left running: the app's API clients keep the base URL they were first built with. */
    private static BackendServer backend;
    private static int port;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            port = backend.start(0);
        }
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + port);
        App.onAppInitialized();
    }

    @After
    public void signOut() {
        CurrentUserUtil.forceLogout();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void reportRowAndReplayOpenTheLessonsAddresses() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwjLessonDetailActivity.class)
                .putExtra("key_awj_lesson_id", "awj-lesson-2");
        AwjLessonDetailActivity page = Robolectric.buildActivity(AwjLessonDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && page.currentLesson == null; i++) {
            settle();
        }
        assertNotNull("the lesson loads", page.currentLesson);
        assertEquals(View.VISIBLE, page.findViewById(com.alvivel.android.student.R.id.awj_report_layout).getVisibility());

        page.findViewById(com.alvivel.android.student.R.id.awj_report_item).performClick();
        Intent report = next();
        assertEquals(CourseReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://reports.alvivel.example/lessons/awj-lesson-2/report.html", report.getStringExtra("sourceUrl"));
        assertEquals("ai_report", report.getStringExtra("report_type"));

        page.findViewById(com.alvivel.android.student.R.id.enter_class_item).performClick();
        Intent replay = next();
        assertEquals(AOCLessonReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("https://media.example/lessons/awj-lesson-2/recording.mp4", replay.getStringExtra("videoRecordUrl"));
        assertEquals("https://media.example/lessons/awj-lesson-2/danmu.json", replay.getStringExtra("danMuUrl"));
    }

    /** Signs in through the login screen, as the user does. */
    private static void logIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_account)).getEditText().setText("s1000001");
        ((TermsEntryView) login.findViewById(com.alvivel.android.student.R.id.view_entry_terms)).setChecked(true);
        ((BaseAlo7EditText) login.findViewById(com.alvivel.android.student.R.id.edit_text_password)).getEditText().setText("abc12345");
        login.findViewById(com.alvivel.android.student.R.id.button).performClick();
        for (int i = 0; i < 100 && shadowOf(login).getNextStartedActivity() == null; i++) {
            settle();
        }
        assertTrue(CurrentUserUtil.isLoggedIn());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static Intent next() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            settle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a screen is opened", started);
        return started;
    }

    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
