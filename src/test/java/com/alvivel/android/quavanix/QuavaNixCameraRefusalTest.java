package com.alvivel.android.quavanix;

import com.alvivel.android.student.activity.course.LessonTestSupport;
import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.alvivel.android.quavanix.activity.QuavaNixRecordingActivity;
import com.alvivel.android.student.activity.StudyTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recording a work beside a template with the camera refused. A class of its own: the downloader keeps its service for the
 * whole process, so a second test in QuavaNixRecordingTest would not get its template.
 */
@RunWith(RobolectricTestRunner.class)
public class QuavaNixCameraRefusalTest extends StudyTestSupport {

    /** Refused the camera, the screen tells why it needs it and offers the app's settings. */
    @Test
    public void aRefusedCameraLeadsToTheAppSettings() throws Exception {
        QuavaNixRecordingActivity recording = QuavaNixRecordingTest.recordingScreen(home());
        LessonTestSupport.tap(QuavaNixRecordingTest.shown(recording, recording.findViewById(R.id.center_show_video_layout).findViewById(R.id.btn_goto_record)));
        LessonTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(com.alvivel.android.alo7dialog.R.id.btn_middle));
        ShadowActivity.PermissionsRequest asked = shadowOf(recording).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        recording.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});

        QuavaNixRecordingTest.settle(recording);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(recording.getString(R.string.center_show_camera_permission_dialog_msg), shadowOf(refused).getMessage().toString());
        LessonTestSupport.tap(refused.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(recording).getAction());
    }
}
