/*
 * Runs DemoFragment's create-test-file action behind the storage permission check.
 * createTestFileWithPermissionCheck runs the action at once, shows a rationale, or asks the
 * system. onRequestPermissionsResult finishes the same flow once the fragment forwards its results
 * to it. Both use request code 0 to match answers, and the rationale dialog continues or stops the
 * flow through CreateTestFileRequest.
 */
package com.alvivel.android.student.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * DemoFragment's permission checks for its @NeedsPermission method: runs it when the storage
 * permission is held, shows the rationale or requests the permission otherwise, and hands the
 * request's answer to the matching callback.
 */
final class PermissionHelper {

    private static final int REQUEST_CREATE_TEST_FILE = 0;

    private static final String[] PERMISSION_CREATE_TEST_FILE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    static void createTestFileWithPermissionCheck(DemoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CREATE_TEST_FILE)) {
            target.createTestFile();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CREATE_TEST_FILE)) {
            // The dialog gets a request object, so it can later either ask the system or report
            // the denial.
            target.showRationale(new CreateTestFileRequest(target));
        } else {
            target.requestPermissions(PERMISSION_CREATE_TEST_FILE, REQUEST_CREATE_TEST_FILE);
        }
    }

    static void onRequestPermissionsResult(DemoFragment target, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CREATE_TEST_FILE) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.createTestFile();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CREATE_TEST_FILE)) {
            // If a denial leaves no rationale to show, the user chose never to be asked again, so
            // a new request would bring up no prompt.
            target.showNeverAskAgain();
        } else {
            target.showPermissionDenied();
        }
    }

    private static final class CreateTestFileRequest implements PermissionRequest {
        /**
         * The fragment is held weakly so that a dialog outliving it doesn't keep it in memory.
         * Once the reference is cleared, proceed and cancel do nothing.
         */
        private final WeakReference<DemoFragment> weakTarget;

        CreateTestFileRequest(DemoFragment target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DemoFragment target = weakTarget.get();
            if (target != null) {
                target.requestPermissions(PERMISSION_CREATE_TEST_FILE, REQUEST_CREATE_TEST_FILE);
            }
        }

        @Override
        public void cancel() {
            DemoFragment target = weakTarget.get();
            if (target != null) {
                target.showPermissionDenied();
            }
        }
    }
}
