package com.alvivel.android.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.alvivel.android.student.activity.course.LessonTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's /zoom/join link joins the student's Zoom meeting with the credentials the backend gives. */
@RunWith(RobolectricTestRunner.class)
public class ZoomJoinTest extends StudyTestSupport {

    /** The meeting id seeded for s1000001 in the backend stand-in. */
    private static final long SEEDED_MEETING = 912345678L;

    @After
    public void leaveMeeting() throws InterruptedException {
        // The guard skips leaving when the SDK has no meeting service.
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();
        if (meetings != null) {
            // Passing false leaves the meeting without ending it.
            meetings.leaveCurrentMeeting(false);
            LessonTestSupport.settle();
        }
    }

    /** Opens alvivel://student/zoom/join as the signed-in student and waits until the seeded meeting is joined. */
    private static void join() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("alvivel://student/zoom/join"));
        open(ASRouterActivity.class, link);
        // The screen the router opened is read from the application's queue of started activities.
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the link opens a screen", screen);
        assertEquals(ZoomJoinActivity.class.getName(), screen.getComponent().getClassName());
        open(ZoomJoinActivity.class, screen);
        // Up to 200 settle rounds, at least 50 ms each, stopping early once the join is seen.
        for (int i = 0; i < 200 && !inSeededMeeting(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the student is in the seeded meeting", inSeededMeeting());
    }

    private static boolean inSeededMeeting() {
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();
        // Both the in-meeting status and the seeded number must match, so being in some other
        // meeting does not count.
        return meetings != null && meetings.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING
                && meetings.getCurrentRtcMeetingNumber() == SEEDED_MEETING;
    }

    @Test
    public void linkJoinsTheSeededMeeting() throws Exception {
        home();
        join();
        assertTrue("signed in to Zoom with the given account", ZoomSDK.getInstance().isLoggedIn());
        Dialog progress = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, or when the latest one is closed.
        assertFalse("the progress dialog is closed", progress != null && progress.isShowing());
    }

    @Test
    public void withoutCredentialsTheScreenSaysSoAndCloses() throws Exception {
        // s1000002 has no Zoom credentials in the backend.
        LessonTestSupport.signIn("s1000002", "hello2024");
        open(ASRouterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("alvivel://student/zoom/join")));
        ZoomJoinActivity screen = open(ZoomJoinActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waits up to 100 settle rounds for the screen to finish itself.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            LessonTestSupport.settle();
        }
        assertTrue("the join screen closes", screen.isFinishing());
        // Compares against the app's string resource, not a literal, so the message follows the
        // locale.
        assertEquals(screen.getString(com.alvivel.android.student.R.string.zoom_initialize_fail), toastText());
    }

    @Test
    public void openingTheLinkAgainReturnsToTheMeetingAndClosesTheProgress() throws Exception {
        home();
        join();
        // The second join must show a new progress dialog, so the loop waits until the latest
        // dialog is no longer this one.
        Dialog first = ShadowDialog.getLatestDialog();
        join();
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == first; i++) {
            LessonTestSupport.settle();
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotSame("the screen opened again shows its progress", first, progress);
        assertFalse("the progress dialog is closed", progress.isShowing());
    }

    @Test
    public void anotherMeetingRunningIsLeftBeforeJoining() throws Exception {
        home();
        join();
        MeetingService meetings = ZoomSDK.getInstance().getMeetingService();
        // Leaves the seeded meeting and joins 987654321 straight through the SDK. The assertion
        // confirms that meeting is running before the link is opened again.
        meetings.leaveCurrentMeeting(false);
        JoinMeetingParams other = new JoinMeetingParams();
        other.meetingNo = "987654321";
        meetings.joinMeetingWithParams(RuntimeEnvironment.getApplication(), other, new JoinMeetingOptions());
        LessonTestSupport.settle();
        assertEquals(987654321L, meetings.getCurrentRtcMeetingNumber());
        // join() succeeds only if the seeded meeting number replaces the other one.
        join();
    }
}
