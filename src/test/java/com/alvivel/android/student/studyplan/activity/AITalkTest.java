package com.alvivel.android.student.studyplan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AI talk page opens from a study plan's unit in its web view and shows the hold-to-talk panel when the page asks, and a held recording's answer goes to the page. */
@RunWith(RobolectricTestRunner.class)
public class AITalkTest extends StudyTestSupport {

    @Test
    public void talkPageShowsThePanelAndSendsAHeldRecordingsAnswerToThePage() throws Exception {
        AITalkActivity talk = openTalkPage();
        BridgeWebView page = talk.findViewById(R.id.web_view);
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://aitalk.alvivel.example/talk/plan-1.html?"));
        assertEquals(View.GONE, talk.findViewById(R.id.contentLayout).getVisibility());
        page.onPageLoaded(); // the web engine's part: the page is there to take the app's messages

        page.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"aiTalkSetState\",\"data\":\"{\\\"visible\\\":\\\"true\\\",\\\"owner_id\\\":\\\"m1\\\",\\\"ai_talk_uuid\\\":\\\"t1\\\"}\"}]", "UTF-8"));
        shown(talk.getWindow().getDecorView(), "Hold to talk");
        View button = talk.findViewById(R.id.talkButton);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Held for over a second and let go on the button: the recording goes to the backend and
        // its answer to the page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        button.performLongClick();
        Thread.sleep(1100);
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("onAiTalkSendVoiceStatus"); i++) {
            shown(talk.getWindow().getDecorView(), "Hold to talk");
        }
        String sent = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains("onAiTalkSendVoiceStatus") && sent.contains("t1-u1") && sent.contains("t1-a1"));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void aPressLetGoWhileTheMicrophoneIsAskedForRecordsNothing() throws Exception {
        AITalkActivity talk = openTalkPage();
        BridgeWebView page = talk.findViewById(R.id.web_view);
        page.onPageLoaded();
        page.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"aiTalkSetState\",\"data\":\"{\\\"visible\\\":\\\"true\\\",\\\"owner_id\\\":\\\"m1\\\",\\\"ai_talk_uuid\\\":\\\"t1\\\"}\"}]", "UTF-8"));
        shown(talk.getWindow().getDecorView(), "Hold to talk");
        View button = talk.findViewById(R.id.talkButton);

        // A new user holds the button: the app first says why it needs the microphone. The finger
        // lifts, the user goes on and the system grants the microphone.
        button.performLongClick();
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        LessonTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_middle));
        ShadowActivity.PermissionsRequest asked = shadowOf(talk).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        // No finger holds the button, so nothing is recorded, and nothing goes to the page when the
        // 20 s limit would have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        for (int i = 0; i < 20; i++) {
            LessonTestSupport.settle();
        }
        String sent = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(sent, sent.contains("onAiTalk"));
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    /** Opens the AI talk page as the study plan's unit opens it; the plan carries an AI talk page. */
    private AITalkActivity openTalkPage() throws Exception {
        home();
        StudyPlanTaskListActivity plan = open(StudyPlanTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StudyPlanTaskListActivity.class)
                        .putExtra("KEY_PLAN_ID", "sp1").putExtra("key_clazz_id", "501").putExtra("clazzType", "common"));
        View entry = plan.findViewById(R.id.cl_ai_talk_view_class);
        for (int i = 0; i < 100 && entry.getVisibility() != View.VISIBLE; i++) {
            LessonTestSupport.settle();
        }
        touch(entry);
        Intent intent = next(plan);
        assertEquals(AITalkActivity.class.getName(), intent.getComponent().getClassName());
        return open(AITalkActivity.class, intent);
    }
}
