/*
 * Static helpers for the legacy android.hardware.Camera API used for video recording. They find a
 * camera by facing, open and configure it, attach a preview texture, compute display orientation
 * and a preview transform, and release a camera or recorder. openCameraWithPreview calls
 * openCamera, which uses findCameraId, chooseBestPreviewSize and setCameraDisplayOrientation in
 * that order. The orientation helpers combine the sensor orientation from CameraInfo with the
 * window rotation in degrees. Failures are absorbed: opening returns null, while release and stop
 * ignore exceptions.
 */
package com.alvivel.android.jsvideorecording;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public abstract class CameraHelper {

    private static final SparseIntArray ROTATION_TO_DEGREES = new SparseIntArray();
    private static final SparseIntArray INVERSE_ROTATION_TO_DEGREES = new SparseIntArray();

    static {

        ROTATION_TO_DEGREES.append(0, 90);
        ROTATION_TO_DEGREES.append(1, 0);
        ROTATION_TO_DEGREES.append(2, 270);
        ROTATION_TO_DEGREES.append(3, 180);

        INVERSE_ROTATION_TO_DEGREES.append(0, 270);
        INVERSE_ROTATION_TO_DEGREES.append(1, 180);
        INVERSE_ROTATION_TO_DEGREES.append(2, 90);
        INVERSE_ROTATION_TO_DEGREES.append(3, 0);

    }

    /**
     * Both scalings pivot on the preview centre. Any zero or negative size leaves the identity
     * matrix. Example: for a 1000x500 view and a 500x500 preview, sx=2 and sy=1, then
     * scale=max(0.5, 1)=1, so x is stretched twice and y is unchanged.
     */
    public static Matrix createPreviewMatrix(int viewWidth, int viewHeight, int previewSizeWidth, int previewSizeHeight) {
        Matrix matrix = new Matrix();
        if (viewWidth > 0 && viewHeight > 0 && previewSizeWidth > 0 && previewSizeHeight > 0) {
            float sx = (float) viewWidth * 1.0F / (float) previewSizeWidth;
            float sy = (float) viewHeight * 1.0F / (float) previewSizeHeight;
            matrix.postScale(sx, sy, (float) previewSizeWidth * 1.0F / 2.0F, (float) previewSizeHeight * 1.0F / 2.0F);
            float scale = Math.max((float) previewSizeWidth * 1.0F / (float) viewWidth, (float) previewSizeHeight * 1.0F / (float) viewHeight);
            matrix.postScale(scale, scale, (float) previewSizeWidth * 1.0F / 2.0F, (float) previewSizeHeight * 1.0F / 2.0F);
        }

        return matrix;
    }


    public static void setCameraDisplayOrientation(Context context, int cameraId, Camera camera) {
        camera.setDisplayOrientation(CameraHelper.getDisplayOrientation(context, cameraId));
    }

    /**
     * For the front camera the sum is negated so the mirrored image turns the right way. Example:
     * a front sensor at 270 with display at 90 gives (270+90)%360=0, then (360-0)%360=0. A back
     * sensor at 90 with display at 0 gives (90-0+360)%360=90.
     */
    public static int getDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = CameraHelper.getDisplayRotation(context);
        int degrees = 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (info.orientation + rotation) % 360;
            degrees = (360 - degrees) % 360;  // compensate the mirror
        } else {  // back-facing
            degrees = (info.orientation - rotation + 360) % 360;
        }

        return degrees;
    }


    /**
     * Returns the index of the first camera whose facing matches, or -1 when none does or there
     * are no cameras.
     */
    public static int findCameraId(int facing) {
        int numCameras = Camera.getNumberOfCameras();

        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }

        return -1;
    }

    @SuppressWarnings("deprecation")
    public static int getDisplayRotation(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }

        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        return degrees;
    }

    @SuppressWarnings("deprecation")
    public static int getCorrectedOrientation(Context context, int cameraId) {

        // This null check makes the method return 0 before camera info is read.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        int rotation = getDisplayRotation(context);
        int degrees = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            degrees = (info.orientation + rotation) % 360;
            degrees = (360 - degrees) % 360;

            if (degrees == 90) {
                degrees = 270;
            }

        } else {
            degrees = (info.orientation - rotation + 360) % 360;
        }

        return degrees;


    }

    /**
     * First pass: among sizes whose width/height ratio lies within 0.1 of the target ratio, pick
     * the one whose height is closest to the target height. Example: for a 1280x720 target (ratio
     * 1.778), 640x480 (1.333) is skipped and 1280x720 beats 1920x1080 because its height
     * difference is 0. A null or empty list yields null.
     */
    public static Camera.Size chooseBestPreviewSize(List sizeList, int width, int height) {
        double targetRatio = (double) width / height;
        if (sizeList == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = height;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : (List<Camera.Size>) sizeList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > 0.1) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // Fallback when no size fits the ratio: the closest height wins regardless of shape,
            // and the earlier size wins ties.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : (List<Camera.Size>) sizeList) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }


    @SuppressWarnings("deprecation")
    public static Camera openCamera(Context context, int facing, int previewWidth,
                                    int previewHeight) {

        Camera camera = null;
        try {

            int cameraId = CameraHelper.findCameraId(facing);
            if (cameraId < 0) {
                return null;
            }

            // Any exception from here on releases whatever camera was opened, so a half-configured
            // camera is not left held.
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size pictureSize = CameraHelper.chooseBestPreviewSize(parameters.getSupportedPreviewSizes(), previewWidth, previewHeight);
            if (pictureSize != null) {
                parameters.setPreviewSize(pictureSize.width, pictureSize.height);
            }
            // The recording hint is set before the parameters are applied in one setParameters
            // call.
            parameters.setRecordingHint(true);
            camera.setParameters(parameters);
            CameraHelper.setCameraDisplayOrientation(context, cameraId, camera);
        } catch (Exception e) {
            e.printStackTrace();
            CameraHelper.releaseCamera(camera);
            return null;
        }

        return camera;

    }


    @SuppressWarnings("deprecation")
    public static void releaseCamera(Camera camera) {

        if (camera == null) {
            return;
        }

        // Each step has its own try, so a failing stopPreview still lets release run.
        try {
            camera.stopPreview();
        } catch (Exception ignored) {

        }

        try {
            camera.release();
        } catch (Exception ignored) {

        }

    }

    @SuppressWarnings("deprecation")
    public static Camera openCameraWithPreview(Context context, int facing, SurfaceTexture surfaceTextureStub, int previewWidth,
                                               int previewHeight) {

        Camera camera = openCamera(context, facing, previewWidth, previewHeight);
        if (camera == null) {
            return null;
        }

        // Preview failures are swallowed, and the opened camera is still returned, possibly
        // without a running preview.
        try {
            camera.setPreviewTexture(surfaceTextureStub);
            camera.startPreview();
        } catch (Exception ignored) {

        }

        return camera;

    }

    public static void stopRecorder(MediaRecorder recorder) {

        if (recorder != null) {
            // If stop throws, the reset is skipped because both calls share one try.
            try {
                recorder.stop();
                recorder.reset();
            } catch (Exception ignored) {
            }
        }


    }


}
