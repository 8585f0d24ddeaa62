/*
 * Wraps three API service lookups: a lesson's audio resources, resource info for a URL, and
 * routing info for a QR code value. Each returns the service's Observable unchanged.
 */
package com.alvivel.android.student.helper;


import io.reactivex.Observable;

public class ResourceHelper extends BaseApiHelper {
  public ResourceHelper() {
    super();
  }


  public static ResourceHelper getInstance() {
    return (ResourceHelper) BaseHelper.getInstance();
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
