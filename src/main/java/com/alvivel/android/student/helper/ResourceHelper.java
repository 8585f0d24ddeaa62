package com.alvivel.android.student.helper;

import http.ApiConfig;

import y7.n_2;
import y7.u_2;

/**
 * Thin wrappers over the API; each call returns the service observable unchanged.
 */
public class ResourceHelper extends BaseApiHelper {
  public ResourceHelper() {
    super();
  }

  public ResourceHelper(
          u_2 subscribeScheduler,
          u_2 observeScheduler,
          ApiConfig apiConfig) {
    super(subscribeScheduler, observeScheduler, apiConfig);
  }

  public static ResourceHelper getInstance() {
    return (ResourceHelper) BaseHelper.getSharedInstance();
  }

  public n_2 getAudioResources(String lessonId) {
    return getApiService().getCourseUnitAudioResources(lessonId);
  }

  public n_2 getResourceInfo(String url) {
    return getApiService().getInfo(url);
  }

  public n_2 getQrRoutingInfo(String qrcode) {
    return getApiService().getQrRoutingInfo(qrcode);
  }
}
