/*
 * Uploads a recorded video file to the URL given in an UploadParam and reports the outcome as a
 * JSON string to a bridge ResultCallback. Checks run in order: URL, then path, then file existence
 * and size. Each failed check reports its own negative error code and stops. The upload runs on
 * the IO scheduler, and results arrive on the main thread. Every report carries the request's
 * uuid.
 */
package com.alvivel.android.jsvideorecording;

import app.upload.FileUploader;

import com.alvivel.android.jsvideorecording.model.CallBackParam;
import com.alvivel.android.jsvideorecording.model.UploadParam;

import java.io.File;
import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;
import jsbridge.ResultCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.CompletableObserver;

abstract class VideoUploader {
    static void uploadVideo(UploadParam uploadParam, String videoPath, ResultCallback callback) {


        // The upload URL is read without a null check on uploadParam, so a null argument throws
        // NullPointerException here.
        if (uploadParam.getUploadUrl() == null ||
                uploadParam.getUploadUrl().length() <= 0) {
            if (callback != null) {
                callback.onResult(CallBackParam.error(-100501, "uploadUrl is empty").addParam("uuid",
                        uploadParam.getUuid()).toJson());
            }
            return;
        }

        if (videoPath == null || videoPath.length() <= 0) {

            if (callback != null) {
                callback.onResult(CallBackParam.error(-100502, "local file path is empty").addParam("uuid",
                        uploadParam.getUuid()).toJson());
            }
            return;
        }

        File videoFile = new File(videoPath);

        // A zero-length file is rejected the same way as a missing one, with code -100503.
        if (!videoFile.exists() || videoFile.length() <= 0) {
            if (callback != null) {
                callback.onResult(CallBackParam.error(-100503, "local file does not exist or empty").addParam("uuid",
                        uploadParam.getUuid()).toJson());
            }

            return;

        }

        // The callback is held weakly so a pending upload does not keep it reachable; if it has
        // been collected, the result is dropped silently.
        final WeakReference<ResultCallback> callbackRef = new WeakReference<>(callback);

        // retry(2) resubscribes after an error up to twice, giving at most three attempts before
        // onError runs.
        FileUploader.uploadFile(uploadParam.getUploadUrl(), videoPath, "video/mp4").retry(2L).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {
                ResultCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onResult(CallBackParam.success().addParam("uuid", uploadParam.getUuid()).toJson());
                }

            }

            @Override
            public void onError(Throwable e) {
                // This runs only after the retries are used up; the exception message becomes the
                // error text under code -100504.
                ResultCallback callback = callbackRef.get();
                if (callback != null) {
                    callback.onResult(CallBackParam.error(-100504, e.getMessage()).addParam("uuid",
                            uploadParam.getUuid()).toJson());
                }

            }
        });
    }
}
