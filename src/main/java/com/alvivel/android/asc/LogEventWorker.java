/*
 * WorkManager worker that sends one analytics event built from the status, duration and name in
 * its input data.
 */
package com.alvivel.android.asc;

import analytics.AnalyticsTracker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class LogEventWorker extends Worker {

    public LogEventWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private void logStatus(String status, long duration, String name) {
        AnalyticsTracker.getInstance().action(status).duration(duration).page(name).send();
    }

    @Override
    public ListenableWorker.Result doWork() {
        // A missing duration defaults to 0, and missing strings come through as null.
        logStatus(getInputData().getString("status"), getInputData().getLong("duration", 0), getInputData().getString("name"));
        // Success is returned once send() comes back, so WorkManager does not retry this work.
        return ListenableWorker.Result.success();
    }
}
