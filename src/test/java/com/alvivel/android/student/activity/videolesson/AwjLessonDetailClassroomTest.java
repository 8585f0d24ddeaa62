/*
 * Exercises the live lesson detail screen against a local backend. It covers sending and
 * cancelling an emergency help request, entering a live class through the SDK's join screen into
 * the room, opening a finished lesson's report and replay, and opening the courseware preview.
 * Each test signs in, builds the detail screen for a lesson id and settles until currentLesson is
 * set. Dialogs and started screens are then polled through waitForDialog and next, and dialog text
 * is found by walking the view tree with collect and find. The backend's records of help requests
 * and check-ins confirm what the app sent. After each test the session and the base address
 * property are cleared.
 */
package com.alvivel.android.student.activity.videolesson;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.aoc.activity.RoomActivity;
import com.alvivel.android.aoc.model.obj.ARoom;
import com.alvivel.android.student.App;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.util.CurrentUserUtil;
import com.alvivel.aoc.sdk.JoinClassByUriActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Emergency help, joining a live class, and a finished lesson's report and replay, from the live lesson page. */
@RunWith(RobolectricTestRunner.class)
public class AwjLessonDetailClassroomTest {

    /**
     * One backend, left running: the app's API clients keep the base URL they were first built
     * with, also for the test classes that run later in this JVM.
     */
    private static BackendServer backend;
    /**
     * Chosen by the server when it starts on port 0, and reused to build the base address before
     * each test.
     */
    private static int port;

    @Before
    public void startBackend() throws Exception {
        // Only the first test starts the server; later tests reuse it.
        if (backend == null) {
            backend = new BackendServer();
            port = backend.start(0);
        }
        // Set before every test because signOut clears it after each one.
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + port);
        // What the app does once the terms are accepted and its configs have loaded.
        App.onAppInitialized();
    }

    @After
    public void signOut() {
        // The session lives in statics that outlast the test.
        CurrentUserUtil.forceLogout();
        // Only the property is cleared; the server stays up for later tests.
        System.clearProperty("alvivel.api.base");
    }

    /**
     * Opens the first lesson id and settles up to 100 rounds until currentLesson is set, failing
     * if it never loads.
     */
    private AwjLessonDetailActivity openLesson() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwjLessonDetailActivity.class)
                .putExtra("key_awj_lesson_id", "awj-lesson-1");
        AwjLessonDetailActivity page = Robolectric.buildActivity(AwjLessonDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && page.currentLesson == null; i++) {
            settle();
        }
        assertNotNull("the lesson loads", page.currentLesson);
        return page;
    }

    @Test
    public void emergencyHelpIsSentOnceAndResolved() throws Exception {
        logIn();
        AwjLessonDetailActivity page = openLesson();
        View help = page.findViewById(com.alvivel.android.student.R.id.emergency_help_text);
        tap(help);
        // With null as previous, any showing dialog is accepted.
        Dialog ask = waitForDialog(null);
        assertTrue(text(ask).contains(page.getString(com.alvivel.android.aoc.R.string.aoc_cannot_attend_class_confirm)));
        // Confirming sends the help request; the dialog that follows must be a different one.
        clickButton(ask, page.getString(com.alvivel.android.aoc.R.string.aoc_call_service_contact));
        Dialog received = waitForDialog(ask);
        assertTrue(text(received).contains(page.getString(com.alvivel.android.aoc.R.string.aoc_received_help)));
        // The backend keeps each help request as a JSON object with its token and a resolved flag.
        assertEquals("one help request reached the service", 1, backend.getClassroom().getHelps().size());
        assertEquals("sent as the signed-in user", CurrentUserUtil.getAccessToken(),
                backend.getClassroom().getHelps().get(0).get("token").getAsString());

        // While that request is open, the button goes straight to "help received".
        clickButton(received, "Close");
        assertFalse("its close button closes it", received.isShowing());
        // Waits until the help view takes clicks again before tapping it a second time.
        for (int i = 0; i < 100 && !help.isClickable(); i++) {
            settle(); // a second after a tap the button takes taps again
        }
        tap(help);
        Dialog again = waitForDialog(received);
        assertTrue(text(again).contains(page.getString(com.alvivel.android.aoc.R.string.aoc_received_help)));
        clickButton(again, page.getString(com.alvivel.android.aoc.R.string.aoc_cancel_help));
        // Polls the stored request until its resolved flag turns true.
        for (int i = 0; i < 100 && backend.getClassroom().getHelps().get(0).get("resolved").getAsBoolean() == false; i++) {
            settle();
        }
        assertTrue("cancelling resolves it", backend.getClassroom().getHelps().get(0).get("resolved").getAsBoolean());
        // Cancelling resolves the existing request without adding another, so the count stays at
        // one.
        assertEquals(1, backend.getClassroom().getHelps().size());
    }

    @Test
    public void enterButtonJoinsTheLiveClassAndOpensTheRoom() throws Exception {
        logIn();
        AwjLessonDetailActivity page = openLesson();
        tap(page.findViewById(com.alvivel.android.student.R.id.enter_class_item));
        // First entry: the live-lesson tip; its positive button goes on into the class.
        Dialog tip = waitForDialog(null);
        // This label is the tip's button that goes on into the class.
        clickButton(tip, page.getString(com.alvivel.android.student.R.string.video_lesson_enter_tip_leave));

        // The join screen is read from the application's queue of started screens, polling up to
        // 100 rounds.
        Intent join = null;
        for (int i = 0; i < 100 && join == null; i++) {
            settle();
            join = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the SDK opens its join screen; shown: " + text(ShadowDialog.getLatestDialog()), join);
        assertEquals(JoinClassByUriActivity.class.getName(), join.getComponent().getClassName());
        assertEquals("aoc-lesson-1", join.getData().getQueryParameter("lessonID"));

        // Camera, microphone and Bluetooth connect are granted before the join screen is built, so
        // its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT);
        Activity joining = Robolectric.buildActivity(JoinClassByUriActivity.class, join).setup().get();
        Intent room = null;
        int opened = 0;
        // Settles until the room has been started and the join screen is finishing; each round
        // drains every started-for-result entry and counts only those aimed at the room screen.
        for (int i = 0; i < 100 && (room == null || !joining.isFinishing()); i++) {
            settle();
            // Started for result, beside the permission requests the join screen makes first.
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(joining).getNextStartedActivityForResult()) != null) {
                if (started.intent.getComponent() != null
                        && RoomActivity.class.getName().equals(started.intent.getComponent().getClassName())) {
                    // The room must be started with request code 99.
                    assertEquals(99, started.requestCode);
                    room = started.intent;
                    opened++;
                }
            }
        }
        // The count covers all rounds, so a second start of the room would show up as 2.
        assertEquals("one join opens the room once", 1, opened);
        assertNotNull("the room screen is opened", room);
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        // The room details travel as a serializable ARoom under the room extra.
        ARoom aRoom = (ARoom) room.getSerializableExtra("room");
        assertEquals("aoc-lesson-1", aRoom.getLessonId());
        assertEquals("room-1", aRoom.getRoomId());
        assertEquals("video-room-1-5b1f3c2e-0001-4a6e-9b1a-000000010001", aRoom.getVideoToken());
        // Keeps settling until the join screen finishes and the backend has recorded at least one
        // check-in.
        for (int i = 0; i < 100 && (!joining.isFinishing() || backend.getClassroom().getCheckIns().isEmpty()); i++) {
            settle();
        }
        assertTrue(joining.isFinishing());
        assertEquals("the room check-in was sent", java.util.Collections.singletonList("aoc-lesson-1"),
                backend.getClassroom().getCheckIns());
    }

    @Test
    public void reportRowAndReplayOpenTheLessonsAddresses() throws Exception {
        logIn();
        // Empties the application's queue of started screens, so next picks up only screens this
        // test opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AwjLessonDetailActivity.class)
                .putExtra("key_awj_lesson_id", "awj-lesson-2");
        AwjLessonDetailActivity page = Robolectric.buildActivity(AwjLessonDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && page.currentLesson == null; i++) {
            settle();
        }
        assertNotNull("the lesson loads", page.currentLesson);
        // A finished lesson shows the report section.
        assertEquals(View.VISIBLE, page.findViewById(com.alvivel.android.student.R.id.awj_report_layout).getVisibility());

        View reportItem = page.findViewById(com.alvivel.android.student.R.id.awj_report_item);
        assertEquals("Lesson report", ((TextView) reportItem.findViewById(com.alvivel.android.student.R.id.title_text)).getText().toString());
        tap(reportItem);
        Intent report = next();
        assertEquals(CourseReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the report address and the ai_report type as extras, and its web
        // view must then load exactly that address.
        assertEquals("https://reports.alvivel.example/lessons/awj-lesson-2/report.html", report.getStringExtra("sourceUrl"));
        assertEquals("ai_report", report.getStringExtra("report_type"));
        CourseReportActivity reportPage = Robolectric.buildActivity(CourseReportActivity.class, report).setup().get();
        assertEquals(report.getStringExtra("sourceUrl"),
                shadowOf((android.webkit.WebView) reportPage.findViewById(com.alvivel.android.student.R.id.web_view)).getLastLoadedUrl());
        // the report page asks for its init data and is answered in JSON
        com.alvivel.android.frameworkbase.jsbridge.BridgeWebView web = reportPage.findViewById(com.alvivel.android.student.R.id.web_view);
        // Marks the page as loaded before the bridge message, then sends a getInitData call with
        // callback id cb-1.
        web.onPageLoaded();
        web.handleBridgeUrl("yy://return/_fetchQueue/" + java.net.URLEncoder.encode("[{\"handlerName\":\"getInitData\",\"callbackId\":\"cb-1\"}]", "UTF-8"));
        String told = shadowOf(web).getLastEvaluatedJavascript();
        // The reply reaches the page as evaluated JavaScript. The text between the first opening
        // and the last closing parenthesis is the call's argument: a JSON string that holds a
        // message whose responseData must carry only the app version.
        assertEquals("{\"appVersion\":\"" + app.util2.AppUtils.getAppVersion(reportPage) + "\"}", new org.json.JSONObject(new org.json.JSONArray(
                "[" + told.substring(told.indexOf('(') + 1, told.lastIndexOf(')')) + "]").getString(0)).getString("responseData"));

        // For a finished lesson, the enter item opens the replay rather than joining a class.
        tap(page.findViewById(com.alvivel.android.student.R.id.enter_class_item));
        Intent replay = next();
        assertEquals(AOCLessonReplayActivity.class.getName(), replay.getComponent().getClassName());
        assertTrue(replay.getStringExtra("videoRecordUrl").endsWith("/media/lessons/awj-lesson-2/recording.mp4"));
        assertTrue(replay.getStringExtra("danMuUrl").endsWith("/media/lessons/awj-lesson-2/danmu.json"));
        // Gives every media source a 5000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        AOCLessonReplayActivity replayPage = Robolectric.buildActivity(AOCLessonReplayActivity.class, replay).setup().get();
        LessonTestSupport.allowMobileData();
        cn.jzvd.Jzvd player = replayPage.findViewById(com.alvivel.android.student.R.id.media_player);
        // The player stays in the preparing state until it gets a surface below.
        assertEquals(cn.jzvd.Jzvd.STATE_PREPARING, player.state);
        // the phone's compositor hands the player its surface
        ((TextureView) player.textureViewContainer.getChildAt(0)).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        // the recording is saved to the gallery, and the replay stays open with the comments (the student's stars) on it
        View comments = replayPage.findViewById(com.alvivel.android.student.R.id.dan_mu_layout);
        StringBuilder stars = new StringBuilder();
        // Each round settles, advances the main looper by 100 ms and rebuilds the comment texts
        // from scratch, until they read exactly one line with 2.
        for (int i = 0; i < 100 && !stars.toString().equals("2\n"); i++) {
            settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            stars.setLength(0);
            collect(comments, stars);
        }
        assertEquals("the comments show on the video", "2\n", stars.toString());
        assertEquals(page.getString(com.alvivel.android.student.R.string.aoc_save_success), LessonTestSupport.toastText());
        // The save toast shows, but the replay screen must not close.
        assertFalse("the replay stays open", replayPage.isFinishing());
    }

    @Test
    public void coursewareRowOpensItsPreview() throws Exception {
        logIn();
        AwjLessonDetailActivity page = openLesson();
        LessonTestSupport.tap(page.findViewById(com.alvivel.android.student.R.id.awj_courseware_item));
        Intent preview = next();
        assertEquals(TamicPreviewActivity.class.getName(), preview.getComponent().getClassName());
        TamicPreviewActivity previewPage = Robolectric.buildActivity(TamicPreviewActivity.class, preview).setup().get();
        String url = shadowOf((android.webkit.WebView) previewPage.findViewById(com.alvivel.android.student.R.id.web_view)).getLastLoadedUrl();
        // The two unit ids are joined by a comma, which shows as %2C in the encoded query.
        assertTrue(url, url.contains("action=preview") && url.contains("unitUuids=unit-animals-1%2Cunit-animals-2"));
    }

    /** Signs in through the app's start and the login screen, as the user does. */
    private static void logIn() throws Exception {
        LessonTestSupport.signIn();
        assertTrue(CurrentUserUtil.isLoggedIn());
    }

    private static Dialog waitForDialog(Dialog previous) throws InterruptedException {
        Dialog dialog = null;
        // Polls up to 100 rounds for a showing dialog other than previous, calling allowMobileData
        // each round.
        for (int i = 0; i < 100 && (dialog == null || dialog == previous || !dialog.isShowing()); i++) {
            settle();
            LessonTestSupport.allowMobileData();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        assertFalse("a new dialog shows", dialog == previous);
        return dialog;
    }

    private static String text(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Appends the text of each TextView, one per line, in depth-first order, including views that
     * are not shown.
     */
    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void clickButton(Dialog dialog, String label) throws InterruptedException {
        View button = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("button " + label, button);
        tap(button);
    }

    private static View find(View view, String label) {
        // Only a shown view whose text equals label exactly can match, and the first match in
        // depth-first order is returned.
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Polls the application's queue of started screens for up to 100 rounds and fails if nothing
     * was started.
     */
    private static Intent next() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            settle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a screen is opened", started);
        return started;
    }
}
