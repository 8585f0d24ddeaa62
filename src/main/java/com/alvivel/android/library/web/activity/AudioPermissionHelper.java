/*
 * Requests microphone access for a UniversalWebViewActivity and reports the outcome through one of
 * three callbacks on it. requestAudioPermission reports a grant at once or asks the system with
 * request code 0, and the activity must pass the matching result to onRequestPermissionsResult to
 * finish the flow. A refusal counts as denied while a rationale may still be shown, and as
 * cancelled once the system will no longer show one.
 */
package com.alvivel.android.library.web.activity;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

import androidx.core.app.ActivityCompat;

abstract class AudioPermissionHelper {

    private static final String[] AUDIO_PERMISSIONS =
            new String[] {Manifest.permission.RECORD_AUDIO};

    static void onRequestPermissionsResult(UniversalWebViewActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            return;
        }

        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.onAudioPermissionGranted();
            return;
        }

        if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, AUDIO_PERMISSIONS)) {
            activity.onAudioPermissionCancelled();
        } else {
            activity.onAudioPermissionDenied();
        }
    }

    static void requestAudioPermission(UniversalWebViewActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, AUDIO_PERMISSIONS)) {
            activity.onAudioPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    AUDIO_PERMISSIONS,
                    0);
        }
    }
}
