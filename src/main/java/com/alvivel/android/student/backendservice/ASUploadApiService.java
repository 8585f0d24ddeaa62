/*
 * Retrofit multipart upload of one icon file plus a makethumb form part, with the Authorization
 * header passed on each call rather than fixed, emitting the resulting UploadResource through an
 * RxJava Observable.
 */
package com.alvivel.android.student.backendservice;

import com.alvivel.android.student.model.UploadResource;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import io.reactivex.Observable;

public interface ASUploadApiService {

    @Multipart
    @POST("upload/icon")
    Observable<UploadResource> uploadIcon(@Part MultipartBody.Part file, @Part("makethumb") RequestBody compress,
                                          @Header("Authorization") String token);
}
