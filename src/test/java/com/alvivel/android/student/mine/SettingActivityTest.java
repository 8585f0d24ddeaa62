/*
 * Exercises the settings screen reached through the Me tab's end icon, against the backend rule's
 * server. openSettings signs in, checks that the started intent targets SettingActivity and builds
 * the screen from it. The password test walks the change form through a mismatch, a rejected old
 * password and a success, then signs in with the new password. The logout test checks the local
 * session, then probes the server until the old token stops working. The update test waits for a
 * new dialog carrying the no-update text.
 */
package com.alvivel.android.student.mine;

import android.app.Dialog;
import android.content.Intent;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.GuideActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.ChangePasswordActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.util.CurrentUserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.binding2.FormBinding;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;
import static com.alvivel.android.student.activity.course.LessonTestSupport.waitForText;

/** Settings, change the password and log out; an up-to-date app's check for updates says so. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    private SettingActivity openSettings() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        tap(home.findViewById(R.id.end_icon));
        Intent open = next(home);
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndKeepsTheNewOne() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.change_password));
        ChangePasswordActivity change =
                Robolectric.buildActivity(ChangePasswordActivity.class, next(settings)).setup().get();
        // The change screen uses a generic form binding. emailInput takes the old password,
        // phoneInput the new one, nameInput the repeat, and nameLabel shows the errors.
        FormBinding form = change.getBinding();
        form.emailInput.getEditText().setText("wrong-pass");
        form.phoneInput.getEditText().setText("newpass88");
        form.nameInput.getEditText().setText("newpass89");
        settle();
        tap(form.submitButton);
        // The two new passwords differ in their last character, and this must be refused before
        // the old password is checked.
        assertEquals("The two passwords do not match.", form.nameLabel.getText().toString());

        form.nameInput.getEditText().setText("newpass88");
        settle();
        tap(form.submitButton);
        // The rejection of the old password is not shown within the tap, so the label is polled
        // for up to 100 settle rounds.
        String wrongOld = change.getString(R.string.old_password_incorrect);
        for (int i = 0; i < 100 && !wrongOld.contentEquals(form.nameLabel.getText()); i++) {
            settle();
        }
        assertEquals(wrongOld, form.nameLabel.getText().toString());

        // This is the same old password that accepted sends, so this submission succeeds.
        form.emailInput.getEditText().setText("abc12345");
        settle();
        tap(form.submitButton);
        for (int i = 0; i < 100 && !change.isFinishing(); i++) {
            settle();
        }
        assertTrue("the screen closes once the password is changed", change.isFinishing());
        // blockingFirst throws if the login fails, so reaching the end of the test proves the new
        // password is in place.
        JWTHandler.loginByPassword("s1000001", "USER", "student-api", "device-1", "newpass88").blockingFirst();
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheGuide() throws Exception {
        SettingActivity settings = openSettings();
        assertTrue(CurrentUserUtil.isLoggedIn());
        String token = CurrentUserUtil.getAccessToken();
        tap(settings.findViewById(R.id.logout));
        Intent guide = next(settings);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertFalse("the session is gone", CurrentUserUtil.isLoggedIn());
        // Server-side rejection of the token may come later than the local logout, so the probe is
        // retried for up to 100 rounds.
        for (int i = 0; i < 100 && accepted(token); i++) {
            settle();
        }
        assertFalse("the server no longer takes the old token", accepted(token));
    }

    @Test
    public void checkForUpdatesSaysAnUpToDateAppIsTheNewest() throws Exception {
        SettingActivity settings = openSettings();
        Dialog before = ShadowDialog.getLatestDialog();
        tap(settings.findViewById(R.id.check_update));
        // said starts as the earlier dialog, and the loop stops once a different dialog is the
        // latest.
        Dialog said = before;
        for (int i = 0; i < 100 && said == before; i++) {
            settle();
            said = ShadowDialog.getLatestDialog();
        }
        assertTrue("the check answers", said != before && said.isShowing());
        String newest = settings.getString(R.string.no_update);
        assertTrue("it says there is no newer version", waitForText(said.getWindow().getDecorView(), newest).contains(newest));
    }

    private static boolean accepted(String token) {
        try {
            // The call uses the same value as old and new password, and only succeeds with a token
            // the server still takes. Any RuntimeException from blockingAwait therefore counts as
            // a rejected token.
            JWTHandler.updateUserPassword("Bearer " + token, "abc12345", "abc12345", "student-api").blockingAwait();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
