/*
 * Downloads a batch of URLs in parallel into one directory and reports the outcome once through a
 * callback on the main thread. Each public entry point ends in downloadTo. That method checks its
 * input, builds one FileDownloader task per URL, and starts them together from a background
 * thread. The thread then waits on a latch that the shared listener counts down once per finished
 * task. After the wait it checks that every expected file exists on disk. The result is COMPLETED
 * with the file paths, or TIMEOUT, INTERRUPTED or ERROR with an empty list.
 */
package com.alvivel.android.student.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivel.android.student.App;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import storage.DownloadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MultiFileDownloader {
    protected static final String logTag = "MultiFileDownloader";

    /**
     * Process-wide switch for the Log calls below; stack traces from failed tasks are printed
     * whether or not it is set.
     */
    private static boolean debug = false;
    /**
     * Default wait in milliseconds (30 s) for the whole batch, not for each file.
     */
    private static long timeoutMillis = 30000;

    /**
     * Outcome passed to the callback; only COMPLETED comes with a non-empty path list, and only
     * when at least one URL was given.
     */
    public enum Status {
        COMPLETED,
        TIMEOUT,
        INTERRUPTED,
        ERROR
    }

    public interface DownloadCallback {
        void onResult(Status status, List<String> filePaths);
    }

    /**
     * Returns the default timeout, not a value passed to a three-argument call.
     */
    public static long getTimeout() {
        return timeoutMillis;
    }

    /**
     * Uses the app's download directory and the default timeout.
     */
    public static void download(List<String> urls, DownloadCallback callback) {
        downloadTo(urls, callback, timeoutMillis, new File(DownloadPaths.getDirectory(App.getContext())));
    }

    public static void download(List<String> urls, DownloadCallback callback, long timeout) {
        downloadTo(urls, callback, timeout, new File(DownloadPaths.getDirectory(App.getContext())));
    }

    public static void download(List<String> urls, DownloadCallback callback, File dir) {
        downloadTo(urls, callback, timeoutMillis, dir);
    }

    /**
     * An empty or null URL list counts as success, and a null or file-typed dir counts as error.
     * Both are posted without starting any thread.
     */
    public static void downloadTo(List<String> urls, final DownloadCallback callback, final long timeout, final File dir) {
        if (urls == null || urls.size() == 0) {
            if (debug) {
                Log.e(logTag, "nothing to download");
            }
            postResult(callback, Status.COMPLETED, Collections.<String>emptyList());
            return;
        }
        if (dir == null || dir.isFile()) {
            postResult(callback, Status.ERROR, Collections.<String>emptyList());
            return;
        }
        // The result of mkdirs is not checked; a directory that still does not exist shows up
        // later as missing files and an ERROR.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // One count per URL. For example, 3 URLs give a count of 3, and the wait ends only after
        // three terminal events or the timeout.
        final CountDownLatch latch = new CountDownLatch(urls.size());
        final FileDownloadListener queueListener = new FileDownloadListener() {
            @Override
            protected void connected(com.liulishuo.filedownloader.BaseDownloadTask task, String messageBody, boolean resumed, int soFar, int total) {
                if (debug) {
                    Log.d(logTag, "connected for url -> " + task.getUrl());
                }
            }

            @Override
            protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                if (debug) {
                    Log.d(logTag, "download completed for url -> " + task.getUrl());
                }
                // completed, paused, warn and error are the terminal events, and each counts down
                // once; connected, pending and retry only log.
                latch.countDown();
            }

            @Override
            protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
                if (debug) {
                    Log.d(logTag, "paused for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                if (debug) {
                    Log.e(logTag, "warning for url -> " + task.getUrl() + " status: " + task.getStatus());
                }
                latch.countDown();
            }

            @Override
            protected void pending(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
                if (debug) {
                    Log.d(logTag, "pending for url -> " + task.getUrl());
                }
            }

            @Override
            protected void blockComplete(com.liulishuo.filedownloader.BaseDownloadTask task) {
            }

            @Override
            protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFar, int total) {
            }

            @Override
            protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable throwable) {
                if (debug) {
                    Log.e(logTag, "download error for url -> " + task.getUrl());
                }
                // Counting down on failure lets the batch finish early. The missing file is then
                // caught by the existence check and turned into ERROR.
                throwable.printStackTrace();
                latch.countDown();
            }

            @Override
            protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable throwable, int retryTimes, int soFar) {
                if (debug) {
                    Log.d(logTag, "retrying for url -> " + task.getUrl() + " for " + retryTimes + " times");
                }
            }
        };

        // The blocking latch wait runs on a new thread, so the calling thread is never blocked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloadQueueSet fileDownloadQueueSet = new FileDownloadQueueSet(queueListener);
                    List<com.liulishuo.filedownloader.BaseDownloadTask> tasks = new ArrayList<>();
                    // The loop index's name is the same as the listener type's name. Each task's
                    // file path is derived from the directory and its URL. The path is treated as
                    // a file rather than a directory, and the listener is asked to be called
                    // synchronously on the library's thread.
                    for (int FileDownloadListener = 0; FileDownloadListener < urls.size(); FileDownloadListener++) {
                        tasks.add(
                                FileDownloader.getImpl().create(urls.get(FileDownloadListener))
                                        .setPath(DownloadPaths.getFilePath(dir.getAbsolutePath(), urls.get(FileDownloadListener)), false).setSyncCallback(true)
                        );
                    }
                    fileDownloadQueueSet.disableCallbackProgressTimes();
                    // Queues all tasks to run in parallel; nothing is downloaded until start().
                    fileDownloadQueueSet.downloadTogether(tasks);
                    fileDownloadQueueSet.start();
                    // await returns false if the count has not reached zero within the timeout. In
                    // that case the callback gets TIMEOUT.
                    boolean success = true && latch.await(timeout, TimeUnit.MILLISECONDS);
                    if (!success) {
                        postResult(callback, Status.TIMEOUT, Collections.<String>emptyList());
                        return;
                    }
                    // The paths are recomputed the same way as in the task setup. A single missing
                    // file makes the whole batch ERROR, even if the others arrived. For example,
                    // with 3 URLs where one task hit error(), the latch still reaches zero but the
                    // third path is absent.
                    List<String> filePaths = new ArrayList<>();
                    for (String url : urls) {
                        String filePath = DownloadPaths.getFilePath(dir.getAbsolutePath(), url);
                        if (!new File(filePath).exists()) {
                            postResult(callback, Status.ERROR, Collections.<String>emptyList());
                            return;
                        }
                        filePaths.add(filePath);
                    }
                    postResult(callback, Status.COMPLETED, filePaths);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    postResult(callback, Status.INTERRUPTED, Collections.<String>emptyList());
                }
            }
        }).start();
    }


    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /**
     * A null callback drops the result. Posting to the main looper means onResult always runs on
     * the UI thread, including the early returns in downloadTo, and never runs before downloadTo
     * returns.
     */
    private static void postResult(final DownloadCallback callback, final Status status, final List<String> filePaths) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(status, filePaths);
            }
        });
    }
}
