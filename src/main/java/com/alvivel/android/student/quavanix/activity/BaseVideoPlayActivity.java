/*
 * Base activity that downloads the two files of a work, checking storage first, and reports the
 * result to subclasses. checkStorageThenDownload validates the WorkUnit, runs the storage check on
 * an io thread and, back on the main thread, starts downloadWork if there is room. downloadWork
 * hands a task for the work URL and a task for the module URL to MultiFileDownloader together;
 * when both save paths come back it calls onWorkReady with them and submits the work id, otherwise
 * it calls onDownloadFailed. The two task fields persist across retries, and onPause pauses
 * whichever one is still in progress.
 */
package com.alvivel.android.student.quavanix.activity;

import android.text.TextUtils;

import com.alvivel.android.library.activity.BaseCompatActivity;
import com.alvivel.android.library.downloader.DownloadPathHelper;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.navigation.ActivityJumper;
import com.alvivel.android.library.util.ActivityTransformers;
import com.alvivel.android.library.util.EmptyObserver;
import com.alvivel.android.student.util.ToastUtil;
import com.alvivel.android.student.R;
import com.alvivel.android.student.quavanix.backendservice.QuavaNixBackendService;
import com.alvivel.android.student.quavanix.model.WorkUnit;
import com.alvivel.android.student.quavanix.model.WorkUri;
import com.alvivel.android.student.utils.file.QuavaNixFileHelper;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseVideoPlayActivity extends BaseCompatActivity {
    /**
     * Task for workUnit.getUrl(); its save path becomes the first value of the WorkUri.
     */
    protected BaseDownloadTask downloadTask;
    /**
     * Task for the video's module URL; its save path becomes the second value of the WorkUri.
     */
    protected BaseDownloadTask moduleDownloadTask;

    @Override
    public void loadMore() {
    }

    private void downloadWork(WorkUnit workUnit) {
        List<BaseDownloadTask> fileDownloadTasks = new ArrayList<>();
        // Tasks are created once and reused; on a retry reuse() is called on the existing task instead
        // of building a new one.
        if (downloadTask == null) {
            downloadTask = FileDownloader.getImpl().create(workUnit.getUrl());
        } else {
            downloadTask.reuse();
        }
        if (moduleDownloadTask == null) {
            if (workUnit.getVideo() == null) {
                // Without a video there is no module URL, so no download is started.
                return;
            }
            moduleDownloadTask = FileDownloader.getImpl().create(workUnit.getVideo().getModuleUrl());
        } else {
            moduleDownloadTask.reuse();
        }

        // Order matters: the callback reads index 0 as the work file and index 1 as the module
        // file.
        fileDownloadTasks.add(downloadTask);
        fileDownloadTasks.add(moduleDownloadTask);
        MultiFileDownloader.download(fileDownloadTasks,
                (status, savePathList) -> {
                    // A result that arrives while the activity is finishing is ignored.
                    if (this.isFinishing()) {
                        return;
                    }
                    // Success needs COMPLETED plus one path per task, which here means two; for
                    // example, a list holding one path goes to onDownloadFailed.
                    if (status == MultiFileDownloader.Status.COMPLETED
                            && savePathList != null
                            && savePathList.size() == fileDownloadTasks.size()) {
                        onWorkReady(new WorkUri(savePathList.get(0), savePathList.get(1)));
                        // The backend is told about the work only after both files are saved.
                        submitDancingMusic(workUnit.getId());
                    } else {
                        onDownloadFailed();
                    }
                },
                new File(DownloadPathHelper.getDirectory(getApplicationContext(), "/quavanix")));
    }

    /**
     * Empty hooks for subclasses; onWorkReady receives the two local save paths.
     */
    protected void onWorkReady(WorkUri workUri) {

    }

    protected void onDownloadFailed() {
    }

    @Override
    protected void onPause() {
        // Only tasks in a state matched by FileDownloadStatus.isIng are paused, leaving finished or
        // idle ones alone.
        if (downloadTask != null && FileDownloadStatus.isIng(downloadTask.getStatus())) {
            downloadTask.pause();
        }
        if (moduleDownloadTask != null && FileDownloadStatus.isIng(moduleDownloadTask.getStatus())) {
            moduleDownloadTask.pause();
        }
        super.onPause();
    }

    protected void openVideoList() {
        // Opens QuavaNixVideoListActivity through the base class's ActivityJumper.
        final ActivityJumper jumper = getActivityJumper();
        jumper.to(QuavaNixVideoListActivity.class);
        jumper.jump();
    }

    protected void checkStorageThenDownload(final WorkUnit workUnit) {
        // Any missing part of the work shows an invalid-data toast and closes the screen before
        // any storage or network work.
        if (workUnit == null
                || workUnit.getVideo() == null
                || TextUtils.isEmpty(workUnit.getUrl())
                || TextUtils.isEmpty(workUnit.getVideo().getModuleUrl())) {
            ToastUtil.showToast(getString(R.string.invalid_data));
            finish();
            return;
        }

        // The storage check runs on an io thread, its result is handled on the main thread where
        // toasts and finish are called, and bindUntilEvent(DESTROY) drops the result once the
        // activity is destroyed.
        Observable.fromCallable(QuavaNixFileHelper::hasEnoughStorage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(final Disposable disposable) {
                    }

                    @Override
                    public void onNext(final Boolean aBoolean) {
                        // True starts the download; false shows the insufficient-storage toast and
                        // closes the screen.
                        if (aBoolean) {
                            downloadWork(workUnit);
                        } else {
                            ToastUtil.showToast(getString(R.string.insufficient_storage));
                            finish();
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void submitDancingMusic(String workId) {
        // An empty work id skips the submit, and the response of the submit call is not used here.
        if (!TextUtils.isEmpty(workId)) {
            QuavaNixBackendService.getInstance().submit(workId, "DancingMusicWork")
                    .compose(ActivityTransformers.bindTo(this, false))
                    .subscribe(EmptyObserver.create());
        }
    }
}
