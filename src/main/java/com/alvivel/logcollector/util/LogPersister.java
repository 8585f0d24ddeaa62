/*
 * Buffers serialized log models in an active file and moves them into a pending file that
 * LogSender uploads. persist appends one JSON line per model on an io thread and then calls
 * afterPersist, which counts lines and, once the count reaches LogCollector's threshold or a
 * pending batch already exists, moves the active file into an empty pending file and sends the
 * pending lines. sendAllLogs, run by the timed loop or asyncSendAllLogs, moves whatever is active
 * into pending regardless of the count. Within this class the pending file is truncated only
 * through clear, which LogSender calls when a batch is accepted or should be dropped.
 */
package com.alvivel.logcollector.util;

import io.reactivex.functions.Function;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.util.Log;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogBaseModel;
import com.google.common.io.FileWriteMode;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.google.common.io.Files;

import io.reactivex.Observable;

public class LogPersister {

    private static final String LOG_TAG = "LogPersister";
    private static final File LOG_FILE;
    private static final File LOG_PENDING_SEND;
    private static final Charset CHARSET = Charset.defaultCharset();
    private static final LogSender logSender = new LogSender();

    static {
        // Both paths are read once when the class loads, so LogCollector must have its path and
        // file names set before LogPersister is first used; missing parent directories are created
        // here.
        LOG_FILE = new File(LogCollector.getLogFilePath(), LogCollector.getLogFileName());
        LOG_PENDING_SEND = new File(LogCollector.getLogFilePath(), LogCollector.getPendingLogFileName());
        if (!LOG_FILE.getParentFile().exists()) {
            LOG_FILE.getParentFile().mkdirs();
        }

        if (!LOG_PENDING_SEND.getParentFile().exists()) {
            LOG_PENDING_SEND.getParentFile().mkdirs();
        }
    }

    static Charset getCharset() {
        return CHARSET;
    }

    /**
     * Lines appended since the active file was last emptied; reset to zero whenever afterPersist
     * or sendAllLogs moves the active file.
     */
    private static volatile int logCount = 0;

    private static synchronized void afterPersist() {
        increaseLogCount();
        if (!needSendBatch()) {
            return;
        }
        try {
            // An unsent pending batch is kept as is: new lines stay in the active file, the count
            // keeps growing, and each further persist resends the same pending batch until clear
            // empties it.
            if (!hasPendingLogs()) {
                // Overwrites the empty pending file with the active lines, then truncates the
                // active file in place and resets the count so the next batch starts from zero.
                Files.copy(LOG_FILE, LOG_PENDING_SEND);
                clearFile(LOG_FILE);
                logCount = 0;
            }
            List<String> logList = fetch(LOG_PENDING_SEND);
            if (logList == null || logList.size() == 0) {
                return;
            }
            persistSuccess(logList);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void asyncSendAllLogs() {
        try {
            // Runs sendAllLogs on an io thread so a caller on the main thread does not wait for
            // file and network work.
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    sendAllLogs();
                    return true;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static File getLogFile() {
        return LOG_FILE;
    }

    static String getLogTag() {
        return LOG_TAG;
    }

    public static void clear() {
        try {
            clearFile(LOG_PENDING_SEND);
        } catch (IOException e) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Clear Log Failed", e);
            }
        }
    }

    private static void clearFile(File file) throws IOException {
        // Opening the writer truncates the file to zero length, so after the empty write and close
        // the file exists but is empty.
        BufferedWriter writer = Files.newWriter(file, CHARSET);
        writer.write("");
        writer.flush();
        writer.close();
    }

    static void notifyPersisted() {
        afterPersist();
    }

    /**
     * 从文件中获取日志
     */
    private static List<String> fetch(File file) {
        // Returns null when the file is missing or cannot be read; every caller treats that like
        // an empty list.
        try {
            if (file.exists()) {
                return Files.readLines(file, CHARSET);
            }
        } catch (IOException e) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Read Log Failed", e);
            }
        }
        return null;
    }

    public static boolean hasPendingLogs() {
        return LOG_PENDING_SEND.exists() && LOG_PENDING_SEND.length() > 0;
    }

    public static void increaseLogCount() {
        logCount++;
    }

    public static boolean needSendBatch() {
        if (LogCollector.isDebugMode() && logCount >= LogCollector.getLogCountThreshold()) {
            Log.e(LOG_TAG, "logCount " + LogCollector.getLogCountThreshold() + " reached");
        }
        // True when the threshold is reached or a pending batch is still waiting, e.g. with
        // threshold 300 the 300th persisted line triggers a move and send.
        return logCount >= LogCollector.getLogCountThreshold() || hasPendingLogs();
    }

    public static void persist(LogBaseModel logModel) {
        if (logModel == null) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Trying to persist a NULL Log model, ignoring");
            }
            return;
        }
        // Serialization and the append run on an io thread, so persist returns without waiting for
        // file work.
        Observable.just(logModel)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(new Function<LogBaseModel, String>() {
                    @Override
                    public String apply(LogBaseModel logBaseModel) {
                        String logString = "";
                        try {
                            logString = LogCollector.getGson().toJson(logBaseModel, logBaseModel.getClass());
                            // This block and the static synchronized methods share the
                            // LogPersister.class lock, so a line is never appended while the
                            // active file is being moved or truncated.
                            synchronized (LogPersister.class) {
                                Files.asCharSink(getLogFile(), getCharset(),
                                        FileWriteMode.APPEND).write(logString + System.getProperty("line.separator"));
                            }
                            // Reached only after the write succeeds; a failed serialization or
                            // write skips it, so only stored lines are counted.
                            LogPersister.notifyPersisted();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return logString;
                    }
                })
                .retry()
                .subscribe();
    }

    private static void persistSuccess(List<String> logList) {

        logSender.sendLogs(logList);

    }

    /**
     * Unlike afterPersist this ignores the threshold and appends the active lines to any pending
     * lines, so a batch kept for retry grows instead of being replaced.
     */
    public static synchronized void sendAllLogs() {
        if (LogCollector.isDebugMode()) {
            Log.e(LOG_TAG, "Sending all logs");
        }
        List<String> normalLogList = fetch(LOG_FILE);
        try {
            if (normalLogList != null) {
                for (String logString : normalLogList) {
                    Files.asCharSink(LOG_PENDING_SEND, getCharset(),
                            FileWriteMode.APPEND).write(logString + System.getProperty("line.separator"));
                }
            }
            logCount = 0;
            clearFile(LOG_FILE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> logList = fetch(LOG_PENDING_SEND);
        if (logList == null || logList.size() == 0) {
            return;
        }
        persistSuccess(logList);
    }

    public static void startSendingLoop() {
        if (LogCollector.isDebugMode()) {
            Log.e(LOG_TAG, "startSendingLoop");
        }
        // Fires first after one interval and then every interval, in seconds; each tick sends
        // everything, and retry resubscribes if the chain errors.
        Observable.interval(LogCollector.getLogSendInterval(), LogCollector.getLogSendInterval(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long aLong) {
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "sendingLoop interval reached");
                        }
                        try {
                            sendAllLogs();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                })
                .retry()
                .subscribe();
    }
}
