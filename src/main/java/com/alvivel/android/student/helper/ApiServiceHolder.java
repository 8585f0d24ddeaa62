/*
 * Creates one Retrofit-backed service per backend (QR code, main and upload) on first use, with
 * double-checked locking. Each getter locks on its own interface's Class object, so creating one
 * service never waits on another. Later calls return the stored instance without locking.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.backendservice.ASApiService;
import com.alvivel.android.student.backendservice.ASQrcodeApiService;
import com.alvivel.android.student.backendservice.ASUploadApiService;

import network.ApiClients;

public class ApiServiceHolder {
  private static volatile ASQrcodeApiService qrcodeApiService;
  private static volatile ASApiService apiService;
  private static volatile ASUploadApiService uploadApiService;

  public static ASQrcodeApiService getQrcodeApiService() {
    // The fields are volatile, so another thread that skips the lock sees a fully built
    // instance.
    if (qrcodeApiService == null) {
      synchronized (ASQrcodeApiService.class) {
        // Second check: a thread that waited on the lock finds the service already created and
        // does not build another one.
        if (qrcodeApiService == null) {
          qrcodeApiService = ApiClients.getQrcodeRetrofit().create(ASQrcodeApiService.class);
        }
      }
    }
    return qrcodeApiService;
  }

  public static ASApiService getApiService() {
    if (apiService == null) {
      synchronized (ASApiService.class) {
        if (apiService == null) {
          apiService = ApiClients.getAsRetrofit().create(ASApiService.class);
        }
      }
    }
    return apiService;
  }

  public static ASUploadApiService getUploadApiService() {
    if (uploadApiService == null) {
      synchronized (ASUploadApiService.class) {
        if (uploadApiService == null) {
          uploadApiService = ApiClients.getUploadRetrofit().create(ASUploadApiService.class);
        }
      }
    }
    return uploadApiService;
  }
}
