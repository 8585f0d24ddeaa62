/*
 * Downloads a batch of files in parallel with the FileDownloader library and reports one outcome
 * per batch through a DownloadCallback on the Android main thread. Each entry point checks its
 * input and creates the target directory. It then starts a worker thread that queues all tasks
 * together and blocks on a CountDownLatch sized to the batch. The shared listener counts the latch
 * down on each completed, error, warn or paused callback. When the latch reaches zero, every
 * expected file must exist for COMPLETED, otherwise the result is ERROR; a wait past the timeout
 * gives TIMEOUT, and an interrupt gives INTERRUPTED. The static debug flag and default timeout are
 * shared by all calls.
 */
package com.alvivel.android.library.downloader;

import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadListener;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import storage.DownloadPaths;

import com.alvivel.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * download one or more files at a time and callback
 */
public abstract class MultiFileDownloader {
    /**
     * Log tag for every message in this class: the class's simple name.
     */
    protected static final String TAG = MultiFileDownloader.class.getSimpleName();

    /**
     * Gates only the per-callback debug logs; stack traces from error callbacks and interruptions
     * are printed whatever its value.
     */
    private static boolean debugEnabled = false;
    /**
     * Default wait in milliseconds for the whole batch, used by download, downloadUrlsToDirectory and
     * downloadTasksToDirectory; 60 * 1000 is one minute.
     */
    private static long timeoutMillis = 60 * 1000;

    /**
     * Read by the anonymous listeners on the library's callback threads.
     */
    static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Forwards to postResult, so results from the worker thread reach the main thread the same way
     * as the early returns.
     */
    static void deliver(final DownloadCallback cb, final Status status, final List<String> filePath) {
        postResult(cb, status, filePath);
    }

    /**
     * Download one or more files asynchronously. Return with status and file path(s) on main thread.
     * 
     * @see DownloadCallback
     * @param urls
     *            must be different with each other
     */
    public static void download(List<String> urls, DownloadCallback cb) {
        // Uses the shared default timeout and the app's download directory from DownloadPaths.
        downloadUrlsToDirectory(urls, cb, timeoutMillis, new File(DownloadPaths.getDirectory(Utils.getAppContext())));
    }

    /**
     * Same as download but with a caller-chosen timeout in milliseconds, counted from when the
     * queue starts on the worker thread.
     */
    public static void downloadWithTimeout(List<String> urls, DownloadCallback cb, long timeout) {
        downloadUrlsToDirectory(urls, cb, timeout, new File(DownloadPaths.getDirectory(Utils.getAppContext())));
    }

    /**
     * Download one or more files asynchronously. Return with status and file path(s) on main thread.
     * 
     * @see DownloadCallback
     * @param urls
     *            must be different with each other
     */
    public static void downloadUrlsToDirectory(List<String> urls, final DownloadCallback cb, final long timeout,
            final File directory) {
        // A null or empty list counts as success: COMPLETED with an empty path list, still posted
        // to the main thread, and no worker thread is started.
        if (urls == null || urls.size() == 0) {
            if (debugEnabled) {
                Log.e(TAG, "nothing to download");
            }
            postResult(cb, Status.COMPLETED, Collections.<String> emptyList());
            return;
        }
        // A null directory, or one that is an existing plain file, yields ERROR before any
        // download starts.
        if (directory == null || directory.isFile()) {
            postResult(cb, Status.ERROR, Collections.<String> emptyList());
            return;
        }
        // Missing directories, parents included, are created on the caller's thread before the
        // worker starts.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // One count per URL; the worker waits until that many completed, error, warn or paused
        // callbacks have arrived.
        final CountDownLatch latch = new CountDownLatch(urls.size());
        // Connected, pending, retry and progress only log, leaving the latch alone, so a retrying
        // task keeps the batch open until it ends or the timeout passes.
        final FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                if (isDebugEnabled())
                    Log.d(TAG, "download completed for url -> " + task.getUrl());
                latch.countDown();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (isDebugEnabled())
                    Log.e(TAG, "download error for url -> " + task.getUrl());
                // Printed whether or not debug logging is on.
                e.printStackTrace();
                latch.countDown();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (isDebugEnabled())
                    Log.e(TAG, "warning for url -> " + task.getUrl() + " status: " + task.getStatus());
                // A warning releases this task's count too; the file check after the wait decides
                // the outcome.
                latch.countDown();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                    int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "connected for url -> " + task.getUrl());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "paused for url -> " + task.getUrl());
                // A paused task also releases its count, so the batch can finish waiting with that
                // file absent and then report ERROR.
                latch.countDown();
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "pending for url -> " + task.getUrl());
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "retrying for url -> " + task.getUrl() + " for " + retryingTimes + " times");
            }
        };
        // begin downloading asynchronously
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Runs on a fresh thread so that latch.await never blocks the caller, which may be
                // the main thread.
                try {
                    // The queue reports every task's events to the one shared listener.
                    FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> tasks = new ArrayList<BaseDownloadTask>();
                    for (int i = 0; i < urls.size(); i++) {
                        // Each target is the file path DownloadPaths derives from the directory
                        // and URL; false marks it as a file, not a directory. Sync callbacks make
                        // the library call the listener directly instead of posting to the UI
                        // thread.
                        tasks.add(FileDownloader.getImpl()
                                .create(urls.get(i))
                                .setPath(DownloadPaths.getFilePath(directory.getAbsolutePath(), urls.get(i)), false)
                                .setSyncCallback(true));
                    }
                    // Progress callbacks are switched off; the listener's progress method is empty
                    // anyway.
                    queue.disableCallbackProgressTimes();
                    // downloadTogether runs the tasks in parallel rather than one after another.
                    queue.downloadTogether(tasks);
                    queue.start();
                    // On expiry only TIMEOUT is reported; the queue is not touched, so later
                    // callbacks just count down a latch nobody waits on.
                    if (!latch.await(timeout, TimeUnit.MILLISECONDS)) {
                        MultiFileDownloader.deliver(cb, Status.TIMEOUT, Collections.<String> emptyList());
                        return;
                    }
                    List<String> filePathList = new ArrayList<String>();
                    // Recomputes each URL's path, so the list keeps URL order; the first missing
                    // file turns the whole batch into ERROR with no partial list.
                    for (String url : urls) {
                        String filePath = DownloadPaths
                                .getFilePath(directory.getAbsolutePath(), url);
                        if (new File(filePath).exists()) {
                            filePathList.add(filePath);
                        }
                        else {
                            MultiFileDownloader.deliver(cb, Status.ERROR, Collections.<String> emptyList());
                            return;
                        }
                    }
                    MultiFileDownloader.deliver(cb, Status.COMPLETED, filePathList);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    MultiFileDownloader.deliver(cb, Status.INTERRUPTED, Collections.<String> emptyList());
                }
            }
        }).start();
    }

    /**
     * An existing plain file in place of the directory gives ERROR.
     */
    public static void downloadUrlsToDirectory(List<String> urls, DownloadCallback callback, File directory) {
        // Uses the shared default timeout.
        downloadUrlsToDirectory(urls, callback, timeoutMillis, directory);
    }

    /**
     * Download one or more files asynchronously. Return with status and file path(s) on main thread.
     * 
     * @see DownloadCallback
     * @param tasks
     *            must be different with each other
     */
    public static void downloadTasksToDirectory(List<BaseDownloadTask> tasks, final DownloadCallback cb,
            final long timeout, final File directory) {
        // Same flow as the URL variant, but takes caller-built tasks and only redirects their
        // paths into directory.
        if (tasks == null || tasks.size() == 0) {
            if (debugEnabled) {
                Log.e(TAG, "nothing to download");
            }
            postResult(cb, Status.COMPLETED, Collections.<String> emptyList());
            return;
        }
        if (directory == null || directory.isFile()) {
            postResult(cb, Status.ERROR, Collections.<String> emptyList());
            return;
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // One count per task in the list.
        final CountDownLatch latch = new CountDownLatch(tasks.size());
        final FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                if (isDebugEnabled())
                    Log.d(TAG, "download completed for url -> " + task.getUrl());
                latch.countDown();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (isDebugEnabled())
                    Log.e(TAG, "download error for url -> " + task.getUrl());
                e.printStackTrace();
                latch.countDown();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (isDebugEnabled())
                    Log.e(TAG, "warning for url -> " + task.getUrl() + " status: " + task.getStatus());
                latch.countDown();
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue,
                    int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "connected for url -> " + task.getUrl());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "paused for url -> " + task.getUrl());
                latch.countDown();
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (isDebugEnabled())
                    Log.d(TAG, "pending for url -> " + task.getUrl());
            }

            @Override
            protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                if (isDebugEnabled()) {
                    Log.d(TAG, "retrying for url -> " + task.getUrl() + " for " + retryingTimes + " times");
                }
            }
        };
        // begin downloading asynchronously
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    FileDownloadQueueSet queue = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> updatedPickedTasks = new ArrayList<BaseDownloadTask>();
                    for (int i = 0; i < tasks.size(); i++) {
                        // Replaces any path the caller set with the one DownloadPaths derives from
                        // the directory and the task's URL.
                        updatedPickedTasks.add(tasks.get(i)
                                .setPath(DownloadPaths.getFilePath(directory.getAbsolutePath(), tasks.get(i).getUrl()),
                                        false)
                                .setSyncCallback(true));
                    }
                    queue.disableCallbackProgressTimes();
                    queue.downloadTogether(updatedPickedTasks);
                    queue.start();
                    if (!latch.await(timeout, TimeUnit.MILLISECONDS)) {
                        MultiFileDownloader.deliver(cb, Status.TIMEOUT, Collections.<String> emptyList());
                        return;
                    }
                    List<String> filePathList = new ArrayList<String>();
                    // Checks the path each task in the caller's list reports, in list order; any
                    // missing file gives ERROR.
                    for (BaseDownloadTask task : tasks) {
                        if (new File(task.getPath()).exists()) {
                            filePathList.add(task.getPath());
                        } else {
                            MultiFileDownloader.deliver(cb, Status.ERROR, Collections.<String> emptyList());
                            return;
                        }
                    }
                    MultiFileDownloader.deliver(cb, Status.COMPLETED, filePathList);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    MultiFileDownloader.deliver(cb, Status.INTERRUPTED, Collections.<String> emptyList());
                }
            }
        }).start();
    }

    public static void downloadTasksToDirectory(List<BaseDownloadTask> tasks, DownloadCallback callback, File directory) {
        // Uses the shared default timeout.
        downloadTasksToDirectory(tasks, callback, timeoutMillis, directory);
    }

    /**
     * Interface of callback called on main thread
     */
    public interface DownloadCallback {
        /**
         * @see Status
         * @param filePath
         *            empty if status is not {@link Status#COMPLETED}
         */
        void onResult(Status status, List<String> filePath);
    }

    /**
     * Status of download result
     */
    public static enum Status {
        /**
         * all files are downloaded successfully before timeout
         */
        COMPLETED,
        /**
         * time exceeds timeout
         */
        TIMEOUT,
        /**
         * the downloading operation is interrupted somehow
         */
        INTERRUPTED,
        /**
         * something went wrong
         */
        ERROR
    }

    /**
     * The shared default batch timeout in milliseconds used by the overloads without a timeout
     * argument.
     */
    public static long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * A null callback drops the result silently. A new main-looper Handler per call means onResult
     * runs later on the main thread, even when this is called from the main thread.
     */
    private static void postResult(final DownloadCallback cb, final Status status, final List<String> filePath) {
        if (cb == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                cb.onResult(status, filePath);
            }
        });
    }

    /**
     * Set whether debug log is output
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        // Static, so it takes effect for every batch, including ones already running.
        MultiFileDownloader.debugEnabled = debugEnabled;
    }

}
