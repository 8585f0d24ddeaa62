/*
 * Receives the result of OpenCameraTask on the main thread. When the camera opened, it scales the
 * preview to fit the surface, answers the pending open callback with success and starts recording
 * with the options' time, preview size and upload URL. When the camera is null or opening threw,
 * it marks the API failed, removes the preview layer and answers with an error.
 */
package com.alvivel.android.asc.web;

import android.graphics.Matrix;
import android.hardware.Camera;
import android.widget.Toast;

import com.alvivel.android.asc.ASCSDK;
import com.alvivel.android.asc.AscResources;
import com.alvivel.android.jsvideorecording.CameraHelper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * width and height are the TextureView surface size reported to SurfaceListener.
 */
class OpenCameraObserver implements CompletableObserver {
    final SurfaceListener listener;
    final int width;
    final int height;

    OpenCameraObserver(SurfaceListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
        if (listener.owner.camera != null) {
            if (listener.owner.previewContainer != null) {
                // The preview is transformed only if the camera lists video sizes and a best size
                // is picked; otherwise it shows untransformed.
                List<Camera.Size> supportedVideoSizes = listener.owner.camera.getParameters().getSupportedVideoSizes();
                if (supportedVideoSizes != null && supportedVideoSizes.size() > 0) {
                    Camera.Size bestVideoSize = CameraHelper.chooseBestPreviewSize(supportedVideoSizes, width, height);
                    if (bestVideoSize != null) {
                        // getTransform(null) returns a new matrix with the current transform, and
                        // the fit is appended to it.
                        Matrix matrix = listener.textureView.getTransform(null);

                        int displayOrientation = CameraHelper.getDisplayOrientation(listener.owner.webView.getContext(), CameraHelper.findCameraId(listener.owner.cameraFacing));
                        int cameraWidth = bestVideoSize.width;
                        int cameraHeight = bestVideoSize.height;
                        // At 90 or 270 degrees the frame is rotated on screen, so the sides are
                        // swapped. Example: a best size of 1920x1080 at 90 is fitted as 1080x1920
                        // against the surface.
                        if (displayOrientation == 90 || displayOrientation == 270) {
                            cameraWidth = bestVideoSize.height;
                            cameraHeight = bestVideoSize.width;
                        }

                        Matrix autoFitMatrix = CameraHelper.createPreviewMatrix(cameraWidth, cameraHeight, width, height);
                        matrix.postConcat(autoFitMatrix);
                        listener.textureView.setTransform(matrix);
                    }
                }
            }

            // Success is sent before recording is configured, so a later setup failure shows only
            // as the failed state.
            if (listener.owner.openCallback != null) {
                Map<String, Object> callbackResult = new HashMap<>();
                callbackResult.put("errorCode", 0);
                callbackResult.put("errorMessage", "");
                listener.owner.openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                listener.owner.openCallback = null;
            }
            listener.owner.startRecording(listener.options.getRecordingTime(), listener.options.getPreviewSize(), listener.options.getUploadUrl());
        } else {
            listener.owner.setState(65536);
            Toast.makeText(listener.owner.webView.getContext(), AscResources.string.asc_open_camera_failed, Toast.LENGTH_SHORT).show();
            listener.owner.removePreviewContainer();
            if (listener.owner.openCallback != null) {
                Map<String, Object> callbackResult = new HashMap<>();
                callbackResult.put("errorCode", -100007);
                callbackResult.put("errorMessage", "open camera failed");
                listener.owner.openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
                listener.owner.openCallback = null;
            }
        }
    }

    /**
     * Opening threw; the state becomes failed and the exception message goes back to JS.
     */
    @Override
    public void onError(Throwable e) {
        listener.owner.setState(65536);
        listener.owner.removePreviewContainer();
        if (listener.owner.openCallback != null) {
            Map<String, Object> callbackResult = new HashMap<>();
            callbackResult.put("errorCode", -100007);
            callbackResult.put("errorMessage", e.getMessage());
            listener.owner.openCallback.onResult(ASCSDK.getGson().toJson(callbackResult));
            listener.owner.openCallback = null;
        }
    }
}
