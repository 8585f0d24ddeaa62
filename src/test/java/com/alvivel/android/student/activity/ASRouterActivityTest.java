package com.alvivel.android.student.activity;

import android.content.Intent;
import android.net.Uri;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.mine.activity.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An app link opens its screen through the router once the home screen runs. */
@RunWith(RobolectricTestRunner.class)
public class ASRouterActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void appLinkOpensItsScreenForASignedInUser() throws Exception {
        // The home screen is set up before the router is built, because routing depends on the
        // home screen running.
        Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000001", "abc12345")).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alvivel://student/settings/home"));
        ASRouterActivity router = Robolectric.buildActivity(ASRouterActivity.class, link).setup().get();
        Intent next = null;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Polls up to 100 times with 50 ms sleeps, about five seconds in all, because the target
        // may start only after background work. Each pass idles the main looper so posted work
        // runs, then checks the router's started activities and then the application's, since the
        // start may come from either context.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            next = shadowOf(router).getNextStartedActivity();
            if (next == null) {
                next = app.getNextStartedActivity();
            }
        }
        assertNotNull("the link opens a screen", next);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        // The router finishes itself once it has handed the link on.
        assertTrue(router.isFinishing());
    }
}
