/*
 * Fetches app configurations from the API. On success it stores them through ASConfigUtil and
 * posts the list on the default EventBus. On failure it posts the stored configurations from
 * ASConfigUtil instead, so listeners get a list either way. loadConfigurations starts the fetch on
 * the io scheduler.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.util.ASConfigUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class ConfigHelper extends BaseHelper {

  public void loadConfigurations() {
    // Runs the fetch on the instance that getInstance returns and subscribes on the io scheduler.
    getInstance()
        .fetchConfigurations()
        .subscribeOn(Schedulers.io())
        .subscribe(
            appConfigurations -> onConfigurationsSynced((List) appConfigurations),
            throwable -> onConfigurationsError((Throwable) throwable));
  }

  public static ConfigHelper getInstance() {
    return (ConfigHelper) BaseHelper.getInstance();
  }

  private static void saveConfigurations(List configurations) {
    ASConfigUtil.saveAppConfigurations(configurations);
    EventBus.getDefault().post(configurations);
  }

  // Falls back to the locally stored configurations.
  private static void useCachedConfigurations(Throwable throwable) {
    EventBus.getDefault().post(ASConfigUtil.getAppConfigurations());
  }

  private static void onConfigurationsSynced(List appConfigurations) {}

  private static void onConfigurationsError(Throwable throwable) {}

  public Observable fetchConfigurations() {
    return ApiServiceHolder.getApiService()
        .getConfigurations()
        .doOnNext(configurations -> saveConfigurations((List) configurations))
        .doOnError(throwable -> useCachedConfigurations((Throwable) throwable));
  }
}
