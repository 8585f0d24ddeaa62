/*
 * Runs the app against a local backend and checks what happens when a second client takes over the
 * signed-in account. start launches the backend before each test and stop shuts it down after,
 * then clears the API base-address property that call reads. The test signs in, uses call to act
 * as another phone (a fresh session plus online permission), then opens a screen. It checks that
 * the app routes to the relogin dialog with the kick-out message, and that confirming the dialog
 * opens the main screen and leaves the other phone kicked out instead.
 */
package com.alvivel.android.commonlib.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.ClazzListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.account.AccountTokenUtil;
import backend.BackendServer;

import static com.alvivel.android.student.activity.course.LessonTestSupport.next;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.activity.course.LessonTestSupport.signIn;
import static com.alvivel.android.student.activity.course.LessonTestSupport.startBackend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Another device takes the session; the relogin dialog logs this one in again. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginDialogActivityTest {

    /**
     * Started fresh for each test by start and shut down by stop, so no session state carries
     * between tests.
     */
    private BackendServer backend;

    @Before
    public void start() throws Exception {
        backend = startBackend();
    }

    @After
    public void stop() {
        backend.stop();
        // Without this, a later test in the same JVM could send requests to the base address of a
        // server that is already stopped.
        System.clearProperty("alvivel.api.base");
    }

    /** A request as another phone sends it; answers the status and body. */
    private static String call(String method, String path, String token, String json) throws Exception {
        // The path is appended to the base address as given, so callers pass it with its leading
        // slash.
        HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("alvivel.api.base") + path).openConnection();
        http.setRequestMethod(method);
        if (token != null) {
            http.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            // Output must be enabled before getOutputStream, or the connection refuses to send a
            // request body.
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // This sends the request and blocks until the status line arrives.
        int status = http.getResponseCode();
        // For statuses of 400 and above, HttpURLConnection throws from getInputStream, so the
        // error stream is read instead. The "\A" delimiter makes next() return the whole body as
        // one token.
        Scanner body = new Scanner(status < 400 ? http.getInputStream() : http.getErrorStream(), "UTF-8").useDelimiter("\\A");
        // An empty body yields just the status and a space, e.g. "204 ", which is why callers test
        // with startsWith.
        return status + " " + (body.hasNext() ? body.next() : "");
    }

    @Test
    public void kickedOutByAnotherDeviceTheDialogLogsThisDeviceInAgain() throws Exception {
        signIn();
        // Signs the same account in again as a second client; the regex keeps only the accessToken
        // value, and (?s) lets it span newlines. If there is no accessToken, replaceAll leaves the
        // whole response unchanged.
        String other = call("POST", "/account-service.example/v1/sessions", null, "{\"passportId\":\"s1000001\",\"shaPassword\":\""
                + AccountTokenUtil.sha256Hex("abc12345") + "\"}").replaceAll("(?s).*\"accessToken\":\"([^\"]+)\".*", "$1");
        // The second client claiming online permission is what kicks this device's session out;
        // 204 means it was granted.
        assertTrue(call("POST", "/student-api.example/v2/permissions/gain_online_permission", other, null).startsWith("204"));

        ClazzListActivity list = Robolectric.buildActivity(ClazzListActivity.class).setup().get();
        // next returns the activity the list screen started, which must be the relogin dialog.
        Intent relogin = next(list);
        assertEquals(ReLoginDialogActivity.class.getName(), relogin.getComponent().getClassName());
        ReLoginDialogActivity page = Robolectric.buildActivity(ReLoginDialogActivity.class, relogin).setup().get();
        // Lets queued work run so the dialog is showing before ShadowDialog is asked for it.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String kicked = RuntimeEnvironment.getApplication().getString(com.alvivel.android.library.R.string.global_err_kick_out);
        assertEquals(kicked, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The positive button signs this device in again.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MainActivity.class.getName(), next(page).getComponent().getClassName());
        assertTrue("the other phone is now the one kicked out",
                call("GET", "/student-api.example/v2/infos", other, null).contains("session.kicked_out"));
    }
}
