/*
 * Fetches the server time, stores it in ServerClock and reports it to one weakly held listener. It
 * is a single shared TimerTask, so a java.util.Timer can repeat the fetch through run. A fetching
 * flag, cleared in both outcomes, drops calls made while a request is still open.
 */
package com.alvivel.android.student.misc;

import com.alvivel.android.commonlib.network.ResponseObserver;
import com.alvivel.android.library.helper.ApiError;
import com.alvivel.android.student.helper.ServerTimeRepository;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import org.joda.time.DateTime;

import logging.LogUtils;
import rx.RxTransformers;
import appbase.ServerClock;

/**
 * 服务器时间获取类
 */

public class ServerTimeFetcher extends TimerTask {

  /**
   * True from the start of a request until either callback runs.
   */
  private volatile boolean fetching = false;
  /**
   * Weak so that the fetcher, held in a static final field for the life of the process, does not
   * keep the listener alive.
   */
  private WeakReference<TimeFetchListener> listenerRef;

  public interface TimeFetchListener {
    void onTimeFetched(DateTime serverTime, ApiError error);
  }

  private ServerTimeFetcher() {
  }

  /**
   * The holder class creates the instance on the first call to getInstance.
   */
  private static abstract class InstanceHolder {
    private static final ServerTimeFetcher instance = new ServerTimeFetcher();

    static ServerTimeFetcher getInstance() {
      return instance;
    }
  }

  public static ServerTimeFetcher getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Replaces the listener on the shared instance, so only the latest caller is notified.
   */
  public static ServerTimeFetcher getInstanceWithListener(TimeFetchListener listener) {
    InstanceHolder.getInstance().setListener(listener);
    return InstanceHolder.getInstance();
  }

  public void setListener(TimeFetchListener listener) {
    if (listener != null) {
      listenerRef = new WeakReference<>(listener);
    } else {
      listenerRef = null;
    }
  }

  public void fetchServerTime() {
    synchronized (this) {
      if (fetching) {
        LogUtils.info("Already fetching, canceling this request");
        return;
      }
      fetching = true;
    }
    ServerTimeRepository.getInstance()
        .getServerTime()
        .compose(RxTransformers.ioToMain())
        .subscribe(new ResponseObserver<DateTime>(null) {

          @Override
          public void onSuccess(DateTime dateTime) {
            ServerClock.setServerTime(dateTime);
            fetching = false;
            if (listenerRef != null && listenerRef.get() != null) {
              // Success reports the time with a null error; failure below reports a null time with
              // the error.
              listenerRef.get().onTimeFetched(dateTime, null);
            }
          }

          @Override
          public void onFail(ApiError error) {
            fetching = false;
            if (listenerRef != null && listenerRef.get() != null) {
              listenerRef.get().onTimeFetched(null, error);
            }
          }

        });
  }

  @Override
  public void run() {
    fetchServerTime();
  }
}
