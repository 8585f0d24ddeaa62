/*
 * Drives the record-audio permission flow for CheckInDubbingActivity. requestRecordAudioPermission
 * runs two checks in turn: the first leads to recording, the second leads to a rationale with a
 * retry callback, and otherwise the system request is made. onPermissionResult routes the system
 * answer for request code 0 back to the activity.
 */
package com.alvivel.android.dubbing.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

abstract class RecordAudioPermission
{
    private static final String[] permissions = new String[] {"android.permission.RECORD_AUDIO"};

    static String[] getPermissions()
    {
        return permissions;
    }

    /**
     * Order matters: the first check leads straight to requestRecordPermission, the second leads
     * to a rationale with a retry, and otherwise the system request runs with request code 0.
     */
    static void requestRecordAudioPermission(CheckInDubbingActivity activity)
    {
        if (PermissionUtils.hasSelfPermissions(activity, permissions))
        {
            activity.requestRecordPermission();
        }
        else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions))
        {
            activity.showAudioPermissionRationale(
                new RecordAudioPermission.PermissionRetryCallback(activity));
        }
        else
        {
            ActivityCompat.requestPermissions(activity, permissions, 0);
        }
    }

    static void onPermissionResult(
        CheckInDubbingActivity activity, int requestCode, int[] grantResults)
    {
        // Only request code 0, the code used above, is handled; other codes are ignored.
        if (requestCode == 0)
        {
            if (PermissionUtils.verifyPermissions(grantResults))
            {
                activity.requestRecordPermission();
            }
            else
            {
                // A denial is split into two activity callbacks by the same check used for showing
                // the rationale.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, permissions))
                {
                    activity.onAudioPermissionDenied();
                }
                else
                {
                    activity.onAudioPermissionRejected();
                }
            }
        }
    }

    private static final class PermissionRetryCallback implements PermissionRequest
    {
        /**
         * A weak reference keeps a pending rationale from holding a finished activity.
         */
        private final WeakReference activityRef;

        private PermissionRetryCallback(CheckInDubbingActivity activity)
        {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed()
        {
            CheckInDubbingActivity activity =
                (CheckInDubbingActivity) this.activityRef.get();
            // If the activity has been collected, the retry does nothing.
            if (activity == null)
            {
                return;
            }

            ActivityCompat.requestPermissions(activity, RecordAudioPermission.getPermissions(), 0);
        }

        /**
         * The rationale dialog offers no way to cancel, so nothing calls this.
         */
        @Override
        public void cancel()
        {
        }
    }
}
