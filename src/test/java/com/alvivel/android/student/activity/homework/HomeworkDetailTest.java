/*
 * Tests the homework detail screen end to end against a local backend that is started once for the
 * class. The first test signs in, opens a homework by id and checks the detail text. It then taps
 * through to the web page, which is started for a result, and plays the page's part: it posts
 * answers with the token from the loaded URL and sends a gold count over the bridge. That result
 * is fed back to the detail screen, whose ranking and correct rate must refresh. The second test
 * opens an id the backend does not know and expects a toast and a closing screen.
 */
package com.alvivel.android.student.activity.homework;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.student.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.toastText;
import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Open a homework, do it on its page, and see the result. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkDetailTest {

    /**
     * Shared by both tests; it is set once before any test and stopped after the last, so no test
     * may stop or restart it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = com.alvivel.android.student.activity.course.LessonTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        // Clears the base address that post reads, so later test classes in the same JVM do not
        // reach the stopped server.
        System.clearProperty("alvivel.api.base");
    }

    /**
     * Signs in first, then builds the screen through setup with the homework id in the entityId
     * extra; the returned screen may still be loading its data.
     */
    private static HomeworkDetailActivity open(String homeworkId) throws Exception {
        com.alvivel.android.student.activity.course.LessonTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDetailActivity.class)
                .putExtra("entityId", homeworkId);
        return Robolectric.buildActivity(HomeworkDetailActivity.class, intent).setup().get();
    }

    @Test
    public void homeworkIsDoneOnItsPageAndTheResultShows() throws Exception {
        HomeworkDetailActivity detail = open("8001");
        View page = detail.getWindow().getDecorView();
        // Only the title is waited on; the teacher and classmate checks read the same returned
        // list of texts.
        List<String> texts = waitForText(page, "Unit 1 Words");
        assertTrue(texts.toString(), texts.contains("Ms Wang"));
        assertTrue("the classmate who finished shows", texts.contains("张伟"));

        tap(detail.findViewById(R.id.container));
        ShadowActivity.IntentForResult start = null;
        // Up to 200 rounds of settle, stopping at the first screen started for a result; if none
        // appears, start stays null and the assertion below fails with its message.
        for (int i = 0; i < 200 && start == null; i++) {
            settle();
            start = shadowOf(detail).getNextStartedActivityForResult();
        }
        assertNotNull("the homework page opens", start);
        assertEquals(HomeworkWebViewActivity.class.getName(), start.intent.getComponent().getClassName());
        // The detail screen must see this request code again when the result comes back through
        // receiveResult below.
        assertEquals(102, start.requestCode);

        HomeworkWebViewActivity web = Robolectric.buildActivity(HomeworkWebViewActivity.class, start.intent).setup().get();
        BridgeWebView webView = web.findViewById(R.id.web_view);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.contains("/homework-pages/8001.html"));

        // The page's part: it posts the answers with the token the app gave it, then tells the
        // app through the bridge how much gold was earned.
        String token = loaded.replaceAll(".*accessToken=([^&]*).*", "$1");
        // The regex keeps what follows accessToken= up to the next ampersand or the end, e.g. a
        // URL ending in accessToken=abc&x=1 gives abc; all four answers are sent as right.
        assertEquals(200, post("homework.alvivel.example/homework-pages/8001/answers?accessToken=" + token,
                "{\"answers\":[true,true,true,true]}"));
        // The URL-encoded queue holds one sendGoldShell message whose data, 4, is the gold earned.
        webView.handleBridgeUrl("yy://return/_fetchQueue/" + URLEncoder.encode(
                "[{\"handlerName\":\"sendGoldShell\",\"data\":\"4\"}]", "UTF-8"));
        // Handling that message must end the web screen with RESULT_OK and the count under
        // key_gold_num_earned.
        assertTrue(web.isFinishing());
        ShadowActivity shadowWeb = shadowOf(web);
        assertEquals(Activity.RESULT_OK, shadowWeb.getResultCode());
        assertEquals(4, shadowWeb.getResultIntent().getIntExtra("key_gold_num_earned", 0));

        // Passes the original intent so the detail screen matches the result to the request it
        // started.
        shadowOf(detail).receiveResult(start.intent, Activity.RESULT_OK, shadowWeb.getResultIntent());
        texts = waitForText(page, "李明");
        // The newly listed name must come before the classmate who was shown first, and four right
        // answers out of four must show as 100 through the homework_correct_rate format.
        assertTrue("the student now heads the classmates: " + texts, texts.indexOf("李明") < texts.indexOf("张伟"));
        assertTrue(texts.toString(), texts.contains(detail.getString(R.string.homework_correct_rate, 100)));
    }

    @Test
    public void unknownHomeworkShowsItsMessageAndCloses() throws Exception {
        // An id the backend has no homework for.
        HomeworkDetailActivity detail = open("h0000");
        // Settles up to 200 rounds, stopping early once the screen is finishing.
        for (int i = 0; i < 200 && !detail.isFinishing(); i++) {
            settle();
        }
        assertTrue(detail.isFinishing());
        assertEquals(detail.getString(R.string.answer_note_homework_not_exist), toastText());
    }

    /**
     * Posts a JSON body to the base address from the alvivel.api.base property, then a slash, then
     * path, and returns the HTTP status without reading the response body.
     */
    private static int post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode();
    }
}
