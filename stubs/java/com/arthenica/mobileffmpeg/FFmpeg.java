/*
 * Stand-in for the mobile-ffmpeg library (com.arthenica.mobileffmpeg), which no registry serves.
 * It carries no FFmpeg of its own: the command is handed to an "ffmpeg" program found on the
 * PATH, when the machine has one; without one the run ends with return code 1. The callback runs
 * on the main thread, as the library's does.
 */
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;

    private static final AtomicLong EXECUTION_IDS = new AtomicLong(3000);

    private FFmpeg() {
    }

    /** Runs the space-separated FFmpeg arguments in the background and reports the return code. */
    public static long executeAsync(final String command, final ExecuteCallback callback) {
        return executeAsync(command.trim().split("\\s+"), callback);
    }

    /** Runs the FFmpeg arguments in the background and reports the return code. */
    public static long executeAsync(final String[] arguments, final ExecuteCallback callback) {
        final long executionId = EXECUTION_IDS.incrementAndGet();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int returnCode = execute(arguments);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.apply(executionId, returnCode);
                        }
                    }
                });
            }
        }, "ffmpeg-" + executionId).start();
        return executionId;
    }

    /** Runs the FFmpeg arguments and returns the return code. */
    public static int execute(String[] arguments) {
        List<String> args = new ArrayList<>();
        args.add("ffmpeg");
        args.add("-y");
        args.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            // Drains the output so that the program never blocks on a full pipe.
            byte[] buffer = new byte[8192];
            while (process.getInputStream().read(buffer) != -1) {
                // discarded
            }
            return process.waitFor();
        } catch (Exception e) {
            return 1;
        }
    }
}
