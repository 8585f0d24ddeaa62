/*
 * Signs in as one student, opens the account switcher through the Me tab and settings, and adds a
 * second account by logging in from the switcher. It then reopens the switcher and switches back
 * to the first account. openSwitch is the shared path to the switcher and must be given a home
 * screen with a user already signed in. The final checks read the current user both locally and
 * through a fresh user-info request, and both must name the first account.
 */
package com.alvivel.android.student.mine;

import android.content.Intent;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.LoginActivity;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.mine.activity.AccountSwitchActivity;
import com.alvivel.android.student.mine.activity.SettingActivity;
import com.alvivel.android.student.util.CurrentUserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** A second account is added from the switch screen, then the first one is switched back to. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /**
     * Each step builds the next activity from the intent the previous one started, and the
     * switcher's first-use guide is dismissed before its avatars are tapped.
     */
    private static AccountSwitchActivity openSwitch(MainActivity home) throws Exception {
        tap(home.findViewById(R.id.bottom_action_me));
        // Settling after the tab switch lets the Me tab come up before its settings icon is looked
        // up.
        settle();
        tap(home.findViewById(R.id.end_icon));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next(home)).setup().get();
        tap(settings.findViewById(R.id.switch_account));
        AccountSwitchActivity switcher = Robolectric.buildActivity(AccountSwitchActivity.class, next(settings)).setup().get();
        LessonTestSupport.dismissGuide(switcher);
        return switcher;
    }

    @Test
    public void addASecondAccountThenSwitchBackToTheFirst() throws Exception {
        AccountSwitchActivity switcher = openSwitch(signIn());
        // With one account signed in, the primary avatar leads to the login screen for adding
        // another account.
        tap(switcher.findViewById(R.id.avatar_primary));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(switcher)).setup().get();
        // logIn returns the intent the login screen starts on success, and that intent builds the
        // new home screen.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LessonTestSupport.logIn(login, "s1000002", "hello2024")).setup().get();
        settle();
        assertEquals("s1000002", CurrentUserUtil.getUser().getPassportId());

        switcher = openSwitch(home);
        // After the second login the first account sits in the secondary avatar; tapping it
        // switches accounts and goes back to the home screen.
        tap(switcher.findViewById(R.id.avatar_secondary));
        Intent back = next(switcher);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("s1000001", CurrentUserUtil.getUser().getPassportId());
        // The user-info request must carry the switched account, not only the locally stored user.
        assertEquals("the app's requests are the switched account's", "s1000001",
                UserInfoHelper.getInstance().fetchUserInfo().blockingFirst().getPassportId());
    }
}
