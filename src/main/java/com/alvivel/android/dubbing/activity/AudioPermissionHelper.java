/*
 * Runs the microphone permission flow for DubbingActivity. requestPermission goes straight to
 * caller.requestAudioPermission when access is already held, asks the activity to show a rationale
 * when Android says one is due, and otherwise issues the system request with request code 1.
 * handlePermissionResult reads the answer to that same code. The rationale callback holds the
 * activity weakly and issues the same system request when the user proceeds.
 */
package com.alvivel.android.dubbing.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.PermissionRequest;

abstract class AudioPermissionHelper {
  private static final String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO};

  static String[] getPermissions() {
    return permissions;
  }

  static void requestPermission(DubbingActivity caller) {
    if (PermissionUtils.hasSelfPermissions(caller, permissions)) {
      caller.requestAudioPermission();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(caller, permissions)) {
      caller.showPermissionRationale(new PermissionRationaleCallback(caller));
    } else {
      ActivityCompat.requestPermissions(caller, permissions, 1);
    }
  }

  static void handlePermissionResult(DubbingActivity caller, int requestCode, int[] grantResults) {
    // Results for any other request code are ignored, so the code here must match the one passed
    // to requestPermissions.
    if (requestCode == 1) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        caller.requestAudioPermission();
      } else {
        // After a denial, a false rationale flag usually means Android will not show the dialog
        // again, so this branch reports a lasting denial; otherwise the refusal can still be asked
        // again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(caller, permissions)) {
          caller.onPermissionDenied();
        } else {
          caller.onPermissionRefused();
        }
      }
    }
  }

  private static final class PermissionRationaleCallback implements PermissionRequest {
    /**
     * The reference is weak so a pending rationale does not keep a finished activity alive;
     * proceed does nothing once the activity has been collected.
     */
    private final WeakReference activityRef;

    private PermissionRationaleCallback(DubbingActivity activity) {
      activityRef = new WeakReference(activity);
    }

    @Override
    public void proceed() {
      DubbingActivity activity = (DubbingActivity) activityRef.get();
      if (activity == null) {
        return;
      }
      ActivityCompat.requestPermissions(
          activity,
          AudioPermissionHelper.getPermissions(),
          1);
    }

    /** The rationale dialog offers no way to cancel, so nothing calls this. */
    @Override
    public void cancel() {
    }
  }
}
