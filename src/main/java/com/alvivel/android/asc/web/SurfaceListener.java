/*
 * Starts opening the camera when the preview TextureView's surface becomes available.
 * OpenCameraTask runs on the owner's IO scheduler and OpenCameraObserver handles its result on the
 * main thread, and both receive the surface size. Size changes and frame updates are ignored.
 */
package com.alvivel.android.asc.web;

import model.CameraOptions;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

class SurfaceListener implements TextureView.SurfaceTextureListener {
    final ASCVideoRecordingJsApi owner;
    final CameraOptions options;
    final TextureView textureView;

    SurfaceListener(ASCVideoRecordingJsApi owner, TextureView textureView, CameraOptions options) {
        this.owner = owner;
        this.textureView = textureView;
        this.options = options;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
        Completable.fromAction(new OpenCameraTask(this, surface, width, height))
                .subscribeOn(owner.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OpenCameraObserver(this, width, height));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself; the camera and
     * recorder are not stopped here.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
