/*
 * Provides one shared TimerTask that fetches the server time and stores it in ServerClock. Each
 * run goes through fetchServerTime. A fetching flag drops calls while a request is in flight and
 * is cleared on both success and failure. An optional weakly held callback receives either the
 * time or the error.
 */
package app.evnerex;

import com.alvivel.android.library.helper.ApiException;
import com.alvivel.android.student.helper.AppConfigHelper;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import org.joda.time.DateTime;

import appbase.ServerClock;
import app.base3.BaseNextObserver;
import app.util.LoadingTransformer;
import logging.ErrorLogger;

public class ServerTimeSyncTask extends TimerTask {

  /**
   * Set before the request starts and cleared in both outcomes, so at most one sync runs at a
   * time.
   */
  private boolean fetching = false;

  private WeakReference<ServerTimeCallback> callbackRef;

  private ServerTimeSyncTask() {
  }

  public static ServerTimeSyncTask getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * The callback replaces any earlier one on the shared instance, so only the latest caller is
   * notified.
   */
  public static ServerTimeSyncTask fetchWithCallback(ServerTimeCallback callback) {
    InstanceHolder.getInstance().setCallback(callback);
    return InstanceHolder.getInstance();
  }

  public void setCallback(ServerTimeCallback callback) {
    if (callback != null) {
      this.callbackRef = new WeakReference<>(callback);
    } else {
      // Passing null removes the callback, so results only update ServerClock.
      this.callbackRef = null;
    }
  }

  public void fetchServerTime() {
    if (fetching) {
      ErrorLogger.i("Already fetching, canceling this request");
      return;
    }
    fetching = true;
    AppConfigHelper.getInstance().syncServerTime()
        .compose(LoadingTransformer.ioToMain())
        .subscribe(new BaseNextObserver<DateTime>(null) {
          // The clock is updated before the flag is cleared and the callback receives the time
          // with a null error.
          @Override public void onNextValue(DateTime serverTime) {
            ServerClock.setServerTime(serverTime);
            fetching = false;
            if (callbackRef != null && callbackRef.get() != null) {
              callbackRef.get().onTimeFetched(serverTime, null);
            }
          }

          // On failure the callback receives a null time and the exception; ServerClock keeps its
          // previous value.
          @Override public void onFailure(ApiException apiException) {
            fetching = false;
            if (callbackRef != null && callbackRef.get() != null) {
              callbackRef.get().onTimeFetched(null, apiException);
            }
          }
        });
  }

  /**
   * Timer runs share the same in-flight guard as direct calls.
   */
  @Override public void run() {
    fetchServerTime();
  }

  public interface ServerTimeCallback {
    void onTimeFetched(DateTime time, ApiException ex);
  }

  /**
   * The holder class is initialised only on first access, which creates the single instance lazily
   * and once.
   */
  private static class InstanceHolder {
    private final static ServerTimeSyncTask INSTANCE = new ServerTimeSyncTask();

    static ServerTimeSyncTask getInstance() {
      return INSTANCE;
    }
  }
}
