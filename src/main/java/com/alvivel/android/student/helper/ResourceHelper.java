package com.alvivel.android.student.helper;

import http.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * Thin wrappers over the API; each call returns the service observable unchanged.
 */
public class ResourceHelper extends BaseApiHelper {
  public ResourceHelper() {
    super();
  }

  public ResourceHelper(
          Scheduler subscribeScheduler,
          Scheduler observeScheduler,
          ApiConfig apiConfig) {
    super(subscribeScheduler, observeScheduler, apiConfig);
  }

  public static ResourceHelper getInstance() {
    return (ResourceHelper) BaseHelper.getSharedInstance();
  }

  public Observable getAudioResources(String lessonId) {
    return getApiService().getCourseUnitAudioResources(lessonId);
  }

  public Observable getResourceInfo(String url) {
    return getApiService().getInfo(url);
  }

  public Observable getQrRoutingInfo(String qrcode) {
    return getApiService().getQrRoutingInfo(qrcode);
  }
}
