/*
 * Uploads a profile icon as multipart part "content" with a "120x120" model part. A config flag
 * picks between the main API service and the upload service.
 */
package com.alvivel.android.student.helper;

import com.alvivel.android.student.util.ASConfigUtil;

import http.MultipartUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class IconUploadHelper extends LegacyApiHelper {

  /**
   * Private, so the only instance comes from getInstance.
   */
  private IconUploadHelper() {
    super();
  }

  public static IconUploadHelper getInstance() {
    // The null check is repeated inside the lock, so only one thread can create the
    // instance.
    if (instance == null) {
      synchronized (IconUploadHelper.class) {
        if (instance == null) {
          instance = new IconUploadHelper();
        }
      }
    }
    return instance;
  }

  public Observable uploadIcon(String iconPath, String accessToken) {
    RequestBody model =
        RequestBody.create(MediaType.parse("multipart/form-data"), "120x120");
    // When ASConfigUtil reports the flag, the main service takes the upload with no token.
    // Otherwise the upload service is also given "Bearer " plus the access token.
    if (ASConfigUtil.hasRubyRefactorUpload()) {
      return ApiServiceHolder.getApiService()
          .uploadIcon(MultipartUtil.createFilePart("content", iconPath), model);
    } else {
      return ApiServiceHolder.getUploadApiService()
          .uploadIcon(MultipartUtil.createFilePart("content", iconPath), model, "Bearer " + accessToken);
    }
  }

  /**
   * volatile, so getInstance's unlocked read sees a fully constructed helper.
   */
  private static volatile IconUploadHelper instance;
}
