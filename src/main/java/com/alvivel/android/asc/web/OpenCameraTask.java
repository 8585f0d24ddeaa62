/*
 * Opens the camera with its preview bound to the given surface and size, and stores the result in
 * the owner's camera field. It runs on the owner's IO scheduler; OpenCameraObserver handles a null
 * result.
 */
package com.alvivel.android.asc.web;

import android.graphics.SurfaceTexture;

import io.reactivex.functions.Action;
import com.alvivel.android.jsvideorecording.CameraHelper;

class OpenCameraTask implements Action {
    final SurfaceListener listener;
    final SurfaceTexture surface;
    final int width;
    final int height;

    OpenCameraTask(SurfaceListener listener, SurfaceTexture surface, int width, int height) {
        this.listener = listener;
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        listener.owner.camera = CameraHelper.openCameraWithPreview(listener.owner.webView.getContext(), listener.owner.cameraFacing, surface, width, height);
    }
}
