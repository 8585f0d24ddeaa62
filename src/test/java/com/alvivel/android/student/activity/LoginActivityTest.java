/*
 * Runs one login screen through a failed and a successful password attempt, with the Backend rule
 * set up by JUnit around the test. Each attempt completes asynchronously, so the test calls settle
 * in bounded loops until the error text or the next started activity appears. It then brings up
 * the home screen from the intent the login started.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Password login against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void wrongPasswordShowsTheAppsMessageAndTheRightOneOpensHome() throws Exception {
        LoginActivity login = LessonTestSupport.loginScreen();
        login.accountInput.getEditText().setText("s1000001");
        // The terms box is ticked once and stays ticked for both attempts.
        tap(login.termsView.getCompoundCheckedButton());

        login.passwordInput.getEditText().setText("wrong-pass");
        tap(login.loginButton);
        // Polls at most 100 times until any error text shows, then checks that it is the app's
        // mismatch message.
        for (int i = 0; i < 100 && login.errorView.getText().length() == 0; i++) {
            settle();
        }
        assertEquals(login.getString(R.string.error_account_or_password_mismatch), login.errorView.getText().toString());

        login.passwordInput.getEditText().setText("abc12345");
        tap(login.loginButton);
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            // The start queue is read after each settle, since the next screen is only started
            // once the login response has been handled.
            next = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("a signed-in user goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent the login started, so any extras it carries reach the home
        // screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertFalse("the home screen stays up", home.isFinishing());
    }
}
