/*
 * Runs a screen with no app bar that gets one image from the gallery or the camera, optionally
 * crops it with UCrop, and hands the resulting file path back to the caller. onCreate reads the
 * caller's extras, then starts the picker itself or goes through ImagePermissionHelper, which
 * calls back into launchGallery, launchCamera or the rationale dialogs. Results come back to
 * onActivityResult under request code 0 (gallery), 1 (camera) or UCrop's code. Each successful end
 * fills imageResult with selectedPaths, target and status 1, sets RESULT_OK and finishes.
 * tempFilePath is the shared state: it names the camera output or the crop destination and is
 * saved across recreation.
 */
package com.alvivel.android.student.activity.image;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.student.App;
import com.alvivel.android.student.model.ImageResult;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.base2.BasePageActivity;
import app.util.FileUtils;
import app.util.AppSettingsUtils;
import app.util.ToastUtils;
import permissions.dispatcher.PermissionUtils;
import org.apache.commons.lang3.StringUtils;
import app.ui.Dialogs;
import app.ui.ImageUtils;
import util.UriPaths;

public class ImageControllerActivity extends BasePageActivity {

    /**
     * Permission sets picked by SDK level; getRequiredPermissions chooses among the three storage
     * and media sets, and CAMERA_PERMISSIONS gates the camera flow in onCreate.
     */
    private static final String[] WRITE_STORAGE_PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private static final String[] MEDIA_PERMISSIONS =
            { Manifest.permission.READ_MEDIA_IMAGES };
    private static final String[] MEDIA_VISUAL_PERMISSIONS =
            { Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED };
    private static final String[] CAMERA_PERMISSIONS = { Manifest.permission.CAMERA };
    /**
     * One result object per activity, filled in place just before returnResult.
     */
    private final ImageResult imageResult = new ImageResult();
    private String target;
    private boolean cropEnabled;
    private String tempFilePath;
    private Alo7Dialog dialog;
    /**
     * Result paths. The gallery and camera branches add to this list, while a crop result clears
     * it first so only the cropped file is returned.
     */
    private List selectedPaths = new ArrayList<String>();

    /**
     * Needs at least 5 * 1024 * 1024 = 5,242,880 free bytes on external storage; with less it
     * shows a toast and finishes.
     */
    private void launchGallery() {
        if (Environment.getExternalStorageDirectory().getFreeSpace() < 5 * 1024 * 1024) {
            ToastUtils.showToast(getString(2131886953));
            finish();
            return;
        }

        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Only a directory prefix, but it is non-empty, so a recreated instance restoring it skips
        // the flow in onCreate and waits for the picker result.
        tempFilePath = getImageCacheDirPath() + File.separator;
        // When no app can handle ACTION_PICK for images, the activity finishes without setting a
        // result.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 0);
        } else {
            finish();
        }
    }

    /**
     * Maps SDK 34 and up to READ_MEDIA_VISUAL_USER_SELECTED, exactly 33 to READ_MEDIA_IMAGES, and
     * anything lower to WRITE_EXTERNAL_STORAGE.
     */
    private String[] getRequiredPermissions() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 34) {
            return MEDIA_VISUAL_PERMISSIONS;
        }
        if (sdkInt == 33) {
            return MEDIA_PERMISSIONS;
        }
        return WRITE_STORAGE_PERMISSIONS;
    }

    private static String getImageCacheDirPath() {
        return App.getContext().getCacheDir().getPath();
    }

    /**
     * Builds a unique cache path of the form cacheDir/<random UUID>.jpeg; the camera branch of
     * onActivityResult uses it as the destination for the compressed copy.
     */
    public static String createTempImagePath() {
        return getImageCacheDirPath()
                + File.separator
                + UUID.randomUUID().toString()
                + ".jpeg";
    }

    private void onImageError() {
        ToastUtils.showToast(getString(2131886928));
        finish();
    }

    /**
     * Confirm button of the storage explanation dialog. On API 33 it requests media images,
     * otherwise storage. It dismisses the activity's dialog field, which the parameter of the same
     * name shadows.
     */
    private void onStoragePermissionDialogConfirm(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
            ImagePermissionHelper.requestMediaPermission(this);
        } else {
            ImagePermissionHelper.requestGalleryPermission(this);
        }
        this.dialog.dismiss();
    }

    private void onCameraPermissionDialogConfirm(DialogInterface dialog, int which) {
        ImagePermissionHelper.requestCameraPermission(this);
        this.dialog.dismiss();
    }

    /**
     * Cancelling the rationale ends the screen without a result.
     */
    private void onPermissionDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Sends the user to the app's system settings and finishes; the flow does not resume after
     * returning.
     */
    private void onPermissionDialogSettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppSettingsUtils.openAppSettings(this, 2131887307);
        finish();
    }

    private static boolean ensureDirectory(String dir) {
        File file = new File(dir);
        // mkdirs returns false when the directory already exists, so the second check keeps that
        // case counted as success.
        return file.mkdirs() || (file.exists() && file.isDirectory());
    }

    /**
     * Only sets the result; each caller finishes the activity afterwards.
     */
    private void returnResult(ImageResult result) {
        Intent intent = new Intent();
        intent.putExtra("key_image_result", result);
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Two-button rationale whose negative action finishes and whose positive action opens app
     * settings.
     */
    private void showPermissionRationale(String message) {
        Dialogs.showTwoButtons(this, getString(2131887635), message,
                getString(2131886846), getString(2131886829),
                this::onPermissionDialogCancel, this::onPermissionDialogSettings);
    }

    /**
     * Called by ImagePermissionHelper when storage access is available.
     */
    void onGalleryPermissionGranted() {
        launchGallery();
    }

    void onMediaPermissionGranted() {
        launchGallery();
    }

    /**
     * Called by ImagePermissionHelper once camera permission is held. If the cache directory
     * exists or can be made, it points EXTRA_OUTPUT at a fresh UUID file through the
     * "<package>.provider" FileProvider and grants the camera app read and write access. Otherwise
     * the intent goes out without an output file.
     */
    void launchCamera() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (ensureDirectory(getImageCacheDirPath())) {
            tempFilePath =
                    getImageCacheDirPath()
                            + File.separator
                            + UUID.randomUUID().toString()
                            + ".jpeg";
            Uri uri =
                    FileProvider.getUriForFile(
                            this,
                            getApplicationContext().getPackageName() + ".provider",
                            new File(tempFilePath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Without a camera app it only shows a toast and does not finish.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        } else {
            ToastUtils.showToast(getString(2131887196));
        }
    }

    void showCameraRationale() {
        showPermissionRationale(getString(2131887267));
    }

    void onMediaPermissionDenied() {
        showMediaRationale();
    }

    void showMediaRationale() {
        showPermissionRationale(getString(2131887806));
    }

    /**
     * Returns without cropping when the URI or its path is null. The input file is shared as a
     * content URI, and the cropped output is written to tempFilePath, so tempFilePath must already
     * be set. The result returns under UCrop.REQUEST_CROP.
     */
    public void startCrop(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return;
        }

        // 使用 FileProvider 生成 content:// 格式的 URI
        Uri input = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(uri.getPath()));

        // 裁剪后的输出 URI 还是 file:// 格式
        UCrop.Options options = new UCrop.Options();
        // Toolbar and status bar share the same colour resource.
        options.setToolbarColor(ContextCompat.getColor(this, 2131099681));
        options.setStatusBarColor(ContextCompat.getColor(this, 2131099681));

        UCrop.of(input, Uri.fromFile(new File(tempFilePath)))
                .withAspectRatio(16, 16) // 设置比例为 1:1，正方形
                .withOptions(options) // 添加配置选项
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from the picker, the camera or the crop screen ends the activity.
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }
        switch (requestCode) {
            // picked from the gallery
            case 0:
                if (data != null) {
                    Uri uri = data.getData();
                    // A pick without a URI leaves the activity open.
                    if (uri == null) {
                        return;
                    }
                    // Resolves the content URI to a file path that ImageUtils can validate and
                    // read.
                    String path = UriPaths.getPath(this, uri);
                    if (!ImageUtils.isValidImage(path)) {
                        onImageError();
                    } else {
                        // Empties the cache directory of earlier runs, then sets a fresh UUID path
                        // that serves as the crop destination.
                        FileUtils.clearDirectory(new File(getImageCacheDirPath()));
                        tempFilePath =
                                getImageCacheDirPath()
                                        + File.separator
                                        + UUID.randomUUID().toString()
                                        + ".jpeg";
                        if (cropEnabled) {
                            startCrop(Uri.fromFile(new File(path)));
                        } else {
                            // The non-crop branch compresses the picked file into its own new
                            // cache file and returns that path, not the original.
                            FileUtils.clearDirectory(new File(getImageCacheDirPath()));
                            String imagePath = getImageCacheDirPath()
                                    + File.separator
                                    + UUID.randomUUID().toString()
                                    + ".jpeg";
                            ImageUtils.compressImage(path, imagePath);
                            selectedPaths.add(imagePath);
                            imageResult.data = selectedPaths;
                            imageResult.target = target;
                            imageResult.statusCode = 1;
                            returnResult(imageResult);
                            finish();
                        }
                    }
                }
                break;
            // taken with the camera
            case 1:
                // tempFilePath here still names the raw capture set by launchCamera, or restored
                // from saved state. imagePath receives the compressed copy.
                String imagePath = createTempImagePath();
                if (StringUtils.isEmpty(imagePath) || StringUtils.isEmpty(tempFilePath)) {
                    ToastUtils.showToast(getString(2131886763));
                    finish();
                    return;
                }
                File temp = new File(tempFilePath);
                // If the camera wrote no file, the activity stays open without a result.
                if (!temp.exists()) {
                    return;
                }
                if (!ImageUtils.isValidImage(tempFilePath)) {
                    onImageError();
                    return;
                }
                ImageUtils.compressImage(tempFilePath, imagePath);
                if (cropEnabled) {
                    // Crops the compressed copy; the crop output goes to tempFilePath, the raw
                    // capture's path.
                    startCrop(Uri.fromFile(new File(imagePath)));
                } else {
                    selectedPaths.add(imagePath);
                    imageResult.data = selectedPaths;
                    imageResult.target = target;
                    imageResult.statusCode = 1;
                    returnResult(imageResult);
                    finish();
                }
                break;
            case UCrop.REQUEST_CROP:
                if (data != null) {
                    selectedPaths.clear();
                    // UCrop.getOutput gives the file URI passed to UCrop.of in startCrop.
                    selectedPaths.add(UCrop.getOutput(data).getPath());
                    imageResult.data = selectedPaths;
                    imageResult.target = target;
                    imageResult.statusCode = 1;
                    returnResult(imageResult);
                    finish();
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppBarVisibility(View.GONE);
        // Extras from the caller: the crop flag, an opaque target string echoed back in the
        // result, multi-select and operation type.
        cropEnabled = getIntent().getBooleanExtra("KEY_IS_CORP", false);
        target = getIntent().getStringExtra("KEY_TARGET");
        dialog = new Alo7Dialog(this);
        boolean multiselectable =
                getIntent().getBooleanExtra("KEY_IS_MULTI_SELECT", false);
        int operationType =
                getIntent()
                        .getIntExtra("KEY_OPERATION_TYPE", 0);
        if (savedInstanceState != null) {
            tempFilePath = savedInstanceState.getString("temp_file_path");
        }
        // A restored non-empty tempFilePath means a picker or camera was already launched before
        // recreation, so its result arrives through onActivityResult and nothing is started again.
        if (!StringUtils.isEmpty(tempFilePath)) {
            return;
        }
        // 0: gallery, 1: camera
        if (operationType == 0 && !multiselectable) {
            // From API 34 the gallery opens straight away without a permission check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                launchGallery();
            } else if (!PermissionUtils.hasSelfPermissions(this, getRequiredPermissions())) {
                dialog
                        .setTitleText(getString(2131886931))
                        .setMessage(getString(2131886930))
                        .setMiddleButton(
                                getString(2131887306),
                                this::onStoragePermissionDialogConfirm)
                        .show();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                // Permission is already held here, so the helper calls launchGallery directly.
                ImagePermissionHelper.requestMediaPermission(this);
            } else {
                ImagePermissionHelper.requestGalleryPermission(this);
            }
        } else if (operationType == 1) {
            if (!PermissionUtils.hasSelfPermissions(this, CAMERA_PERMISSIONS)) {
                dialog
                        .setTitleText(getString(2131886931))
                        .setMessage(getString(2131886391))
                        .setMiddleButton(
                                getString(2131887306),
                                this::onCameraPermissionDialogConfirm)
                        .show();
            } else {
                // The camera permission is held, so the helper goes straight to launchCamera.
                ImagePermissionHelper.requestCameraPermission(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper maps request codes 0 to 2 to granted or denied callbacks on this activity.
        ImagePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera or crop file path across process death or configuration change;
        // onCreate reads it back.
        outState.putString("temp_file_path", tempFilePath);
    }
}
