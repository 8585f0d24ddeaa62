/*
 * Scanner fragment that holds back the camera until the camera permission is granted. When the
 * preview surface appears, it either starts the inherited capture preview at once or asks for the
 * permission first. On a grant it starts the preview, and when the user has denied it permanently
 * it shows an explanatory dialog. Once started, the preview is turned to portrait, with a
 * different angle for one device model.
 */
package com.alvivel.android.student.mine.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;

import androidx.annotation.Nullable;

import com.alvivel.android.rxpermissions.Permission;
import com.alvivel.android.rxpermissions.RxPermissions;
import com.alvivel.android.student.R;
import com.alvivel.android.student.util.AppUserAgent;
import com.alvivel.android.utils.dialog.DialogUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.camera.CameraManager;

import io.reactivex.functions.Consumer;

public class QrcodeFragment extends CaptureFragment
{
    /**
     * Created in onCreate, so surfaceCreated depends on onCreate having run first.
     */
    private RxPermissions permissions;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        permissions = new RxPermissions(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder)
    {
        if (permissions.isGranted("android.permission.CAMERA"))
        {
            startCameraPreview(holder);
        }
        else
        {
            permissions.requestEach("android.permission.CAMERA").subscribe(new Consumer<Permission>()
            {
                @Override
                public void accept(final Permission permission) throws Exception
                {
                    if (permission.granted)
                    {
                        startCameraPreview(holder);
                    }
                    else if (!permission.shouldShowRequestPermissionRationale)
                    {
                        // Reached only on a denial without the rationale flag, which on Android
                        // means the user chose not to be asked again; a denial that may still be
                        // asked again does nothing here.
                        showCameraPermissionDeniedDialog();
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(final Throwable throwable) throws Exception
                {
                    //do nothing
                }
            });
        }
    }

    private void startCameraPreview(final SurfaceHolder holder)
    {
        // The inherited surface handler runs only from here, so the parent never touches the
        // surface before the permission is granted.
        super.surfaceCreated(holder);
        // Fix nexus 5x display orientation
        try
        {
            // setDisplayOrientation takes degrees, so the preview is rotated 270 for that model
            // and 90 elsewhere; any exception from getting the camera or rotating it is swallowed,
            // so the preview keeps running as it is.
            if (Build.MODEL.equals("Nexus 5X"))
            {
                CameraManager.get().getCamera().setDisplayOrientation(270);
            }
            else
            {
                CameraManager.get().getCamera().setDisplayOrientation(90);
            }
        }
        catch (Exception e)
        {
            //do nothing
        }
    }

    private void showCameraPermissionDeniedDialog()
    {
        if (getActivity() != null)
        {
            DialogUtils.showAlertDialog(getActivity(), getString(R.string.no_camera_permission),
                            getString(R.string.camera_permission_denied_msg), getString(R.string.got_it),
                    getString(R.string.go_to_settings),
                    (dialog, which) -> dialog.dismiss(),
                    (dialog, which) -> {
                        dialog.dismiss();
                        AppUserAgent.showToast(getActivity(), R.string.permission_denied, 0, -1);
                    });
        }
    }
}
