/*
 * Retrofit uploads to a full URL given on each call: uploadFile sends a multipart POST of extra
 * form parts plus the file part, and uploadFileOnly PUTs the raw body; both return a Completable.
 */
package com.alvivel.android.library.s3server;

import io.reactivex.Completable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface S3ApiService {
  @Multipart
  @POST
  Completable uploadFile(@Url String url, @PartMap() Map<String, RequestBody> partMap, @Part() MultipartBody.Part file);

  @PUT
  Completable uploadFileOnly(@Url String url, @Body RequestBody file);
}
