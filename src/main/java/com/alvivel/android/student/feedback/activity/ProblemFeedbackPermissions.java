/*
 * Lets the feedback activity's picker use storage or media by checking the runtime permissions,
 * explaining them when the system asks for a rationale, and then requesting them. The system's
 * answer comes back keyed by request code: 3 is the storage set and 4 is the media set. The host
 * activity must pass its permission result to onPermissionsResult so that the matching host
 * callback runs.
 */
package com.alvivel.android.student.feedback.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;

import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 组件对应申请的权限封装
 */
abstract class ProblemFeedbackPermissions {
    /**
     * The storage set, used both by the direct request and by the retry that follows the
     * rationale.
     */
    private static final String[] STORAGE_PERMISSIONS = {
        Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private static final String[] MEDIA_PERMISSIONS = {
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_VIDEO
    };

    static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    /**
     * 根据requestCode分发回调到Activity内处理
     */
    static void onPermissionsResult(ProblemFeedbackActivity host, int requestCode, int[] grantResults) {
        // For code 3 the host opens the picker on a grant or asks whether to exit on a denial. For
        // code 4 only a grant does anything, and it retries the picker. verifyPermissions counts
        // as granted only when every result in the array is a grant.
        switch (requestCode) {
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    host.onPickerPermissionGranted();
                } else {
                    host.showExitConfirm();
                }
                break;
            case 4:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    host.onPickerRetry();
                }
                break;
            default:
                // no-op
        }
    }

    static void requestStoragePermission(ProblemFeedbackActivity host) {
        // The order matters. A permission that is already held skips straight to the picker. If
        // not, a rationale is shown when the system asks for one, and only otherwise is the system
        // dialog raised.
        if (PermissionUtils.hasSelfPermissions(host, STORAGE_PERMISSIONS)) {
            host.onPickerPermissionGranted();
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(host, STORAGE_PERMISSIONS)) {
            host.showPermissionRationale(new WeakRetryPermissionAction(host));
            return;
        }

        ActivityCompat.requestPermissions(host, STORAGE_PERMISSIONS, 3);
    }

    static void requestMediaPermission(ProblemFeedbackActivity host) {
        // Unlike storage there is no rationale step, and a held or newly granted media permission
        // is treated as a picker retry.
        if (PermissionUtils.hasSelfPermissions(host, MEDIA_PERMISSIONS)) {
            host.onPickerRetry();
            return;
        }

        ActivityCompat.requestPermissions(host, MEDIA_PERMISSIONS, 4);
    }

    /**
     * Rationale callback that holds the activity only weakly, so a rationale dialog left open does
     * not keep the activity alive. proceed does nothing once the activity has been collected.
     */
    private static final class WeakRetryPermissionAction implements PermissionRequest {
        private final WeakReference activityRef;

        private WeakRetryPermissionAction(ProblemFeedbackActivity host) {
            activityRef = new WeakReference(host);
        }

        @Override
        public void cancel() {
            // Declining the rationale leaves the picker closed; nothing to undo.
        }

        @Override
        public void proceed() {
            ProblemFeedbackActivity host = (ProblemFeedbackActivity) activityRef.get();
            if (host == null) {
                return;
            }
            // Code 3 is reused so that the answer reaches the storage branch of
            // onPermissionsResult.
            ActivityCompat.requestPermissions(host, getStoragePermissions(), 3);
        }
    }
}
