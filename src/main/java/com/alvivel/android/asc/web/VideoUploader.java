/*
 * Validates an upload URL and a local video file, then uploads the file as video/mp4 and reports
 * the outcome to the caller through sendUploadResult. Validation failures are reported at once
 * with codes -100001 (empty URL), -100002 (empty path) and -100003 (missing or empty file). The
 * upload runs on the io scheduler with a retry policy applied, and its result comes back on the
 * main thread: 0 with an empty message on success, or -100004 with the error message.
 */
package com.alvivel.android.asc.web;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.CompletableObserver;

import android.text.TextUtils;

import app.upload.FileUploader;
import app.upload.RetryPolicy;

import java.io.File;
import java.lang.ref.WeakReference;

abstract class VideoUploader {

    /**
     * A null caller makes the validation failures return silently; the upload itself still starts.
     */
    public static void uploadVideo(String uploadUrl, String videoFilePath, ASCVideoRecordingJsApi caller) {
        if (TextUtils.isEmpty(uploadUrl)) {
            if (null != caller) {
                caller.sendUploadResult(-100001, "uploadUrl is empty", uploadUrl);
            }
            return;
        }

        if (TextUtils.isEmpty(videoFilePath)) {
            if (null != caller) {
                caller.sendUploadResult(-100002, "local file path is empty", uploadUrl);
            }
            return;
        }

        File videoFile = new File(videoFilePath);
        if (!videoFile.exists() || videoFile.length() <= 0) {
            if (null != caller) {
                caller.sendUploadResult(-100003, "local file does not exist or empty", uploadUrl);
            }
            return;
        }

        // The caller is held weakly so a pending upload does not keep it alive
        final WeakReference<ASCVideoRecordingJsApi> apiRef = new WeakReference<>(caller);
        FileUploader.uploadFile(uploadUrl, videoFilePath, "video/mp4")
            .compose(RetryPolicy.retryWithDelay(2L, 2L))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new CompletableObserver() {
                // The Disposable is not kept, so nothing here can cancel the upload.
                @Override public void onSubscribe(Disposable d) { }

                @Override public void onComplete() {
                    ASCVideoRecordingJsApi api = apiRef.get();
                    // If the caller has already been collected, the result is dropped.
                    if (null == api) return;
                    api.sendUploadResult(0, "", uploadUrl);
                }

                @Override public void onError(Throwable e) {
                    ASCVideoRecordingJsApi api = apiRef.get();
                    if (null == api) return;
                    api.sendUploadResult(-100004, e.getMessage(), uploadUrl);
                }
            });
    }
}
