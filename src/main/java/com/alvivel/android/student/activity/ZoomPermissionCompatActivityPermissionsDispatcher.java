/*
 * The permission checks of ZoomPermissionCompatActivity, in the form PermissionsDispatcher generates
 * (the class carries no annotations for it, so nothing generates this): the alert needs the camera
 * and the microphone; the rationale comes first where the system asks for one, and a refusal is
 * told apart from "never ask again".
 */
package com.alvivel.android.student.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import app.ui.Dialogs;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ZoomPermissionCompatActivityPermissionsDispatcher {

    private static final int REQUEST_SHOWALERTDIALOG = 0;
    private static final String[] PERMISSION_SHOWALERTDIALOG =
            {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private static String[] pendingAlert;

    private ZoomPermissionCompatActivityPermissionsDispatcher() {
    }

    static void showAlertDialogWithPermissionCheck(final ZoomPermissionCompatActivity target, String title,
            String content, String quiteTips) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWALERTDIALOG)) {
            Dialogs.showMessageWithButton(target, title, content, quiteTips);
            return;
        }
        pendingAlert = new String[] {title, content, quiteTips};
        if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALERTDIALOG)) {
            target.showPermissionRationale(new PermissionRequest() {
                @Override
                public void proceed() {
                    ActivityCompat.requestPermissions(target, PERMISSION_SHOWALERTDIALOG, REQUEST_SHOWALERTDIALOG);
                }

                @Override
                public void cancel() {
                    target.onZoomPermissionRefused();
                }
            });
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWALERTDIALOG, REQUEST_SHOWALERTDIALOG);
        }
    }

    static void onRequestPermissionsResult(ZoomPermissionCompatActivity target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_SHOWALERTDIALOG || pendingAlert == null) {
            return;
        }
        String[] alert = pendingAlert;
        pendingAlert = null;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            Dialogs.showMessageWithButton(target, alert[0], alert[1], alert[2]);
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWALERTDIALOG)) {
            target.showPermissionDeniedToast();
        } else {
            target.onZoomPermissionRefused();
        }
    }
}
