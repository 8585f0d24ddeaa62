/*
 * Runs a first launch as a guest in a Simplified Chinese default locale. The app is launched,
 * consent is given, and the guide's try button is tapped. The test polls for the next started
 * activity and checks that it is MainActivity and that the signed-in user is a guest. It then
 * builds that main screen from the same intent and checks that its pager sits on the self-study
 * tab. Unlike the other flows here, it does not extend StudyTestSupport and gets its backend
 * through a JUnit rule.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.util.CurrentUserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** A guest trial from the guide screen to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();
    /**
     * The default locale saved before each test, so the switch to Simplified Chinese does not
     * reach later tests.
     */
    private Locale locale;

    @Before
    public void chinese() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void tryButtonSignsUpAGuestAndOpensTheSelfStudyTab() throws Exception {
        GuideActivity guide = LessonTestSupport.consent(LessonTestSupport.launch());
        tap(guide.findViewById(R.id.try_btn));
        Intent next = null;
        // Guest sign-up goes through the backend, so the start is polled for up to 100 settles;
        // next stays null if none comes.
        for (int i = 0; i < 100 && next == null; i++) {
            settle();
            next = shadowOf(guide).getNextStartedActivity();
        }
        assertNotNull("the guest goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue("the signed-in user is a guest", CurrentUserUtil.isGuest());

        // MainActivity is built from the very intent the guide started, so it sees the same
        // extras.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertFalse(home.isFinishing());
        ViewPager pager = home.findViewById(R.id.view_pager);
        // The tab is compared by the enum's ordinal, so the pager's page order must follow the
        // enum's order.
        assertEquals(AppTabEnum.SELFSTUDY_FRAGMENT.ordinal(), pager.getCurrentItem());
    }
}
