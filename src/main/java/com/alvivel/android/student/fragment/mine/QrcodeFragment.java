/*
 * Scans QR codes through the zxing capture fragment and starts the camera preview only after a
 * camera permission check. surfaceCreated does not start the preview directly. It goes through
 * QrcodePermissionHelper, which calls startCameraPreview once permission is granted. The
 * permission result is also forwarded to that helper. The denial methods show a dialog that
 * finishes the activity, and the rationale method asks the user before proceeding with the pending
 * request.
 */
package com.alvivel.android.student.fragment.mine;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;

import com.alvivel.android.frameworkbase.utils.DialogUtils;
import com.alvivel.android.student.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

import permissions.dispatcher.PermissionRequest;

public class QrcodeFragment extends CaptureFragment {


  protected void showPermissionDenied() {
    showNoCameraDialog();
  }

  /**
   * Runs the parent's surfaceCreated, then reads the camera from CameraManager and rotates the
   * preview: 270 degrees when Build.MODEL is "Nexus 5X", 90 on every other model.
   */
  public void startCameraPreview(SurfaceHolder holder) {
    super.surfaceCreated(holder);
    // Any exception while reading or rotating the camera is ignored, and the preview stays as the
    // parent started it.
    try {
      Camera camera = CameraManager.get().getCamera();
      if (Build.MODEL.equals("Nexus 5X")) {
        camera.setDisplayOrientation(270);
      } else {
        camera.setDisplayOrientation(90);
      }
    } catch (Exception e) {
    }
  }

  protected void showPermissionRationale(final PermissionRequest request) {
    // When the fragment is detached it returns without a dialog, so the request is neither
    // proceeded nor cancelled.
    if (getActivity() == null) {
      return;
    }
    DialogUtils
        .showConfirmDialog(getActivity(), getString(R.string.permission_dialog_title),
            getString(R.string.camera_permission_dialog_msg),
            new DialogInterface.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(DialogInterface dialogInterface, int i) {
                VdsAgent.onClick(this, dialogInterface, i);
                // The request's proceed() method is called when the dialog is confirmed.
                request.proceed();
              }
            });
  }

  protected void onCameraPermissionDenied() {
    showNoCameraDialog();
  }

  protected void showNoCameraDialog() {
    if (getActivity() == null) {
      return;
    }
    DialogUtils.showSingleButtonDialog(getActivity(),
        getString(R.string.no_camera_permission),
        getString(R.string.camera_permission_denied_msg),
        getString(R.string.known), new DialogInterface.OnClickListener() {
          @Override
          @Instrumented
          public void onClick(DialogInterface dialog, int which) {
            VdsAgent.onClick(this, dialog, which);
            dialog.dismiss();
            // Dismissing the dialog also finishes the scanning activity, because scanning has no
            // camera to work with.
            getActivity().finish();
          }
        });
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // super runs first so the parent also sees the result. The helper then uses requestCode and
    // grantResults to pick the granted or denied path.
    QrcodePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    // The preview starts only through the permission check.
    QrcodePermissionHelper.startCameraPreviewWithPermissionCheck(this, holder);
  }
}
