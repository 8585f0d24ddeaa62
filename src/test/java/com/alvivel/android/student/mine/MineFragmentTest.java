package com.alvivel.android.student.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.AppTabEnum;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.RenameActivity;
import com.alvivel.android.student.mine.activity.UserInfoActivity;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.view.NormalCellWithIcon;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;

/** Jobs A10 (the home screen and its tabs) and A13 (view and edit the profile name). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Test
    public void homeOpensOnTheCourseTabAndTheMeTabShowsTheSignedInUser() throws Exception {
        MainActivity home = signIn();
        ViewPager pager = home.findViewById(R.id.view_pager);
        assertEquals(AppTabEnum.COURSE_FRAGMENT.ordinal(), pager.getCurrentItem());

        home.findViewById(R.id.bottom_action_me).performClick();
        settle();
        assertEquals(AppTabEnum.MINE_FRAGMENT.ordinal(), pager.getCurrentItem());
        TextView name = waitForText(home, R.id.user_name, "李明");
        assertEquals("李明", name.getText().toString());
        // the works card counts the user's three works where a guest is asked to log in
        String three = String.format(home.getString(R.string.join_dubbing_format), 3);
        assertEquals(three, waitForText(home, R.id.tv_more, three).getText().toString());
        assertFalse("no login asked", DubbingTestSupport.shows(home.findViewById(R.id.login_area), "Log in"));
    }

    @Test
    public void profileCardOpensUserInfoWhereTheChineseNameIsRenamedAndStored() throws Exception {
        MainActivity home = signIn();
        home.findViewById(R.id.bottom_action_me).performClick();
        settle();
        home.findViewById(R.id.user_info_card).performClick();
        Intent open = next(home);
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
        NormalCellWithIcon chinese = info.findViewById(R.id.second_cell);
        chinese.performClick();
        ShadowActivity.IntentForResult rename = shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(rename);
        assertEquals(RenameActivity.class.getName(), rename.intent.getComponent().getClassName());

        RenameActivity edit = Robolectric.buildActivity(RenameActivity.class, rename.intent).setup().get();
        edit.getBinding().inputField.getEditText().setText("李小明");
        edit.getBinding().confirmButton.performClick();
        for (int i = 0; i < 100 && !edit.isFinishing(); i++) {
            settle();
        }
        assertTrue("the rename screen closes once saved", edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("the backend keeps the name", "李小明",
                UserInfoHelper.getInstance().fetchUserInfo().blockingFirst().getChineseName());

        shadowOf(info).receiveResult(rename.intent, Activity.RESULT_OK, new Intent());
        assertEquals("李小明", chinese.getSubTextView().getText().toString());
    }

    /** Password login through the app's start and the login screen, then the home screen it opens. */
    static MainActivity signIn() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, LessonTestSupport.signIn("s1000001", "abc12345")).setup().get();
        settle();
        return home;
    }

    static Intent next(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            settle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the next screen opens", next);
        return next;
    }

    private static TextView waitForText(Activity activity, int id, String text) throws InterruptedException {
        TextView view = activity.findViewById(id);
        for (int i = 0; i < 100 && !view.getText().toString().contains(text); i++) {
            settle();
        }
        return view;
    }
}
