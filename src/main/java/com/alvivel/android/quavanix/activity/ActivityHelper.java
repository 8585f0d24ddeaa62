package com.alvivel.android.quavanix.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * The camera permission flow of the recording screen: with the permission the recording screen
 * is set up (the template loads and the camera preview opens), without it the system is asked
 * with request code 2. A refusal shows the screen's dialog that leads to the app settings.
 */
abstract class ActivityHelper {
  private static final int REQUEST_SETUP_RECORDING = 2;
  private static final String[] PERMISSIONS = new String[] {Manifest.permission.CAMERA};

  static void setupRecordingScreen(QuavaNixRecordingActivity activity) {
    if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
      activity.retakeRecording();
    } else {
      ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_SETUP_RECORDING);
    }
  }

  /** Results of other request codes are ignored. */
  static void handlePermissionResult(QuavaNixRecordingActivity activity, int requestCode, int[] grantResults) {
    if (requestCode != REQUEST_SETUP_RECORDING) {
      return;
    }
    if (PermissionUtils.verifyPermissions(grantResults)) {
      activity.retakeRecording();
    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
      activity.showCameraPermissionDialog();
    } else {
      activity.handleCameraPermissionDenied();
    }
  }
}
