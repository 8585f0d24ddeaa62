/*
 * Opens TalkLoginActivity from a deep-link intent whose query carries the meeting details, waits
 * until the screen is finishing, then checks the result code it set. A successful join leaves 0
 * and goes on to the device check and then the class room; a refused join leaves the room's error
 * code. Camera, microphone and storage permissions are granted before every test, and each test
 * runs with the DubbingTestSupport backend rule.
 */
package com.obnovex;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.velmeren.plus.R;
import com.zalnotra.ui.activity.DeviceTestingActivity;
import com.zalnotra.ui.activity.OneToOneActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A talk link joins the TalkCloud class room with its meeting id and password, then checks the devices and goes into the class. */
@RunWith(RobolectricTestRunner.class)
public class TalkLoginActivityTest {

    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own Backend
     * rule instance.
     */
    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    @Before
    public void setUp() {
        // Granted on the shadow application, so permission checks made by the talk and
        // device-check screens see all three permissions as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The screen a talk link opens, once it has finished with the room's answer. */
    private static TalkLoginActivity open(String query) throws InterruptedException {
        Intent link = new Intent("com.alvivel.action.ACTION_OPEN_TALK_LINK", Uri.parse("alvivel://talk/join?" + query))
                .setClass(RuntimeEnvironment.getApplication(), TalkLoginActivity.class);
        TalkLoginActivity screen = Robolectric.buildActivity(TalkLoginActivity.class, link).setup().get();
        // Polls at most 100 settle rounds and stops once the screen is finishing, which happens
        // only after the room's answer has been handled.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the screen hands over once the room answers", screen.isFinishing());
        return screen;
    }

    @Test
    public void talkLinkJoinsTheRoom() throws Exception {
        TalkLoginActivity screen = open("meetingId=802113&meetingPwd=4455&nickName=Lily&userId=10001");
        // A successful join leaves result code 0.
        assertEquals(0, shadowOf(screen).getResultCode());
        // Joined, the kit checks the camera and microphone, then its OK goes into the class.
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(DeviceTestingActivity.class.getName(), check.getComponent().getClassName());
        DeviceTestingActivity device = Robolectric.buildActivity(DeviceTestingActivity.class, check).setup().get();
        // With the camera permission granted in setUp, the camera state label must show the
        // camera_preview_enable text.
        assertEquals(device.getString(com.zalnotra.R.string.camera_preview_enable),
                ((TextView) device.findViewById(com.zalnotra.R.id.tv_camera_state)).getText().toString());
        // Tapping OK has to finish the device screen and record a start of OneToOneActivity.
        LessonTestSupport.tap(device.findViewById(com.zalnotra.R.id.txt_testing_ok));
        assertTrue(device.isFinishing());
        Intent room = shadowOf(device).getNextStartedActivity();
        assertEquals(OneToOneActivity.class.getName(), room.getComponent().getClassName());
        // Only sets the screen up. The test passes as long as creating, starting and resuming the
        // class room from that intent does not throw.
        Robolectric.buildActivity(OneToOneActivity.class, room).setup();
    }

    @Test
    public void wrongPasswordShowsTheRoomsMessage() throws Exception {
        TalkLoginActivity screen = open("meetingId=802113&meetingPwd=1111&nickName=Lily&userId=10001");
        // The wrong password gives result code 4008. The toast must show the string resource named
        // after the same code.
        assertEquals(4008, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.checkmeeting_error_4008), LessonTestSupport.toastText());
    }

    @Test
    public void linkWithoutMeetingIdEndsWithItsCode() throws Exception {
        TalkLoginActivity screen = open("meetingPwd=4455&nickName=Lily&userId=10001");
        // Without a meetingId the screen still finishes, and it sets result code 9002.
        assertEquals("no meeting to join", 9002, shadowOf(screen).getResultCode());
    }
}
