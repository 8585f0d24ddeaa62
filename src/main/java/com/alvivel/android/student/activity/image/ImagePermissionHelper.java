/*
 * Handles the image permissions for ImageControllerActivity. Each request method calls the
 * matching activity callback at once when the permission is already held; otherwise it asks the
 * system with request code 0, 1 or 2. handlePermissionResult later turns that code back into
 * either the granted callback or a rationale dialog on the same activity.
 */
package com.alvivel.android.student.activity.image;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Holds only static members and is not instantiated.
 */
abstract class ImagePermissionHelper {
    private static final String[] READ_STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final String[] MEDIA_PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES};
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    // request codes: 0 storage, 1 media images, 2 camera

    static void requestGalleryPermission(ImageControllerActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, READ_STORAGE_PERMISSIONS)) {
            activity.onGalleryPermissionGranted();
        } else {
            // The result returns through onRequestPermissionsResult under code 0.
            ActivityCompat.requestPermissions(activity, READ_STORAGE_PERMISSIONS, 0);
        }
    }

    static void requestMediaPermission(ImageControllerActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, MEDIA_PERMISSIONS)) {
            activity.onMediaPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, MEDIA_PERMISSIONS, 1);
        }
    }

    static void requestCameraPermission(ImageControllerActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.launchCamera();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 2);
        }
    }

    /**
     * verifyPermissions treats the request as granted only when every entry in grantResults is
     * PERMISSION_GRANTED.
     */
    static void handlePermissionResult(
            ImageControllerActivity activity,
            int requestCode,
            int[] grantResults
    ) {
        switch (requestCode) {
            case 0:
                boolean storageGranted = PermissionUtils.verifyPermissions(grantResults);
                if (storageGranted) {
                    activity.onGalleryPermissionGranted();
                } else {
                    // A storage denial reuses the media rationale text.
                    activity.showMediaRationale();
                }
                break;
            case 1:
                boolean mediaGranted = PermissionUtils.verifyPermissions(grantResults);
                if (mediaGranted) {
                    activity.onMediaPermissionGranted();
                } else {
                    activity.onMediaPermissionDenied();
                }
                break;
            case 2:
                boolean cameraGranted = PermissionUtils.verifyPermissions(grantResults);
                if (cameraGranted) {
                    activity.launchCamera();
                } else {
                    activity.showCameraRationale();
                }
                break;
            // Codes other than 0 to 2 are ignored.
            default:
                break;
        }
    }
}
