/*
 * Runs one process-wide background thread that waits for each delay the scheduler returns, then
 * counts a beat, records its wall-clock time and posts a HeartBeatEvent on the default EventBus.
 * All state is static, so the thread and counters outlive any single service instance. The service
 * itself only starts the thread on its first creation and offers no binding.
 */
package com.alvivel.android.frameworkbase.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.alvivel.android.frameworkbase.app.heartbeat.HeartBeatBackoff;
import com.alvivel.android.frameworkbase.app.heartbeat.HeartBeatScheduler;
import com.alvivel.android.frameworkbase.app.heartbeat.IntervalStrategy;
import com.alvivel.android.frameworkbase.app.heartbeat.TimeInterval;
import com.alvivel.android.frameworkbase.log.LoggerFactory;
import com.alvivel.android.frameworkbase.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;

import java.util.concurrent.TimeUnit;

public class HeartBeatService extends Service {
    private static Context context = AppContextHolder.getContext();
    private static Logger logger = LoggerFactory.getLogger(HeartBeatService.class);
    private static IntervalStrategy scheduler =
            new HeartBeatScheduler(new TimeInterval(5L, TimeUnit.SECONDS), new HeartBeatBackoff());
    /**
     * Starts at 5000 ms but is replaced by the scheduler's value before every sleep.
     */
    private static volatile long intervalMillis = 1000 * 5;
    private static volatile long beatCount = 0;
    private static volatile long lastBeatTime = 0;
    /**
     * Loops without end: an interrupt during sleep is logged and the loop asks for the next
     * interval, so interrupting does not end the thread.
     */
    private static Thread beatThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    intervalMillis = scheduler.nextInterval();
                    logger.trace("Heart Beat Service Interval {} Milliseconds", intervalMillis);
                    Thread.sleep(intervalMillis);
                    beatCount++;
                    lastBeatTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new HeartBeatEvent());
                } catch (InterruptedException e) {
                    logger.error("InterruptedException: ", e);
                }
            }
        }
    });

    public HeartBeatService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A Thread can be started only once, so the NEW check keeps a later onCreate in the same
        // process from calling start again, which would throw IllegalThreadStateException.
        if ( beatThread != null && beatThread.getState() == Thread.State.NEW)
            beatThread.start();
    }

    @Override
    public void onDestroy() {

        // The beat thread is not stopped here and keeps beating after the service is destroyed.
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public static class HeartBeatEvent {
    }
}
