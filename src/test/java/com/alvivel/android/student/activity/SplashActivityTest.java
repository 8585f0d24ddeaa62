package com.alvivel.android.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.LogService;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first start of a new user, from the launcher through the consent, the guide and the login screen to the home screen, its log reaching the collector. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void firstStartAcceptsThePrivacyPolicyAndLogsInToHome() throws Exception {
        SplashActivity splash = (SplashActivity) LessonTestSupport.launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy consent shows first", consent);
        assertTrue(consent.isShowing());
        TextView title = consent.findViewById(R.id.tv_title);
        assertEquals(splash.getString(R.string.privacy_policy_title), title.getText().toString());
        assertTrue(title.isShown());
        assertFalse("no placeholder title", consent.findViewById(R.id.dialog_title).isShown());

        GuideActivity guide = LessonTestSupport.consent(splash);
        Intent next = LessonTestSupport.logIn(LessonTestSupport.login(guide), "s1000001", "abc12345");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertFalse("the home screen stays up", home.isFinishing());

        // The log collector sends its batches to the host the app was pointed at before it started.
        List<JsonObject> batches = LogService.batchesOn(backend.server());
        for (int i = 0; i < 800 && batches.isEmpty(); i++) {
            settle();
        }
        assertTrue("the login is logged: " + batches, batches.toString().contains("\"log_type\":\"login\""));
    }

    /** A new user who declines the consent once and agrees when it is asked again goes on from the start. */
    @Test
    public void firstStartAgreesWhenTheConsentIsAskedAgain() throws Exception {
        SplashActivity splash = (SplashActivity) LessonTestSupport.launch();
        LessonTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(splash.getString(R.string.privacy_policy_again_title), title.getText().toString());
        assertNotNull(LessonTestSupport.consent(splash));
    }

    /** On a later start the student taps the splash's label before any startup image and goes on at once. */
    @Test
    public void laterStartGoesOnAtATapOnTheLabel() throws Exception {
        LessonTestSupport.signIn();
        SplashActivity splash = (SplashActivity) LessonTestSupport.launch();
        LessonTestSupport.tap(splash.findViewById(R.id.tip_label));
        assertNotNull("the tap moves on", shadowOf(splash).getNextStartedActivity());
    }
}
